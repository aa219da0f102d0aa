/*
 * Supplies a new home controller on each call, typed as Any, so callers cast.
 */
package controllers

import ixvelio.app.magiccut.screen.home.view.HomeCutoutEpoxyController
import ixvelio.app.magiccut.screen.home.view.HomeTopActionController

object ControllerFactory {
    val homeTopAction: () -> Any = { HomeTopActionController() }
    val homeCutout: () -> Any = { HomeCutoutEpoxyController() }
}
