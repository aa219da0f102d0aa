/*
 * Shows the picked image while a background-removal call runs off the main thread, then finishes.
 * On success the cut-out's uri and the source uri go back as a Parcelable under "data". On failure
 * the error is logged and a toast shown, and the activity finishes without setting a result, so
 * the caller sees RESULT_CANCELED.
 */
package ixvelio.app.magiccut.screen.removebg.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.dialogs.ViewBindingInflater
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.databinding.ActivityRemovingBackgroundBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import removal.BackgroundRemovalService
import timber.log.Timber

/** Removes the background of the image at intent.data; RESULT_OK carries extra "data" = RemovingImageData, with the image as its original. */
class RemovingBackgroundActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ViewBindingInflater(this, 4).invoke() as ActivityRemovingBackgroundBinding
        setContentView(binding.root)
        // Without an image uri there is nothing to process, and the activity closes at once.
        val source = intent.data ?: return finish()
        binding.lottieScanPreview.setImageURI(source)
        // Finishing ends lifecycleScope, which cancels the pending coroutine.
        binding.tvCancel.setOnClickListener { finish() }
        lifecycleScope.launch {
            try {
                val cutout = withContext(Dispatchers.IO) { BackgroundRemovalService.removeBackground(applicationContext, source) }
                setResult(Activity.RESULT_OK, Intent().putExtra("data", RemovingImageData(cutout, original = source)))
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a cancelled run neither sets a result nor shows the
                // failure toast.
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                Toast.makeText(this@RemovingBackgroundActivity, R.string.removing_background_failed, Toast.LENGTH_SHORT).show()
            }
            finish()
        }
    }
}
