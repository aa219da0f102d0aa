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

/**
 * Sends the image at intent.data to background removal while showing it; returns RESULT_OK with the
 * extra [EXTRA_DATA] = [RemovingImageData], or RESULT_CANCELED on cancel or failure.
 */
class RemovingBackgroundActivity : AppCompatActivity() {

    lateinit var binding: ActivityRemovingBackgroundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingInflater(this, 4).invoke() as ActivityRemovingBackgroundBinding
        setContentView(binding.root)
        val source = intent.data
        if (source == null) {
            finish()
            return
        }
        binding.lottieScanPreview.setImageURI(source)
        binding.tvMessage.setText(R.string.removing_background_message)
        binding.tvCancel.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        lifecycleScope.launch {
            try {
                val cutout = withContext(Dispatchers.IO) { BackgroundRemovalService.removeBackground(applicationContext, source) }
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_DATA, RemovingImageData(cutout)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                Toast.makeText(this@RemovingBackgroundActivity, R.string.removing_background_failed, Toast.LENGTH_SHORT).show()
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
    }

    companion object {
        const val EXTRA_DATA = "data"
    }
}
