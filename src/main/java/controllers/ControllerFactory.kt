package controllers

import ixvelio.app.magiccut.screen.home.view.HomeCutoutEpoxyController
import ixvelio.app.magiccut.screen.home.view.HomeTopActionController

/** Builds the home screens' Epoxy controllers (used with `lazy(...)`). */
object ControllerFactory {
    val homeTopAction: () -> Any = { HomeTopActionController() }
    val homeCutout: () -> Any = { HomeCutoutEpoxyController() }
}
