/*
 * Home activity that hosts the bottom-navigation screens and routes images handed to the app into
 * the image picker. At setup it inflates the layout and wires the bottom bar. It then picks one
 * startup popup: a forced update, an available update, a promotion, or the pro notice. It also
 * starts collectors on HomeViewModel. Intents reach handleIncomingIntent, which puts a Uri into
 * incomingImageUri. The STARTED collector opens the picker for that Uri and resets it to null. A
 * KEY_SHOULD_PICK_IMAGE intent sets shouldPickImage instead, which shows a permission dialog whose
 * button leads to onRequestPermission. setupObservers ties the project repository's list, loading
 * and error flows to the UI, and onResume refreshes that list.
 */
package ixvelio.app.magiccut.screen.home

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.Gravity

import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI

import base.BaseActivity

import com.fb.up

import app.home.CacheSync
import app.home.ExportViewModel
import app.home.FileAgeCleaner
import app.home.HintSnackbar
import app.home.MainActivityActionLambda
import app.home.MainScreenLambda
import app.home.clearCacheCoroutine
import app.home.delayedPopupCoroutine

import config.AppConfigManager

import ixvelio.app.magiccut.databinding.ActivityMainBinding

import dialog.PopupDialog

import app.util.collectIn
import app.util.orFalse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import viewmodel.HomeViewModel

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.home.project.ProjectRepository
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.picker.ImagePickerLauncher
import repository.PreferenceRepository
import template.TemplateService
import timber.log.Timber

class MainActivity : BaseActivity<HomeViewModel>() {

    /**
     * Remembers the last deep-link image so the same link in an unchanged activity intent is not
     * opened twice.
     */
    var lastIntentUri: Uri? = null

    /**
     * NONE means the binding is created without locking, so it must only be touched from the main
     * thread.
     */
    val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }
    override val viewModel: HomeViewModel by viewModel()
    private val projectViewModel: ProjectRepository by viewModel()
    private val homeViewModel: ExportViewModel by viewModel()
    private val pref: PreferenceRepository by inject()

    /**
     * The result is cast to NavController, so the cast throws if MainScreenLambda(this, 1) returns
     * anything else.
     */
    val navControllerLazy: Lazy<NavController> = lazy { MainScreenLambda(this, 1).invoke() as NavController }
    private val navController by navControllerLazy

    val hintSnackbar: HintSnackbar by lazy {
        HintSnackbar(this)
    }

    // The daily clean-up: old cache files and the camera's leftover temp files.
    val syncLazy = lazy { CacheSync() }
    val cacheCleaner = lazy { FileAgeCleaner(cacheDir, WEEK_MS) }
    /**
     * getExternalFilesDir can return null when external storage is unavailable; because this is
     * lazy, that lookup happens only on first use.
     */
    val fileCleaner = lazy { FileAgeCleaner(getExternalFilesDir(Environment.DIRECTORY_PICTURES), WEEK_MS, "snap_edit_camera") }

    private val permissionLauncher by lazy { ImagePickerLauncher(this) }

    fun isOnProjectScreen(): Boolean {
        return navController.currentDestination?.id == R.id.projectFragment
    }

    override fun onBackPressed() {
        // Back first pops the navigation stack and only finishes the activity when nothing is left
        // to pop.
        if (!navController.navigateUp()) {
            super.onBackPressed()
        }
    }

    override fun setupView() {
        setContentView(binding.root)

        binding.bottomNavigation.itemIconTintList = null
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            binding.bottomNavigation.post {
                // post defers the navigation to a later main-loop pass. Returning true right away
                // marks the tapped item as selected.
                NavigationUI.onNavDestinationSelected(item, navController)
            }
            true
        }

        // A non-empty promotion URL takes precedence. The pro notice shows only while
        // hasShownProPopup is false.
        val fnShowDefaultPopUp: () -> Unit = {
            if (pref.promotionUrl.isNotEmpty()) {
                PopupPromotionDialog.show(
                    this,
                    pref.promotionTitle,
                    pref.promotionBody,
                    pref.promotionUrl
                )
            } else if (pref.hasShownProPopup.not()) {
                PopupWaitingProDialog.show(this)
            }
            Unit
        }

        val configApp = AppConfigManager.getVersionConfig()
        if (configApp != null) {
            // Forced update: the dialog is not cancelable and has no negative action, and the
            // default popup is never chained.
            if (AppConfigManager.getVersionConfig()?.isForceUpdate.orFalse()) {
                var title = configApp.title
                var content = configApp.message
                val link = configApp.url
                if (title == null) {
                    title = getString(R.string.popup_force_update_title)
                }
                if (content == null) {
                    content = getString(R.string.popup_force_update_body)
                }

                val onUpdateClick: () -> Unit = {
                    link?.let { startActivity(Intent(Intent.ACTION_VIEW, it.toUri())) }
                }
                val dialog = PopupDialog()
                dialog.title = title
                dialog.message = content
                dialog.title = title
                dialog.onPositiveClick = onUpdateClick
                dialog.onNegativeClick = null
                dialog.isCancelable = false
                dialog.negativeText = null
                dialog.gravity = Gravity.BOTTOM
                dialog.onDismiss = null
                dialog.show(supportFragmentManager, null)
            } else if (AppConfigManager.getVersionConfig()?.isNewUpdate.orFalse()) {
                var title = configApp.title
                var content: CharSequence? = configApp.message
                if (title == null) {
                    title = getString(R.string.popup_update_available_title)
                }
                if (content == null) {
                    val latestAppVersion = AppConfigManager.getAppConfig().latestAppVersion
                    // The fallback body is the update string formatted with the latest version
                    // (empty when unknown) and parsed as HTML.
                    content = HtmlCompat.fromHtml(
                        getString(R.string.popup_update_available_body, latestAppVersion ?: ""),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }

                val dialog = PopupDialog()
                dialog.title = title
                dialog.message = content
                dialog.title = title
                dialog.onPositiveClick = {
                    startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
                }
                dialog.onNegativeClick = { }
                dialog.isCancelable = true
                dialog.negativeText = null
                dialog.gravity = Gravity.BOTTOM
                dialog.onDismiss = { fnShowDefaultPopUp() }
                dialog.show(supportFragmentManager, null)
            } else {
                fnShowDefaultPopUp()
            }
        } else {
            fnShowDefaultPopUp()
        }

        lifecycleScope.launch {
            // Collects while the activity is at least CREATED, so the dialog can appear even
            // before the activity is visible.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.shouldPickImage.collect {
                    if (it) {
                        AlertDialog.Builder(this@MainActivity, R.style.MaterialDialog)
                            .setCancelable(true)
                            .setPositiveButton(R.string.btn_authorize) { _, _ ->
                                onRequestPermission()
                            }
                            .setTitle(R.string.image_picker_request_permission_title)
                            .setMessage(R.string.image_picker_request_permission_description)
                            .show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels work for an older Uri when a newer one arrives. Leaving
                // the project screen first means the picker opens from the home level.
                viewModel.incomingImageUri.collectLatest { uri ->
                    if (uri != null) {
                        if (isOnProjectScreen()) {
                            onBackPressed()
                        }
                        ImagePickerActivity.showImagePicker(this@MainActivity, uri, "")
                        viewModel.incomingImageUri.value = null // once: a restart must not reopen it
                    }
                }
            }
        }

        // Launch premium check (or an image handed in), bottom bar listener, clean-up, config for the next launch.
        MainScreenLambda(this, 2).invoke()
        lifecycleScope.launch { delayedPopupCoroutine(this@MainActivity) }
        lifecycleScope.launch(Dispatchers.IO) { clearCacheCoroutine(this@MainActivity) }
        lifecycleScope.launch { AppConfigManager.refresh { get<TemplateService>().getAppConfig() } }
    }

    fun onRequestPermission() {
        // The flag is cleared before launching, so re-collection does not show the permission
        // dialog again.
        viewModel.shouldPickImage.update { false }
        permissionLauncher.show { ImagePickerActivity.showImagePicker(this, null, "permission_prompt") }
    }

    override fun setupObservers() {
        super.setupObservers()

        // MainActivityActionLambda(this, 2) receives each template list.
        projectViewModel.templateList.collectIn(this, MainActivityActionLambda(this, 2))

        projectViewModel.isFetchLoading.collectIn(this) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        projectViewModel.fetchErrorEvent.collectIn(this) {
            // On a fetch error the screen steps back first, then offers a refresh that refetches
            // or a menu button that steps back again.
            onBackPressed()

            showErrorAlert(
                context = this@MainActivity,
                title = getString(R.string.alert_title_error_recommend_refresh_page),
                onClickRefresh = {
                    projectViewModel.refresh()
                },
                onClickMenu = {
                    onBackPressed()
                }
            )
        }
    }

    /**
     * A stream extra in the given intent wins over the deep link. The extra is removed once read,
     * so handling the same intent again falls through to the deep-link path. Returns true only
     * when a Uri was published. Example: a share intent yields its stream. A repeat of it with no
     * data Uri returns false. The same deep link seen twice returns false the second time.
     */
    fun handleIncomingIntent(intent: Intent?): Boolean {
        var imageUri: Uri? = null
        if (intent != null) {
            val streamUri: Uri? = try {
                // A failure to read the extra is logged and treated as having no stream.
                intent.extras?.getParcelable(Intent.EXTRA_STREAM)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            if (streamUri != null) {
                intent.removeExtra(Intent.EXTRA_STREAM)
                imageUri = streamUri
            }
        }

        if (imageUri == null) {
            // Deep links carry the image in the "uri" query parameter of the activity's intent
            val linkUri = getIntent().data?.getQueryParameter("uri")?.toUri() ?: return false
            if (linkUri == lastIntentUri) return false
            lastIntentUri = linkUri
            imageUri = linkUri
        }

        viewModel.incomingImageUri.update { imageUri }
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first, or handleIncomingIntent's deep-link lookup would read the
        // previous intent.
        setIntent(intent)

        if (isOnProjectScreen()) {
            onBackPressed()
        }

        // The pick-image flag is used only when the intent carried no image.
        if (!handleIncomingIntent(intent) &&
            intent?.getBooleanExtra("KEY_SHOULD_PICK_IMAGE", false).orFalse()
        ) {
            viewModel.shouldPickImage.update { true }
        }
    }

    /** The photo confirmed in the picker (request 7001) goes on to the home screen's cut-out. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7001 && resultCode == RESULT_OK) homeViewModel.pendingCutoutUri.value = data?.data
    }

    override fun onResume() {
        up.process(this)
        super.onResume()
        // The project list is refetched on every return to the foreground.
        projectViewModel.refresh()
    }

    companion object {
        const val INITIAL_INDEX = 0
        /**
         * One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
         */
        const val WEEK_MS = 7L * 24 * 60 * 60 * 1000
    }
}
