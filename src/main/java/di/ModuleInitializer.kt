package di

import android.text.TextUtils
import android.view.View
import app.home.ExportViewModel
import billing.BillingViewModel
import binding.DefinitionBinding
import consent.ConsentViewModel
import context.ContextService
import crop.CropViewModel
import definition.BeanDefinition
import app.dialogs.EditorMenuViewModel
import app.dialogs.EditorStateHolder
import editorstate.EditorState
import editorstate.ItemState
import editorstate.LayerState
import event.ViewEvent
import export.QuaternaryExportViewModel
import graphic.GraphicViewModel
import home.HomeViewModel
import homescreen.SecondaryHomeViewModel
import kotlin.jvm.internal.Lambda
import layer.LayerViewModel
import menu.MenuViewModel
import module.ModuleBuilder
import network.NetworkClient
import picker.PickerViewModel
import picker.ProjectsViewModel
import providers.Kind
import registry.ModuleRegistry
import removebackground.RemoveBackgroundViewModel
import repository.AssetRepository
import repository.ExportRepository
import repository.ImageRepository
import repository.PreferenceRepository
import repository.ProjectRepository
import repository.RemoteRepository
import repository.SettingsRepository
import repository.UserRepository
import scope.RootScope
import services.ServiceModule
import ixvelio.app.magiccut.repository.SubscriptionRepository
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.graphic.InsertGraphicViewModel
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.stock.InsertStockViewModel
import ixvelio.app.magiccut.screen.home.project.HomeSectionViewModel
import ixvelio.app.magiccut.screen.picker.TertiaryPickerViewModel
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
     * Registers the definitions for kinds 0 to 3 into builder. Invoke only calls it for those
     * kinds, and every kind other than 0, 1 and 2 falls into the view-model branch.
     */
    fun configure(builder: ModuleBuilder) {
        val rootScope = RootScope.root
        when (kind) {
            0 -> {
                ModuleRegistry.register(
                    BeanDefinition(rootScope, ContextService::class, Kind.contextService, 2),
                    builder
                )
                ModuleRegistry.register(
                    BeanDefinition(rootScope, ServiceModule::class, Kind.serviceModule, 2),
                    builder
                )
                // Each binding is always added to the builder and is also kept in
                // builder.definitions, but only when createdAtStart is set. Every
                // DefinitionBinding below repeats both steps, so a new entry needs both.
                DefinitionBinding(BeanDefinition(rootScope, NetworkClient::class, Kind.networkClient, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
                DefinitionBinding(BeanDefinition(rootScope, TemplateService::class, Kind.templateService, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
            }
            1 -> {
                DefinitionBinding(BeanDefinition(rootScope, ProjectRepository::class, Kind.projectRepository, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
                DefinitionBinding(BeanDefinition(rootScope, ImageRepository::class, Kind.imageRepository, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
                DefinitionBinding(BeanDefinition(rootScope, SubscriptionRepository::class, Qualifier.subscription, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
                DefinitionBinding(BeanDefinition(rootScope, PreferenceRepository::class, Qualifier.preference, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
                DefinitionBinding(BeanDefinition(rootScope, SettingsRepository::class, Qualifier.settings, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
                DefinitionBinding(BeanDefinition(rootScope, ProjectStore::class, Qualifier.projectStore, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
                DefinitionBinding(BeanDefinition(rootScope, ExportRepository::class, Qualifier.export, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
                DefinitionBinding(BeanDefinition(rootScope, UserRepository::class, Qualifier.user, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
                DefinitionBinding(BeanDefinition(rootScope, AssetRepository::class, Qualifier.asset, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
                DefinitionBinding(BeanDefinition(rootScope, RemoteRepository::class, Kind.remoteRepository, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
            }
            2 -> {
                DefinitionBinding(BeanDefinition(rootScope, ImageUseCase::class, Qualifier.imageUseCase, 1)).also {
                    builder.add(it)
                    if (builder.createdAtStart) builder.definitions.add(it)
                }
            }
            else -> {
                // Unlike the DefinitionBinding entries, this method takes no createdAtStart step
                // for these registrations.
                ModuleRegistry.register(BeanDefinition(rootScope, HomeViewModel::class, Qualifier.homeVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, HomeSectionViewModel::class, Qualifier.projectsHome, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, ExportViewModel::class, Qualifier.exportVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, CropViewModel::class, Qualifier.cropVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, PickerViewModel::class, Qualifier.pickerVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, SecondaryHomeViewModel::class, Qualifier.homeScreenVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, ConsentViewModel::class, Qualifier.consentVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, TertiaryPickerViewModel::class, Qualifier.pickerScreenVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, RemoveBackgroundViewModel::class, Qualifier.removeBgVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, EditorStateHolder::class, Qualifier.editorStateHolder, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, LayerViewModel::class, Qualifier.layerVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, QuaternaryExportViewModel::class, Qualifier.exportScreenVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, MenuViewModel::class, Qualifier.menuVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, RemoveBgCropViewModel::class, Qualifier.cropScreenVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, BillingViewModel::class, Qualifier.billing, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, EditorMenuViewModel::class, Qualifier.editorMenuVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, GraphicViewModel::class, Qualifier.graphicVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, InsertGraphicViewModel::class, Qualifier.insertLayerGraphicVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, StockMenuViewModel::class, Qualifier.stockMenuVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, InsertStockViewModel::class, Qualifier.insertLayerStockVm, 2), builder)
                ModuleRegistry.register(BeanDefinition(rootScope, ProjectsViewModel::class, Qualifier.projectsVm, 2), builder)
            }
        }
    }

    /**
     * Kinds 0 to 3 return Unit after configuring, 4 to 7 return a Boolean, and 8 and above return
     * Unit after a cast. The casts have no null check, so a null or wrong argument throws
     * ClassCastException, except in kinds 5 and 7, which test with is.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Each configuring kind forwards to configure, which switches on kind again to pick
            // its block.
            0 -> { configure(p1 as ModuleBuilder); Unit }
            1 -> { configure(p1 as ModuleBuilder); Unit }
            2 -> { configure(p1 as ModuleBuilder); Unit }
            3 -> { configure(p1 as ModuleBuilder); Unit }
            // True only for a non-empty, all-digit string whose value lies in 100..4032 inclusive.
            // For example, "1080" passes, "99" and "4033" fail, and "" fails before any parsing. A
            // digit string beyond Int range, such as "9999999999", makes toInt throw
            // NumberFormatException instead of returning false.
            4 -> (p1 as String).let { it.isNotEmpty() && TextUtils.isDigitsOnly(it) && it.toInt() in 100..4032 }
            // Kind is always 5 here, so this is always p1 is EditorState, and null yields false.
            5 -> (if (kind == 5) p1 is EditorState else p1 is LayerState)
            6 -> (p1 as View).visibility == View.VISIBLE
            // Kind is 7 in this branch, so the condition takes its else side and the check is
            // always p1 is LayerState. Null yields false.
            7 -> (if (kind == 5) p1 is EditorState else p1 is LayerState)
            // The result is discarded, and the cast is the only effect. It throws unless p1 is an
            // ItemState. The final branch does the same with ViewEvent for kind 9 and above.
            8 -> (p1 as ItemState).let { Unit }
            else -> (p1 as ViewEvent).let { Unit }
        }
    }

    /**
     * These are shared instances, one per kind. Only the kind passed in decides which branch runs;
     * the field name has no effect on behaviour.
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
        @JvmField val eventHandler: ModuleInitializer = ModuleInitializer(8)
        @JvmField val itemConsumer: ModuleInitializer = ModuleInitializer(9)
    }
}
