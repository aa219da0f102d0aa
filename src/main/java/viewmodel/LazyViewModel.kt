package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.dialogs.EditorStateHolder
import app.home.ExportViewModel
import app.home.HomeContentViewModel
import feature.FeatureViewModel
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.graphic.GraphicViewModel
import ixvelio.app.magiccut.screen.home.project.ProjectViewModel
import ixvelio.app.magiccut.screen.picker.PickerViewModel
import ixvelio.app.magiccut.screen.removebg.crop.RemoveBgCropViewModel
import kotlin.reflect.KClass

/**
 * Shared initializer: indices 0..14 resolve the view model of the owning fragment,
 * any other index computes the erased upper bound of a type parameter.
 */
class LazyViewModel(
    val owner: Any?,
    val qualifier: Any?,
    val ownerProducer: Any?,
    val extrasProducer: Any?,
    val factoryProducer: Any?,
    val caseIndex: Int
) : () -> Any {

    /**
     * Index 14 and any index outside 0..13 resolve to export.ExportViewModel; indices 11 and 13
     * resolve the same class.
     */
    private fun modelClass(): KClass<out ViewModel> = when (caseIndex) {
        0 -> HomeViewModel::class
        1 -> EditorStateHolder::class
        2 -> FeatureViewModel::class
        3 -> PickerViewModel::class
        4 -> GraphicViewModel::class
        5 -> ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.stock.StockViewModel::class
        6 -> HomeContentViewModel::class
        7 -> crop.CropViewModel::class
        8 -> ExportViewModel::class
        9 -> ProjectViewModel::class
        10 -> consent.ConsentViewModel::class
        11 -> menu.MenuViewModel::class
        13 -> menu.MenuViewModel::class
        12 -> RemoveBgCropViewModel::class
        else -> export.ExportViewModel::class
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): ViewModel {
        // For indices 0..14 owner must be a Fragment, or this cast throws ClassCastException.
        val frag = owner as Fragment
        // The store comes from the produced owner, which may differ from the fragment itself; the
        // producer runs once per creation.
        val store = (ownerProducer as () -> ViewModelStoreOwner)().viewModelStore
        // Fall back to the fragment's own extras when no producer is given or it yields none
        val extras = (extrasProducer as (() -> q3.c_2?)?)?.invoke() ?: frag.defaultViewModelCreationExtras
        val scope = xl.a_2.o(frag)
        return kotlin.jvm.internal.l_2.R(
            modelClass(),
            store,
            extras,
            qualifier as qm.a_2?,
            scope,
            factoryProducer as (() -> Nothing)?
        )
    }

    override fun invoke(): Any {
        // The else branch reads every constructor field as a different type, so a caseIndex that
        // doesn't match its arguments fails with ClassCastException.
        return when (caseIndex) {
            in 0..14 -> createViewModel()
            else -> {
                val eraser = (owner as dd.t_2).c as e5.h_2
                val parameter = qualifier as oi.w0_2
                val flag = (ownerProducer as ui.s_2).g()
                val attributes = extrasProducer as bj.a_2
                val classifier = (factoryProducer as dk.s0_2).e()
                // A null classifier leaves defaultType null, and it is passed on as such.
                val defaultType = classifier?.g()
                return eraser.j(parameter, flag, bj.a_2.a(attributes, 0, null, defaultType, 15))
            }
        }
    }
}
