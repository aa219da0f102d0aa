/*
 * Hosts the background-removal editor fragment for a cut-out passed in the intent and returns the
 * edited result. When the fragment attaches, join hands it the input and wires its editor view
 * model to its cutout view model. setupView adds the fragment when none was restored, and
 * setupObservers shows loading while saving and finishes with RESULT_OK at the first non-null
 * result. The activity's view model is read through the fragment on each access, so it is usable
 * only once the fragment exists.
 */
package ixvelio.app.magiccut.screen.removebg.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import removebackground.RemoveBackgroundViewModel

/**
 * Hosts [RemoveBackgroundMainEditorFragment] on the cut-out in extra "data" (a [RemovingImageData]; optional
 * "original": the photo's Uri). Save returns RESULT_OK with the edited cut-out under "data"; cancel RESULT_CANCELED.
 */
class RemoveBackgroundEditorActivity : BaseActivity<RemoveBackgroundViewModel>() {
    private var input: RemovingImageData? = null

    /**
     * Looks the fragment up on each access; before it is added, the cast of null throws.
     */
    val editor get() = supportFragmentManager.findFragmentById(R.id.remove_bg_container) as RemoveBackgroundMainEditorFragment

    override val viewModel get() = editor.editorViewModel

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        val data = intent.getParcelableExtra<RemovingImageData>(EXTRA_DATA)
        input = data
        // Before super.onCreate, so that a restored fragment is joined up too.
        if (data != null) supportFragmentManager.addFragmentOnAttachListener { _, f ->
            if (f is RemoveBackgroundMainEditorFragment) join(f, data, intent.getParcelableExtra(EXTRA_ORIGINAL))
        }
        super.onCreate(savedInstanceState)
        // finish does not stop the rest of creation, so setupView and setupObservers check input
        // themselves.
        if (data == null) finish()
    }

    override fun setupView() {
        if (input == null) return
        setContentView(FragmentContainerView(this).apply { id = R.id.remove_bg_container })
        if (supportFragmentManager.findFragmentById(R.id.remove_bg_container) == null) {
            // commitNow adds the fragment synchronously, so viewModel can find it straight after.
            supportFragmentManager.beginTransaction().add(R.id.remove_bg_container, RemoveBackgroundMainEditorFragment()).commitNow()
        }
    }

    override fun setupObservers() {
        if (input == null) return
        val vm = viewModel
        whileStarted(this) {
            // Collectors run only while started and restart on return, so the loading state is
            // applied again when the activity comes back.
            launch { vm.uiState.collect { if (it.isSaving) showLoading() else hideLoading() } }
            launch {
                // Null results are skipped; the first saved cut-out closes the editor with
                // RESULT_OK.
                vm.result.filterNotNull().collect {
                    hideLoading()
                    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_DATA, it))
                    finish()
                }
            }
        }
    }

    /** Gives the editor its input, links its two view models, shows the original behind the pad, to restore from, and the crop state. */
    private fun join(f: RemoveBackgroundMainEditorFragment, data: RemovingImageData, original: Uri?) {
        f.editorViewModel.setInput(data, original)
        // The editor reads cut-out state from the cutout view model, and the cutout view model
        // reloads the editor through the callback below.
        f.editorViewModel.cutoutSource = f.cutoutViewModel
        // load runs in the fragment's scope, so it is cancelled along with the fragment.
        f.cutoutViewModel.reload = { f.lifecycleScope.launch { f.editorViewModel.load() } }
        // Each new fragment view gets its own collectors, tied to that view's lifecycle; a null
        // owner means the view is gone.
        f.viewLifecycleOwnerLiveData.observe(this) { owner ->
            if (owner != null) whileStarted(owner) {
                launch {
                    f.cutoutViewModel.originalImage.collect {
                        f.binding.originalPreview.setImageBitmap(it)
                        // The original bitmap goes both to the preview behind the pad and to the
                        // brush view, to restore from.
                        f.binding.vSnapPad.viewBinding.cutoutImg.original = it
                    }
                }
                // The crop button looks selected while a crop rectangle is set.
                launch { f.cutoutViewModel.cropRect.collect { f.binding.btnCrop.isSelected = it != null } }
            }
        }
    }

    private fun whileStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
        // repeatOnLifecycle cancels block when the owner drops below STARTED and runs it again
        // once it is started anew.
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
    }

    companion object {
        const val EXTRA_DATA = "data"
        const val EXTRA_ORIGINAL = "original"

        /**
         * original may be null; onCreate then reads it back as null.
         */
        fun newIntent(context: Context, data: RemovingImageData, original: Uri? = null): Intent =
            Intent(context, RemoveBackgroundEditorActivity::class.java).putExtra(EXTRA_DATA, data).putExtra(EXTRA_ORIGINAL, original)
    }
}
