/*
 * Supplies values on demand for lazy delegates, with caseIndex choosing what the six untyped
 * constructor slots mean. For indices 0..14, invoke reads owner as the fragment and ownerProducer
 * as the source of the view model store, picks a class in modelClass and resolves it through Koin
 * with the fragment's scope. For other indices, the same slots carry Kotlin reflection types, and
 * invoke returns an erased type bound instead.
 */
package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.dialogs.EditorStateHolder
import app.home.ExportViewModel
import feature.FeatureViewModel
import graphic.GraphicViewModel
import homescreen.SecondaryHomeViewModel
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.stock.InsertStockViewModel
import ixvelio.app.magiccut.screen.home.project.ProjectRepository
import ixvelio.app.magiccut.screen.picker.PickerViewModel
import ixvelio.app.magiccut.screen.removebg.crop.RemoveBgCropViewModel
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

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
     * Index 14 and any index outside 0..13 resolve to export.QuaternaryExportViewModel; indices 11 and 13
     * resolve the same class.
     */
    private fun modelClass(): KClass<out ViewModel> = when (caseIndex) {
        0 -> HomeViewModel::class
        1 -> EditorStateHolder::class
        2 -> FeatureViewModel::class
        3 -> PickerViewModel::class
        4 -> GraphicViewModel::class
        5 -> InsertStockViewModel::class
        6 -> SecondaryHomeViewModel::class
        7 -> crop.CropViewModel::class
        8 -> ExportViewModel::class
        9 -> ProjectRepository::class
        10 -> consent.ConsentViewModel::class
        11 -> menu.MenuViewModel::class
        13 -> menu.MenuViewModel::class
        12 -> RemoveBgCropViewModel::class
        else -> export.QuaternaryExportViewModel::class
    }

    /**
     * Preconditions: owner is a Fragment and ownerProducer is a function returning a
     * ViewModelStoreOwner; extrasProducer and factoryProducer may be null. The store comes from
     * ownerProducer, not from the fragment, so BaseFragment's delegate keeps its model in the
     * activity; a null factoryProducer passes no parameters.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): ViewModel {
        val frag = owner as Fragment
        val store = (ownerProducer as () -> ViewModelStoreOwner)().viewModelStore
        // Fall back to the fragment's own extras when no producer is given or it yields none
        val extras = (extrasProducer as (() -> CreationExtras?)?)?.invoke() ?: frag.defaultViewModelCreationExtras
        val scope = frag.getKoinScope()
        return resolveViewModel(
            modelClass() as KClass<ViewModel>,
            store,
            null,
            extras,
            qualifier as Qualifier?,
            scope,
            factoryProducer as (() -> ParametersHolder)?
        )
    }

    /**
     * Example: BaseFragment passes caseIndex 0, so invoke takes the first branch and resolves
     * HomeViewModel; an index such as 15 takes the second branch.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            in 0..14 -> createViewModel()
            else -> {
                // The resolver keeps its eraser private, so owner is the eraser itself.
                val eraser = owner as TypeParameterUpperBoundEraser
                val parameter = qualifier as TypeParameterDescriptor
                val flag = (ownerProducer as JavaClassifierType).isRaw
                val attributes = extrasProducer as JavaTypeAttributes
                // A constructor without a declaration descriptor yields a null default type, which
                // is passed on to withDefaultType as it is.
                val classifier = (factoryProducer as TypeConstructor).declarationDescriptor
                val defaultType = classifier?.defaultType
                return eraser.getErasedUpperBound(parameter, attributes.withDefaultType(defaultType).markIsRaw(flag))
            }
        }
    }
}
