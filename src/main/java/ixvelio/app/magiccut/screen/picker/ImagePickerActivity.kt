package ixvelio.app.magiccut.screen.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.util.collectIn
import coil.load
import ixvelio.app.magiccut.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.TrackingEvent

/**
 * Picks one photo. Started with an image (intent data) it shows it to confirm; started without one it opens
 * the gallery at once. The result is RESULT_OK with the picked uri as data, or RESULT_CANCELED.
 */
class ImagePickerActivity : AppCompatActivity() {

    private val viewModel: PickerViewModel by viewModel()

    private val gallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        when {
            uri != null -> deliver(uri)
            viewModel.selectedUri.value == null -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_picker)
        if (savedInstanceState == null) {
            viewModel.selectedUri.value = intent.data
            TrackingEvent("IMAGE_PICKER_VIEW", bundleOf(EXTRA_SOURCE to intent.getStringExtra(EXTRA_SOURCE).orEmpty())).log()
        }
        val preview = findViewById<ImageView>(R.id.picker_preview)
        val use = findViewById<TextView>(R.id.picker_use)
        findViewById<TextView>(R.id.picker_close).setOnClickListener { finish() }
        findViewById<TextView>(R.id.picker_gallery).setOnClickListener { openGallery() }
        use.setOnClickListener { viewModel.selectedUri.value?.let(::deliver) }
        viewModel.selectedUri.collectIn(this) { uri ->
            use.isEnabled = uri != null
            if (uri != null) preview.load(uri) else preview.setImageDrawable(null)
        }
        if (viewModel.selectedUri.value == null && !viewModel.galleryOpened) openGallery()
    }

    private fun openGallery() {
        viewModel.galleryOpened = true
        gallery.launch("image/*")
    }

    private fun deliver(uri: Uri) {
        setResult(Activity.RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        finish()
    }

    companion object {
        const val EXTRA_SOURCE = "source"
        const val REQUEST_CODE = 7001

        /** Opens the picker with [uri] to confirm (or the gallery when null); the result comes back to [activity]. */
        @Suppress("DEPRECATION")
        fun showImagePicker(activity: Activity, uri: Uri?, source: String) {
            val intent = Intent(activity, ImagePickerActivity::class.java)
                .setData(uri)
                .putExtra(EXTRA_SOURCE, source)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
