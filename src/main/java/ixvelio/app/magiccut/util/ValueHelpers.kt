/*
 * Small stateless helpers that screens call: a delegate that keeps a fragment property in its
 * arguments Bundle, a cancel-click tracking event, a custom-size template test, and a colour
 * parser that falls back to transparent. The cancel event takes its name prefix from
 * ViewHelpers.trackingName, the same prefix the back-click event uses.
 */
package ixvelio.app.magiccut.util

import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ixvelio.app.magiccut.data.template.Template
import tracking.Trackable
import tracking.TrackingEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Fragment-argument, tracking, template and colour helpers. */
object ValueHelpers {

    /**
     * A property kept in the fragment's arguments under [key] (the property name when null), so it
     * survives re-creation; [default] until set.
     */
    @JvmStatic
    fun <T> argument(default: T, key: String?): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // With no arguments Bundle nothing was ever set, so the default is returned and no
            // Bundle is created.
            val args = thisRef.arguments ?: return default
            val name = key ?: property.name
            // containsKey is checked first, so a stored null comes back as null instead of being
            // replaced by the default.
            return if (args.containsKey(name)) args.get(name) as T else default
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            // The first write creates a Bundle and attaches it, so later reads find the value.
            val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            // putAll merges a single entry and leaves the other arguments untouched; bundleOf
            // throws IllegalArgumentException for a value type a Bundle cannot hold.
            args.putAll(bundleOf((key ?: property.name) to value))
        }
    }

    /** The cancel-button click event of a tracked screen. */
    @JvmStatic
    fun cancelClickEvent(trackable: Trackable): TrackingEvent = TrackingEvent("${ViewHelpers.trackingName(trackable)}_CLICK_CANCEL", Bundle())

    /** True for the custom-size template, whose size the user types in. */
    @JvmStatic
    fun isCustomSize(template: Template): Boolean = template.id == Template.CUSTOM_SIZE_ID

    /** Parses "#RRGGBB"/"#AARRGGBB" (or a colour name); transparent when null or unparsable. */
    @JvmStatic
    fun parseColor(colour: String?): Int {
        if (colour.isNullOrBlank()) return Color.TRANSPARENT
        return try {
            // Trimming lets " #80FF0000 " parse as half-transparent red; Color.parseColor throws
            // on unknown names or bad hex, and that is mapped to transparent below.
            Color.parseColor(colour.trim())
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
    }
}
