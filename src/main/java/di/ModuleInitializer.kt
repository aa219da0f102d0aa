/*
 * Bundles ten one-argument functions into one class, with the integer kind, fixed at construction,
 * choosing which one runs. Kinds 0 to 3 take a Koin Module and fill it with definitions: core
 * services, repositories and stores, one use case, and the screen view models. For these kinds,
 * invoke casts its argument, calls configure and returns Unit. Kinds 4 to 7 return Boolean tests
 * on a string, a state object or a View, and kinds 8 and 9 cast their argument and return Unit.
 * The companion holds one instance for each kind.
 */
package di

import android.text.TextUtils
import android.view.View
import app.home.ExportViewModel
import billing.BillingViewModel
import consent.ConsentViewModel
import context.ContextService
import crop.CropViewModel
import editor.EditorViewModel
import app.dialogs.EditorMenuViewModel
import app.dialogs.EditorStateHolder
import editorstate.EditorState
import editorstate.ItemState
import editorstate.LayerState
import event.ViewEvent
import export.QuaternaryExportViewModel
import feature.FeatureViewModel
import graphic.GraphicViewModel
import viewmodel.HomeViewModel
import homescreen.SecondaryHomeViewModel
import kotlin.jvm.internal.Lambda
import layer.LayerViewModel
import menu.MenuViewModel
import network.NetworkClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import ixvelio.app.magiccut.screen.picker.PickerViewModel
import picker.ProjectsViewModel
import providers.ServiceDefinitions
import removebackground.RemoveBackgroundViewModel
import repository.AssetRepository
import repository.ExportRepository
import repository.ImageRepository
import repository.PreferenceRepository
import repository.ProjectRepository
import repository.RemoteRepository
import repository.SettingsRepository
import repository.UserRepository
import services.ServiceModule
import ixvelio.app.magiccut.repository.SubscriptionRepository
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.graphic.InsertGraphicViewModel
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.stock.InsertStockViewModel
import ixvelio.app.magiccut.screen.picker.PickerScreenViewModel
import ixvelio.app.magiccut.screen.removebg.crop.RemoveBgCropViewModel
import stock.StockMenuViewModel
import store.ProjectStore
import template.TemplateService
import usecase.ImageUseCase

/**
 * Module definition blocks and small predicates, selected by [kind].
 */
class ModuleInitializer(@JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Adds this kind's definitions to builder. No branch skips the work, so every kind other than
     * 0, 1 and 2 reaches else and registers the full view-model list, including predicate kinds 4
     * to 9 when called directly.
     */
    fun configure(builder: Module) {
        // Because kind is fixed at construction, each instance always takes the same branch.
        when (kind) {
            // Core services: in Koin the two factory entries give a new instance on each lookup,
            // while the singles below share one instance for the container's lifetime.
            0 -> {
                builder.factory(definition = ServiceDefinitions.contextService)
                builder.factory(definition = ServiceDefinitions.serviceModule)
                // Each binding is always added to the builder and is also kept in
                // builder's eager instances, but only when createdAtStart is set. Every
                // single below repeats both steps, so a new entry needs both.
                builder.single(definition = ServiceDefinitions.networkClient)
                builder.single(definition = ServiceDefinitions.templateService)
            }
            // Data layer: ten singles drawn from two definition holders, ServiceDefinitions and
            // Definitions.
            1 -> {
                builder.single(definition = ServiceDefinitions.projectRepository)
                builder.single(definition = ServiceDefinitions.imageRepository)
                builder.single(definition = Definitions.subscription)
                builder.single(definition = Definitions.preference)
                builder.single(definition = Definitions.settings)
                builder.single(definition = Definitions.projectStore)
                builder.single(definition = Definitions.export)
                builder.single(definition = Definitions.user)
                builder.single(definition = Definitions.asset)
                builder.single(definition = ServiceDefinitions.remoteRepository)
            }
            // Domain layer: the one entry is a single, so the image use case is shared in the same
            // way as the repositories.
            2 -> {
                builder.single(definition = Definitions.imageUseCase)
            }
            else -> {
                // Unlike the single entries, this method takes no createdAtStart step
                // for these registrations.
                builder.viewModel(definition = Definitions.homeVm)
                builder.viewModel(definition = Definitions.projectsHome)
                builder.viewModel(definition = Definitions.exportVm)
                builder.viewModel(definition = Definitions.cropVm)
                builder.viewModel(definition = Definitions.pickerVm)
                builder.viewModel(definition = Definitions.homeScreenVm)
                builder.viewModel(definition = Definitions.consentVm)
                builder.viewModel(definition = Definitions.pickerScreenVm)
                builder.viewModel(definition = Definitions.removeBgVm)
                builder.viewModel(definition = Definitions.editorStateHolder)
                builder.viewModel(definition = Definitions.layerVm)
                builder.viewModel(definition = Definitions.exportScreenVm)
                builder.viewModel(definition = Definitions.menuVm)
                builder.viewModel(definition = Definitions.cropScreenVm)
                builder.viewModel(definition = Definitions.billing)
                builder.viewModel(definition = Definitions.editorMenuVm)
                builder.viewModel(definition = Definitions.graphicVm)
                builder.viewModel(definition = Definitions.insertLayerGraphicVm)
                builder.viewModel(definition = Definitions.stockMenuVm)
                builder.viewModel(definition = Definitions.insertLayerStockVm)
                builder.viewModel(definition = Definitions.projectsVm)
                // Resolved by LazyViewModel (2) and ViewModelFactory (1).
                builder.viewModel(definition = Definitions.featureVm)
                // This branch has twenty-three viewModel entries in all.
                builder.viewModel(definition = Definitions.editorVm)
            }
        }
    }

    /**
     * Dispatches by kind. Kinds 0 to 3 hand p1 to configure and return Unit, so p1 must be a
     * Module; a null or any other type throws on the cast instead of returning.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> { configure(p1 as Module); Unit }
            1 -> { configure(p1 as Module); Unit }
            2 -> { configure(p1 as Module); Unit }
            3 -> { configure(p1 as Module); Unit }
            // True only for a non-empty, all-digit string whose value lies in 100..4032 inclusive.
            // For example, "1080" passes, "99" and "4033" fail, and "" fails before any parsing. A
            // digit string beyond Int range, such as "9999999999", fails too.
            4 -> (p1 as String).let { it.isNotEmpty() && TextUtils.isDigitsOnly(it) && it.toIntOrNull() in 100..4032 }
            // Inside branch 5 the value of kind is always 5, so the inner if always picks the
            // EditorState test. A null p1 gives false rather than throwing.
            5 -> (if (kind == 5) p1 is EditorState else p1 is LayerState)
            // Casts p1 to View. Only VISIBLE gives true, so both INVISIBLE and GONE give false.
            6 -> (p1 as View).visibility == View.VISIBLE
            // This is the same expression as branch 5, but here kind is 7, so the inner if always
            // picks the LayerState test. A null p1 gives false.
            7 -> (if (kind == 5) p1 is EditorState else p1 is LayerState)
            // Only checks that p1 is an ItemState, throwing on any other type, and returns Unit
            // without using it.
            8 -> (p1 as ItemState).let { Unit }
            else -> (p1 as ViewEvent).let { Unit }
        }
    }

    /**
     * One instance for each kind from 0 to 9. The else branch of invoke serves kind 9 and any
     * other kind: it casts p1 to ViewEvent, throwing on any other type, and returns Unit.
     */
    companion object {
        @JvmField val coreModule: ModuleInitializer = ModuleInitializer(0)
        @JvmField val dataModule: ModuleInitializer = ModuleInitializer(1)
        @JvmField val domainModule: ModuleInitializer = ModuleInitializer(2)
        @JvmField val viewModelModule: ModuleInitializer = ModuleInitializer(3)
        @JvmField val digitsValidator: ModuleInitializer = ModuleInitializer(4)
        @JvmField val editorTypeCheck: ModuleInitializer = ModuleInitializer(5)
        @JvmField val visibilityCheck: ModuleInitializer = ModuleInitializer(6)
        @JvmField val typeCheck: ModuleInitializer = ModuleInitializer(7)
        /**
         * Kind 8 accepts an ItemState, through branch 8 of invoke.
         */
        @JvmField val eventHandler: ModuleInitializer = ModuleInitializer(8)
        /**
         * Kind 9 accepts a ViewEvent, through the else branch of invoke.
         */
        @JvmField val itemConsumer: ModuleInitializer = ModuleInitializer(9)
    }
}
