/*
 * Defines the template model: a Template combines an AspectRatio, a Background and TemplateElement
 * layers. Every class is ParcelableData, so each one crosses a Parcel as one serialized object
 * through its own CREATOR.
 */
package ixvelio.app.magiccut.data.template

import ixvelio.app.magiccut.data.ParcelableData
import ixvelio.app.magiccut.data.SerializedCreator

/** Width and height of a template, in its own units. */
data class AspectRatio(val width: Int, val height: Int) : ParcelableData {
    companion object {
        @JvmField val CREATOR = SerializedCreator(AspectRatio::class.java)
    }
}

/** The bottom layer of a template: a colour (`#RRGGBB`) or an image. */
data class Background(
    val color: String? = null,
    val imageUrl: String? = null,
    val imageUri: String? = null,
    val isLocked: Boolean? = null,
    val title: String? = null,
) : ParcelableData {
    companion object {
        @JvmField val CREATOR = SerializedCreator(Background::class.java)
    }
}

/**
 * One layer of a template. [type] is [TYPE_IMAGE] or [TYPE_TEXT]; an image element whose [isPlaceholder] is
 * set takes the user's cut-out. Position and size are fractions of the template's width and height.
 */
data class TemplateElement(
    val id: Int,
    val type: String,
    val imageUri: String? = null,
    val text: String? = null,
    val x: Float = 0.5F,
    val y: Float = 0.5F,
    val width: Float = 0.5F,
    val height: Float = 0.5F,
    val rotation: Float = 0F,
    val isPlaceholder: Boolean = false,
    val textColor: String? = null,
    val textSize: Float? = null,
    val extras: Map<String, String> = emptyMap(),
) : ParcelableData {
    companion object {
        const val TYPE_IMAGE = "image"
        const val TYPE_TEXT = "text"
        @JvmField val CREATOR = SerializedCreator(TemplateElement::class.java)
    }
}

/** A template of the home screen, and also a saved project. */
data class Template(
    val id: String,
    val title: String? = null,
    val titleIdName: String? = null,
    val thumbnailUrl: String? = null,
    val requiredPro: Boolean? = null,
    val shouldPickImage: Boolean? = null,
    val elements: List<TemplateElement>? = null,
    val aspectRatio: AspectRatio,
    val background: Background,
    val unit: String? = null,
    val updatedAt: Long? = null,
) : ParcelableData {

    /** The thumbnail to show in lists: the original, not a resized copy. */
    val optimizeThumbnailUrl: String? get() = thumbnailUrl

    /** A thumbnail of a size item is a flat icon that may be tinted. */
    val isThumbnailTintValid: Boolean get() = id.startsWith(SIZE_ID_PREFIX)

    /**
     * Characters other than letters, digits, "_", "." and "-" become "_". The id "sale/summer 2"
     * yields "thumb_sale_summer_2", and "a b" and "a/b" share "thumb_a_b".
     */
    val cacheThumbnailName: String get() = "thumb_" + id.replace(Regex("[^A-Za-z0-9_.-]"), "_")

    /** A blank template of the given size; its elements are dropped. */
    fun createNewTemplate(width: Double, height: Double, unit: String): Template = copy(
        id = CUSTOM_SIZE_ID,
        elements = emptyList(),
        aspectRatio = AspectRatio(width.toInt(), height.toInt()),
        unit = unit,
    )

    /**
     * Only the id is printed; equals and hashCode still compare every field.
     */
    override fun toString(): String = "Template($id)"

    companion object {
        /**
         * createNewTemplate gives every blank template this id and truncates its size, so 10.9 by
         * 5.2 becomes AspectRatio(10, 5).
         */
        const val CUSTOM_SIZE_ID = "Template_Custom_Size_Id"
        const val ORIGINAL_ID = "Template_Original_Id"
        /**
         * isThumbnailTintValid tests ids with startsWith, so any id beginning with
         * "Template_Size_" counts.
         */
        const val SIZE_ID_PREFIX = "Template_Size_"
        @JvmField val CREATOR = SerializedCreator(Template::class.java)
    }
}
