package ixvelio.app.magiccut.screen.removebg.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import removebackground.RemoveBackgroundViewModel

/**
 * Hosts [RemoveBackgroundMainEditorFragment]. Takes the cut-out as the extra [EXTRA_DATA]
 * (a [RemovingImageData]) and, optionally, the photo it was cut from as [EXTRA_ORIGINAL] (a Uri).
 * Save returns RESULT_OK with the edited cut-out (a PNG file uri, same label) under [EXTRA_DATA];
 * cancel returns RESULT_CANCELED.
 */
class RemoveBackgroundEditorActivity : BaseActivity<RemoveBackgroundViewModel>() {

    private var input: RemovingImageData? = null

    val editor: RemoveBackgroundMainEditorFragment
        get() = supportFragmentManager.findFragmentById(R.id.remove_bg_container) as RemoveBackgroundMainEditorFragment

    override val viewModel: RemoveBackgroundViewModel get() = editor.editorViewModel

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        val data = intent.getParcelableExtra<RemovingImageData>(EXTRA_DATA)
        input = data
        if (data != null) {
            val original = intent.getParcelableExtra<Uri>(EXTRA_ORIGINAL)
            // Before super.onCreate, so a fragment restored there is joined up too.
            supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
                if (fragment is RemoveBackgroundMainEditorFragment) join(fragment, data, original)
            }
        }
        super.onCreate(savedInstanceState)
        if (data == null) finish()
    }

    override fun setupView() {
        if (input == null) return
        setContentView(FragmentContainerView(this).apply { id = R.id.remove_bg_container })
        if (supportFragmentManager.findFragmentById(R.id.remove_bg_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.remove_bg_container, RemoveBackgroundMainEditorFragment())
                .commitNow()
        }
    }

    override fun setupObservers() {
        if (input == null) return
        val vm = viewModel
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { vm.uiState.collect { if (it.isSaving) showLoading() else hideLoading() } }
                launch { vm.result.filterNotNull().collect { finishWith(it) } }
            }
        }
    }

    /** Gives the editor its input, links its two view models, and shows the original behind the pad. */
    private fun join(fragment: RemoveBackgroundMainEditorFragment, data: RemovingImageData, original: Uri?) {
        fragment.editorViewModel.setInput(data, original)
        fragment.editorViewModel.cutoutSource = fragment.cutoutViewModel
        fragment.viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner ?: return@observe
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch { fragment.cutoutViewModel.originalImage.collect { fragment.binding.originalPreview.setImageBitmap(it) } }
                    launch { fragment.cutoutViewModel.cropRect.collect { fragment.binding.btnCrop.isSelected = it != null } }
                }
            }
        }
    }

    private fun finishWith(result: RemovingImageData) {
        hideLoading()
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_DATA, result))
        finish()
    }

    companion object {
        const val EXTRA_DATA = "data"
        const val EXTRA_ORIGINAL = "original"

        /** Opens the editor on [data]'s cut-out; [original] is the photo it was cut from, if known. */
        fun newIntent(context: Context, data: RemovingImageData, original: Uri? = null): Intent =
            Intent(context, RemoveBackgroundEditorActivity::class.java)
                .putExtra(EXTRA_DATA, data)
                .apply { if (original != null) putExtra(EXTRA_ORIGINAL, original) }
    }
}
