/*
 * Hosts the main template list screen: onCreateView binds the layout and starts loading
 * HomeTemplateRepository, and onItemsLoaded hands the loaded categories to the top-action
 * controller that feeds the recycler. A tutorial stub is shown over the screen once, guarded by a
 * shared-preference flag. goBack closes that tutorial before it lets the activity finish.
 * Templates that ask for an image are kept in selectedTemplate while the image picker opens, and
 * other templates go to the base class. Three activity-result launchers are registered as
 * properties, and onStart asks for notification permission on Android 13 and later.
 */
package ixvelio.app.magiccut.screen.home.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import app.util.collectWithLifecycle
import appcontext.AppContextHolder
import callbacks.ActionCallback
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import controllers.ControllerFactory
import ixvelio.app.magiccut.databinding.HomeBinding
import app.util.orFalse
import app.home.BaseHomeFragment
import app.home.HomeActivityResultListener
import homebase.HomeButtonClickListener
import app.home.HomeClickHandler
import app.home.HomeInflateListener
import app.home.HomeLazyFactory
import hometemplates.HomeTemplateRepository
import loading.RepositoryLoader
import logging.AppLogger
import permission.NotificationPermission
import repository.TemplateRepository
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.home.view.BaseHomeEpoxyController
import ixvelio.app.magiccut.screen.home.view.HomeTopActionController
import ixvelio.app.magiccut.screen.picker.ImagePickerLauncher
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
import androidx.viewbinding.ViewBindings

class HomeFragment : BaseHomeFragment() {

    lateinit var binding: HomeBinding
    /**
     * Set only by selectTemplate, when the chosen template asks for an image, just before the
     * picker opens; nothing in this class clears it.
     */
    var selectedTemplate: Template? = null

    val presenter: HomeTemplateRepository = HomeTemplateRepository.instance
    val topActionController: Lazy<Any> = lazy(ControllerFactory.homeTopAction)
    /**
     * Launchers are registered in property initializers, so registration happens at construction,
     * which the Activity Result API requires before the fragment starts; each of the three gets a
     * HomeActivityResultListener built with a different number (1, 2, 0).
     */
    val pickerActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HomeActivityResultListener(this, 1)
        )
    val removingBackgroundLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HomeActivityResultListener(this, 2)
        )
    val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HomeActivityResultListener(this, 0)
        )
    /**
     * Both lazies are built through HomeLazyFactory on first access and cast at each use:
     * notificationPermission to NotificationPermission in onStart, imagePicker to
     * ImagePickerLauncher in requestImagePick.
     */
    val notificationPermission: Lazy<Any> =
        lazy(HomeLazyFactory(this, 2))
    val imagePicker: Lazy<Any> =
        lazy(HomeLazyFactory(this, 1))

    companion object {
        const val INITIAL_FLAG = 0

        @JvmStatic
        fun launchRemoveBackground(fragment: HomeFragment, source: Uri) {
            val intent = Intent(fragment.requireContext(), RemovingBackgroundActivity::class.java)
            intent.data = source
            fragment.removingBackgroundLauncher.launch(intent)
        }

        @JvmStatic
        fun requestImagePick(fragment: HomeFragment) {
            (fragment.imagePicker.value as ImagePickerLauncher).show(
                ActionCallback(
                    3,
                    HomeLazyFactory(fragment, 0)
                )
            )
        }
    }

    /**
     * Both flows are collected against viewLifecycleOwner while the view is at least STARTED:
     * pendingCutoutUri goes to HomeClickHandler 0 and premiumState to HomeClickHandler 1.
     */
    override fun observeState() {
        super.observeState()
        viewModel.pendingCutoutUri.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            HomeClickHandler(this, 0)
        )
        viewModel.premiumState.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            HomeClickHandler(this, 1)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_home, container, false)
        // id always holds the view being looked up, so a failed lookup names that view; e.g. if
        // ibMenu, imgLogo and ivProBadgeSetting are found but rcv_home_service is not, the
        // exception names rcv_home_service.
        var id = R.id.ibMenu
        val ibMenu = ViewBindings.findChildViewById<View>(view, R.id.ibMenu) as ImageButton?
        if (ibMenu != null) {
            id = R.id.imgLogo
            val imgLogo = ViewBindings.findChildViewById<View>(view, R.id.imgLogo) as TextView?
            if (imgLogo != null) {
                id = R.id.ivProBadgeSetting
                val ivProBadgeSetting = ViewBindings.findChildViewById<View>(view, R.id.ivProBadgeSetting) as ImageView?
                if (ivProBadgeSetting != null) {
                    id = R.id.rcv_home_service
                    val rcvHomeService = ViewBindings.findChildViewById<View>(view, R.id.rcv_home_service) as EpoxyRecyclerView?
                    if (rcvHomeService != null) {
                        id = R.id.stubTutorial
                        val stubTutorial = ViewBindings.findChildViewById<View>(view, R.id.stubTutorial) as ViewStub?
                        if (stubTutorial != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                            if (toolbar != null) {
                                id = R.id.vAddPhoto
                                val vAddPhoto =
                                    ViewBindings.findChildViewById<View>(view, R.id.vAddPhoto) as ExtendedFloatingActionButton?
                                if (vAddPhoto != null) {
                                    binding = HomeBinding(
                                        view as ConstraintLayout, ibMenu, imgLogo, ivProBadgeSetting,
                                        rcvHomeService, stubTutorial, toolbar, vAddPhoto
                                    )
                                    // Loading starts only after every required view is found; a
                                    // missing view throws before this point.
                                    RepositoryLoader.of(presenter).load()
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeBackPress() {
        super.observeBackPress()
        // The tutorial is shown only once
        if (!AppContextHolder.getContext().getSharedPreferences("snap_edit", 0)
                .getBoolean("IS_HOME_TUTORIAL_SHOWN", false)
        ) {
            // The flag is written before the stub is inflated, so even if inflation throws, a
            // later call does not try the tutorial again.
            AppContextHolder.getContext().getSharedPreferences("snap_edit", 0).edit()
                .putBoolean("IS_HOME_TUTORIAL_SHOWN", true).apply()
            // The listener has to be set before inflate() to be told about this inflation.
            binding.stubTutorial.setOnInflateListener(HomeInflateListener(this))
            try {
                // While the tutorial is up, vAddPhoto is hidden; goBack reads this visibility to
                // choose between closing the tutorial and finishing, and hideTutorial restores it.
                binding.vAddPhoto.visibility = View.GONE
                binding.stubTutorial.inflate()
                binding.stubTutorial.visibility = View.VISIBLE
            } catch (e: Exception) {
                AppLogger.instance.error(e)
            }
        }
        // These listeners are set on every call, not only when the tutorial is shown.
        binding.imgLogo.setOnClickListener(HomeButtonClickListener(this, 1))
        binding.vAddPhoto.setOnClickListener(HomeButtonClickListener(this, 0))
        (topActionController.value as HomeTopActionController).setTopActionCallback(HomeClickHandler(this, 2))
    }

    /**
     * Reverses the tutorial state set in observeBackPress: stub hidden, add-photo button shown.
     */
    fun hideTutorial() {
        binding.stubTutorial.visibility = View.GONE
        binding.vAddPhoto.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // compareTo(CREATED) >= 0 holds for CREATED, STARTED and RESUMED.
        if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
            val permission = notificationPermission.value as NotificationPermission
            // Notification permission has to be requested at runtime on Android 13+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held,
                // so the request is made again on each start while it is still missing.
                if (ActivityCompat.checkSelfPermission(
                        permission.context,
                        "android.permission.POST_NOTIFICATIONS"
                    ) != 0
                ) {
                    permission.launcher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
        }
    }

    override fun onDestroy() {
        // Written on every destroy of this fragment, before super.onDestroy().
        AppContextHolder.getContext().getSharedPreferences("snap_edit", 0).edit()
            .putBoolean("first_launch", false).apply()
        super.onDestroy()
    }

    override fun getHomeController(): BaseHomeEpoxyController {
        return topActionController.value as HomeTopActionController
    }

    override fun getRecyclerView(): EpoxyRecyclerView {
        return binding.rcvHomeService
    }

    override fun getAddPhotoButton(): ImageView {
        return binding.ivProBadgeSetting
    }

    override fun goBack() {
        // A hidden vAddPhoto means the tutorial is showing, so back dismisses it; otherwise back
        // finishes the hosting activity.
        if (binding.vAddPhoto.visibility != View.VISIBLE) {
            hideTutorial()
        } else {
            requireActivity().finish()
        }
    }

    override fun getCloseButton(): ImageButton {
        return binding.ibMenu
    }

    override fun selectTemplate(template: Template) {
        // Only when shouldPickImage resolves to true does the picker open; the template is stored
        // first, so selectedTemplate is already set when the picker is shown.
        if (template.shouldPickImage.orFalse()) {
            selectedTemplate = template
            requestImagePick(this)
        } else {
            super.selectTemplate(template)
        }
    }

    override fun getTemplateRepository(): TemplateRepository {
        return presenter
    }

    /**
     * Replaces the controller's items with the whole loaded list; the cast expects the lazy to
     * hold a HomeTopActionController, the same as in getHomeController.
     */
    override fun onItemsLoaded(items: List<HomeTemplateCategory>) {
        (topActionController.value as HomeTopActionController).items = items
    }
}
