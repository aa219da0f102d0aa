/*
 * Lets the user confirm or choose one image and returns it to the caller. PickerViewModel holds
 * the candidate uri across recreation, and the preview and the use button's enabled state follow
 * it. A gallery pick is delivered at once rather than stored. Cancelling the gallery closes the
 * screen only when there is no candidate to fall back on.
 */
package ixvelio.app.magiccut.screen.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.util.collectIn
import coil.load
import ixvelio.app.magiccut.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Picks a photo: an image in the intent data is shown to confirm, else the gallery opens at once. Result: OK with the uri as data. */
class ImagePickerActivity : AppCompatActivity() {
    private val viewModel: PickerViewModel by viewModel()

    private val gallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) deliver(uri) else if (viewModel.selectedUri.value == null) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_picker)
        val use = findViewById<TextView>(R.id.picker_use)
        findViewById<TextView>(R.id.picker_gallery).setOnClickListener { gallery.launch("image/*") }
        use.setOnClickListener { viewModel.selectedUri.value?.let(::deliver) }
        viewModel.selectedUri.collectIn(this) { uri ->
            use.isEnabled = uri != null
            findViewById<ImageView>(R.id.picker_preview).load(uri)
        }
        // Runs only on first creation. After recreation the view model already holds the uri, and
        // the gallery is not launched again.
        if (savedInstanceState == null) {
            viewModel.selectedUri.value = intent.data
            if (intent.data == null) gallery.launch("image/*")
        }
    }

    private fun deliver(uri: Uri) {
        // The read grant lets the caller open the content uri this activity received.
        setResult(Activity.RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        finish()
    }

    companion object {
        @Suppress("DEPRECATION")
        fun showImagePicker(activity: Activity, uri: Uri?, source: String) {
            val intent = Intent(activity, ImagePickerActivity::class.java).setData(uri).putExtra("source", source)
            // The result reaches the calling activity's onActivityResult under request code 7001.
            activity.startActivityForResult(intent, 7001)
        }
    }
}
