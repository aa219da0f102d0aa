/*
 * Converts between a stored Template and the editor's ItemState in both directions, and rescales
 * that state for a new canvas. fromTemplate builds a background item with id BACKGROUND_ID and one
 * layer per element, numbered from FIRST_LAYER_ID in element order. Layer properties that
 * TemplateElement has no field for are kept as strings in its extras map. toTemplate writes the
 * same keys in the formats fromElement parses, so a state survives a round trip, though layer ids
 * are rebuilt from position.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.graphics.Color
import android.net.Uri
import editormenu.EditorMenuItem
import editorstate.ItemState
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.data.template.TemplateElement
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerAdjust
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import ixvelio.app.magiccut.util.ValueHelpers
import kotlin.math.max
import kotlin.math.min

/** Turns a template into the editor's layers and back. */
object TemplateLayers {
    const val BACKGROUND_ID = 1
    const val FIRST_LAYER_ID = 100

    fun fromTemplate(template: Template, imageTitle: (Int) -> String, backgroundTitle: String): ItemState {
        val bg = template.background
        // A template colour wins. With no colour and no image the background falls back to white,
        // while an image with no colour leaves it null. imageUri is preferred over imageUrl.
        val background = EditorMenuBackgroundItem(
            color = bg.color ?: if (bg.imageUri == null && bg.imageUrl == null) "#FFFFFF" else null,
            uri = (bg.imageUri ?: bg.imageUrl)?.let(Uri::parse),
            title = bg.title ?: backgroundTitle,
            layerId = BACKGROUND_ID,
            isLocked = bg.isLocked ?: false,
        )
        // A null element list gives no layers. The third element gets id 102 and the title
        // imageTitle(3), so titles count from 1.
        val layers = template.elements.orEmpty().mapIndexed { i, e -> fromElement(e, FIRST_LAYER_ID + i, imageTitle(i + 1)) }
        return ItemState(template.aspectRatio.width, template.aspectRatio.height, background, layers)
    }

    private fun fromElement(e: TemplateElement, layerId: Int, imageTitle: String): EditorMenuItem {
        val x = e.extras
        // flipX and flipY land in scaleX and scaleY, so -1 mirrors the layer. A missing or
        // non-numeric value means 1.
        val transform = LayerTransformInfo(
            rotation = e.rotation, scaleX = x.float("flipX", 1f), scaleY = x.float("flipY", 1f),
            x = e.x, y = e.y, width = e.width, height = e.height, scale = x.float("scale", 1f),
        )
        // Only the exact string "true" locks the layer.
        val locked = x["locked"] == "true"
        // The value holds six comma-separated fields in LayerShadow's constructor order, e.g.
        // "1,-16777216,20,50,20.0,0.0". Any other count gives LayerShadow.None, while a
        // non-numeric field throws NumberFormatException.
        val shadow = x["shadow"]?.split(",")?.takeIf { it.size == 6 }?.let {
            LayerShadow(it[0].toInt(), it[1].toInt(), it[2].toInt(), it[3].toInt(), it[4].toFloat(), it[5].toFloat())
        } ?: LayerShadow.None
        // The value holds three fields: size, blur and colour. Any other count gives
        // LayerOutline.None.
        val outline = x["outline"]?.split(",")?.takeIf { it.size == 3 }?.let {
            LayerOutline(it[0].toInt(), it[1].toInt(), it[2].toInt())
        } ?: LayerOutline.None
        // "brightness:20.0;contrast:-5.0" gives two adjustments in that order. Pieces without a
        // colon are dropped, and the value is whatever follows the first colon.
        val adjusts = x["adjusts"]?.split(";")?.filter { ":" in it }
            ?.map { LayerAdjust(it.substringBefore(":"), it.substringAfter(":").toFloat()) }.orEmpty()
        // Any type other than text, including unknown ones, becomes an image layer.
        return if (e.type == TemplateElement.TYPE_TEXT) {
            // Missing attributes default to size 40, black text on white, centred gravity and
            // style 0.
            val text = TextItem(
                id = x["style"]?.toIntOrNull() ?: 0,
                text = e.text.orEmpty(),
                textSize = e.textSize ?: 40f,
                textColor = e.textColor?.let { ValueHelpers.parseColor(it) } ?: Color.BLACK,
                backgroundColor = x["background"]?.let { ValueHelpers.parseColor(it) } ?: Color.WHITE,
                gravity = x["gravity"]?.toIntOrNull() ?: android.view.Gravity.CENTER,
                allCaps = x["allCaps"] == "true",
                font = x["font"],
                textStyle = x["textStyle"]?.toIntOrNull() ?: 0,
                characterSpacing = x.float("spacing", 0f),
            )
            EditorMenuTextItem(layerId, text, transform, locked, true, shadow, outline, adjusts)
        } else {
            // With no imageUri the layer gets Uri.EMPTY and counts as a sample. toElement turns
            // Uri.EMPTY back into a null imageUri.
            EditorMenuImageItem(
                uri = e.imageUri?.let(Uri::parse) ?: Uri.EMPTY,
                title = x["title"] ?: imageTitle,
                layerId = layerId,
                transformInfo = transform,
                isLocked = locked,
                shadow = shadow,
                outline = outline,
                isSample = e.isPlaceholder || e.imageUri == null,
                isGraphic = x["graphic"] == "true",
                color = x["color"],
                adjusts = adjusts,
            )
        }
    }

    /** [template] with the canvas, background and layers of [state]. */
    fun toTemplate(template: Template, state: ItemState): Template {
        val bg = state.background
        // Element ids are 1-based list positions, not the editor's layer ids.
        val elements = state.layers.mapIndexed { i, item -> toElement(item, i + 1) }
        return template.copy(
            elements = elements,
            aspectRatio = AspectRatio(state.width, state.height),
            background = Background(color = bg.color, imageUri = bg.uri?.toString(), isLocked = bg.isLocked, title = bg.title),
        )
    }

    private fun toElement(item: EditorMenuItem, id: Int): TemplateElement {
        val t = item.transformInfo
        // Flip and scale are always written, even at 1. The other keys are written only when they
        // differ from the defaults fromElement assumes.
        val extras = mutableMapOf("flipX" to t.scaleX.toString(), "flipY" to t.scaleY.toString(), "scale" to t.scale.toString())
        if (item.isLocked) extras["locked"] = "true"
        // Compared by data-class equality, so a shadow equal in every field to None is not stored.
        // The field order matches the parser in fromElement.
        with(item.shadow) { if (this != LayerShadow.None) extras["shadow"] = listOf(this.id, color, blur, intensity, distance, direction).joinToString(",") }
        with(item.outline) { if (this != LayerOutline.None) extras["outline"] = listOf(size, blur, color).joinToString(",") }
        if (item.adjusts.isNotEmpty()) extras["adjusts"] = item.adjusts.joinToString(";") { "${it.type}:${it.value}" }
        return when (item) {
            is EditorMenuTextItem -> {
                val s = item.textItem
                // The text colour goes into the element's own field, and the remaining text
                // attributes go to extras.
                extras += mapOf(
                    "style" to s.id.toString(), "background" to argb(s.backgroundColor), "gravity" to s.gravity.toString(),
                    "allCaps" to s.allCaps.toString(), "textStyle" to s.textStyle.toString(), "spacing" to s.characterSpacing.toString(),
                )
                s.font?.let { extras["font"] = it }
                TemplateElement(id, TemplateElement.TYPE_TEXT, text = s.text, x = t.x, y = t.y, width = t.width, height = t.height,
                    rotation = t.rotation, textColor = argb(s.textColor), textSize = s.textSize, extras = extras)
            }
            is EditorMenuImageItem -> {
                // The title is always stored, so a generated default title is kept on reload.
                extras["title"] = item.title
                if (item.isGraphic) extras["graphic"] = "true"
                item.color?.let { extras["color"] = it }
                TemplateElement(id, TemplateElement.TYPE_IMAGE, imageUri = item.uri.takeIf { it != Uri.EMPTY }?.toString(),
                    x = t.x, y = t.y, width = t.width, height = t.height, rotation = t.rotation,
                    isPlaceholder = item.isSample, extras = extras)
            }
            else -> throw IllegalArgumentException("Not a layer: $item")
        }
    }

    /** [state] on a [width] x [height] canvas: the old one scaled to fit in it (or cover it with [fill]), centred. */
    fun resize(state: ItemState, width: Int, height: Int, fill: Boolean): ItemState {
        // A zero or negative size on either canvas returns the state unchanged.
        if (width <= 0 || height <= 0 || state.width <= 0 || state.height <= 0) return state
        val sx = width / state.width.toFloat()
        val sy = height / state.height.toFloat()
        // Fit takes the smaller ratio so the old canvas lies inside the new one; fill takes the
        // larger so it covers it.
        val s = if (fill) max(sx, sy) else min(sx, sy)
        // fw and fh are the old canvas's width and height as fractions of the new one. Fitting
        // 1000x1000 into 1000x500 gives sx 1, sy 0.5, s 0.5, fw 0.5 and fh 1, so layers squeeze
        // horizontally toward the centre. With fill, s is 1, fw 1 and fh 2.
        val fw = state.width * s / width
        val fh = state.height * s / height
        val layers = state.layers.map { item ->
            val t = item.transformInfo
            // Positions are canvas fractions with 0.5 as the centre, so each offset from the
            // centre and each size changes by the same factor.
            val moved = t.copy(
                x = 0.5f + (t.x - 0.5f) * fw, y = 0.5f + (t.y - 0.5f) * fh,
                width = t.width * fw, height = t.height * fh,
                // Text is sized from the canvas width, so its scale follows the width change.
                scale = if (item is EditorMenuTextItem) t.scale * fw else t.scale,
            )
            item.updateTransform(moved)
        }
        return state.copy(width = width, height = height, layers = layers)
    }

    /**
     * Color.BLACK becomes "#FF000000": alpha first, then eight upper-case hex digits in all.
     */
    private fun argb(color: Int) = String.format("#%08X", color)

    /**
     * A missing or non-numeric value gives default.
     */
    private fun Map<String, String>.float(key: String, default: Float) = this[key]?.toFloatOrNull() ?: default
}
