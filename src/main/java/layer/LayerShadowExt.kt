/*
 * Holds the shadow test: a shadow counts as drawing nothing when it is None or its intensity is
 * zero or below.
 */
package layer

import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

object LayerShadowExt {
    /** True when the shadow draws nothing: the None shadow or no intensity. */
    @JvmStatic
    fun isNone(shadow: LayerShadow): Boolean = shadow == LayerShadow.None || shadow.intensity <= 0
}
