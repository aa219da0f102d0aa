/*
 * Lets the user choose a new canvas size for the design and whether the content fits inside it or
 * fills it. The caller launches the screen through Contract, passing the current size and,
 * optionally, a design image. onCreate restores the target, selection and fill from saved state,
 * builds the option list and wires the buttons. Every change goes through render, which updates
 * the size label, the fit/fill toggles, the preview and the option list together. done hands the
 * target and fill back as extras, which Contract.parseResult turns into a ResizeResult.
 */
package ixvelio.app.magiccut.screen.editor.resize

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.CustomSizeDialogFragment
import app.dialogs.ViewBindingInflater
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.databinding.ActivityLayerResizeBinding
import ixvelio.app.magiccut.util.ViewHelpers
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The resize screen: pick the original size, a ratio or a custom size, and fit or fill; done
 * returns the new canvas size to the editor, cancel and back return nothing.
 */
class LayerResizeActivity : AppCompatActivity() {

    /** The new canvas size and how the layers follow it: fit inside (false) or fill it (true). */
    data class ResizeResult(val width: Int, val height: Int, val fill: Boolean)

    /** Launch with the current canvas size ([preview]: an image of the design); the result is null when the user cancels. */
    class Contract(private val preview: () -> Uri? = { null }) : ActivityResultContract<AspectRatio, ResizeResult?>() {
        // The preview function is called at launch time, so it can supply the latest design image.
        override fun createIntent(context: Context, input: AspectRatio): Intent = newIntent(context, input, preview())

        override fun parseResult(resultCode: Int, intent: Intent?): ResizeResult? {
            // Cancel, back and a missing intent all give null. A missing width or height extra
            // reads as 0 and also gives null.
            if (resultCode != Activity.RESULT_OK || intent == null) return null
            return ResizeResult(intent.getIntExtra(EXTRA_WIDTH, 0), intent.getIntExtra(EXTRA_HEIGHT, 0), intent.getBooleanExtra(EXTRA_FILL, false))
                .takeIf { it.width > 0 && it.height > 0 }
        }
    }

    lateinit var binding: ActivityLayerResizeBinding
    private lateinit var original: AspectRatio
    lateinit var target: AspectRatio
        private set
    /**
     * Id of the highlighted option. It is null after a custom size, so no option is marked.
     */
    private var selectedId: String? = Template.ORIGINAL_ID
    var fill = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingInflater(this, 2).invoke() as ActivityLayerResizeBinding
        setContentView(binding.root)
        // Without a size extra, the original size defaults to 1080x1080.
        original = IntentCompat.getParcelableExtra(intent, EXTRA_SIZE, AspectRatio::class.java) ?: AspectRatio(DEFAULT_SIZE, DEFAULT_SIZE)
        target = savedInstanceState?.let { BundleCompat.getParcelable(it, EXTRA_SIZE, AspectRatio::class.java) } ?: original
        // After recreation the saved selection is used even when it is null, so a custom size
        // stays unselected.
        selectedId = if (savedInstanceState != null) savedInstanceState.getString(KEY_SELECTED) else Template.ORIGINAL_ID
        fill = savedInstanceState?.getBoolean(EXTRA_FILL) ?: false
        intent.getStringExtra(EXTRA_PREVIEW)?.let { loadPreview(Uri.parse(it)) }

        binding.rcvOptions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvOptions.setItemSpacingDp(12)
        binding.rcvOptions.withModels {
            // Each option becomes one item, keyed by its id. An item is marked selected when its
            // id matches selectedId, so the model rebuild in render moves the mark.
            sizeOptions(original).forEach { option ->
                ResizeAspectItemViewModel().apply {
                    id(option.id)
                    item = option
                    gridCol = GRID_COLUMNS
                    maxDimension = "1:1"
                    itemSelected = option.id == selectedId
                    clickListener = View.OnClickListener { selectOption(option) }
                    assignedAttributes.set(0)
                    assignedAttributes.set(1)
                }.addTo(this)
            }
        }

        ViewHelpers.onClick(binding.tvFit) { setFill(false) }
        ViewHelpers.onClick(binding.tvFill) { setFill(true) }
        ViewHelpers.onClick(binding.tvCustomSize) {
            CustomSizeDialogFragment().show(supportFragmentManager, CUSTOM_SIZE_KEY)
        }
        // The dialog's result arrives under the same key, with the chosen size in the "data"
        // entry. A result without a size is ignored.
        supportFragmentManager.setFragmentResultListener(CUSTOM_SIZE_KEY, this) { _, bundle ->
            BundleCompat.getParcelable(bundle, "data", AspectRatio::class.java)?.let { applyCustomSize(it) }
        }
        ViewHelpers.onClick(binding.tvDone) { done() }
        ViewHelpers.onClick(binding.tvCancel) { cancel() }
        // Back acts like cancel and returns RESULT_CANCELED instead of a size.
        onBackPressedDispatcher.addCallback(this) { cancel() }
        render()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_SIZE, target as Parcelable)
        outState.putString(KEY_SELECTED, selectedId)
        outState.putBoolean(EXTRA_FILL, fill)
    }

    fun selectOption(option: Template) {
        selectedId = option.id
        // The original option restores the starting size exactly. Any ratio option is computed
        // from the original with sizeForRatio.
        target = if (option.id == Template.ORIGINAL_ID) original else sizeForRatio(original, option.aspectRatio)
        binding.messageSuccess.visibility = View.GONE
        render()
    }

    private fun applyCustomSize(size: AspectRatio) {
        selectedId = null
        target = size
        // A custom size shows the success message, and choosing an option from the list hides it
        // again.
        binding.messageSuccess.visibility = View.VISIBLE
        render()
    }

    private fun setFill(fill: Boolean) {
        this.fill = fill
        render()
    }

    private fun render() {
        // Called after every state change so that the label, toggles, preview and option marks
        // stay in step.
        binding.tvSize.text = getString(R.string.resize_size_format, target.width, target.height)
        binding.tvFit.isSelected = !fill
        binding.tvFill.isSelected = fill
        binding.layerPreview.setSizes(original, target, fill)
        binding.rcvOptions.requestModelBuild()
    }

    private fun loadPreview(uri: Uri) {
        // Any failure to open or decode the image gives null, and the preview then draws a
        // placeholder box instead.
        binding.layerPreview.bitmap = runCatching {
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }.getOrNull()
    }

    private fun done() {
        // The target size and the fit/fill mode travel back as extras, under the same keys that
        // Contract.parseResult reads.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_WIDTH, target.width).putExtra(EXTRA_HEIGHT, target.height).putExtra(EXTRA_FILL, fill))
        finish()
    }

    private fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_SIZE = "size"
        const val EXTRA_PREVIEW = "preview_uri"
        const val EXTRA_WIDTH = "width"
        const val EXTRA_HEIGHT = "height"
        const val EXTRA_FILL = "fill"
        const val CUSTOM_SIZE_KEY = "CustomSizeDialogFragment"
        private const val KEY_SELECTED = "selected"
        private const val DEFAULT_SIZE = 1080
        private const val GRID_COLUMNS = "4.5"

        /** [previewUri]: an optional image of the current design for the preview. */
        fun newIntent(context: Context, size: AspectRatio, previewUri: Uri? = null): Intent =
            Intent(context, LayerResizeActivity::class.java).putExtra(EXTRA_SIZE, size as Parcelable).putExtra(EXTRA_PREVIEW, previewUri?.toString())

        /** The ratios offered after the original size. */
        val RATIOS = listOf(1 to 1, 4 to 5, 3 to 4, 2 to 3, 9 to 16, 5 to 4, 4 to 3, 3 to 2, 16 to 9)

        /**
         * The original option comes first and carries the full current size. Each ratio option
         * gets an id made from SIZE_ID_PREFIX followed by its two numbers, such as 4_5.
         */
        fun sizeOptions(original: AspectRatio): List<Template> =
            listOf(Template(Template.ORIGINAL_ID, titleIdName = "resize_original", aspectRatio = original, background = Background())) +
                RATIOS.map { (w, h) ->
                    Template("${Template.SIZE_ID_PREFIX}${w}_$h", title = "$w:$h", aspectRatio = AspectRatio(w, h), background = Background())
                }

        /** The size of [ratio] whose longer side is the longer side of [original] (e.g. 1080x1920 at 1:1 → 1920x1920). */
        fun sizeForRatio(original: AspectRatio, ratio: AspectRatio): AspectRatio {
            // Square and landscape ratios keep the long side as the width, and portrait ratios
            // keep it as the height. 1080x1920 at 4:5 gives 1536x1920, and at 16:9 it gives
            // 1920x1080. max(1, …) stops a side from rounding to 0.
            val longSide = max(original.width, original.height)
            return if (ratio.width >= ratio.height) {
                AspectRatio(longSide, max(1, (longSide.toFloat() * ratio.height / ratio.width).roundToInt()))
            } else {
                AspectRatio(max(1, (longSide.toFloat() * ratio.width / ratio.height).roundToInt()), longSide)
            }
        }
    }
}
