/*
 * Each value is only a lambda, and Koin runs it whenever the scope it is registered in needs a new
 * instance, so these properties build nothing and fix no lifetime themselves. Because every
 * constructor argument is found by type, a class can only be built once each of its parameter
 * types is registered, and the order of declarations here does not matter.
 */
package di

import app.dialogs.EditorMenuViewModel
import app.dialogs.EditorStateHolder
import app.home.ExportViewModel
import billing.BillingViewModel
import consent.ConsentViewModel
import crop.CropViewModel
import editor.EditorViewModel
import export.QuaternaryExportViewModel
import feature.FeatureViewModel
import graphic.GraphicViewModel
import homescreen.SecondaryHomeViewModel
import ixvelio.app.magiccut.repository.SubscriptionRepository
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.graphic.InsertGraphicViewModel
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.stock.InsertStockViewModel
import ixvelio.app.magiccut.screen.home.project.ProjectRepository
import ixvelio.app.magiccut.screen.picker.PickerScreenViewModel
import ixvelio.app.magiccut.screen.picker.PickerViewModel
import ixvelio.app.magiccut.screen.removebg.crop.RemoveBgCropViewModel
import layer.LayerViewModel
import menu.MenuViewModel
import org.koin.core.definition.Definition
import org.koin.core.module.dsl.new
import picker.ProjectsViewModel
import removebackground.RemoveBackgroundViewModel
import repository.AssetRepository
import repository.ExportRepository
import repository.PreferenceRepository
import repository.SettingsRepository
import repository.UserRepository
import stock.StockMenuViewModel
import store.ProjectStore
import usecase.ImageUseCase
import viewmodel.HomeViewModel

/**
 * Koin definitions (build lambdas) of the repositories, use cases and view models that
 * ModuleInitializer registers; new(::X) resolves each constructor parameter with get().
 */
object Definitions {
    /**
     * BillingViewModel and the Activity.premium extension both resolve SubscriptionRepository by
     * type, so they share one instance only if it is registered as a singleton.
     */
    val subscription: Definition<SubscriptionRepository> = { new(::SubscriptionRepository) }
    /**
     * PreferenceRepository's constructor takes a Context, resolved from Koin here;
     * AppConfigManager builds its own instances directly, outside this definition.
     */
    val preference: Definition<PreferenceRepository> = { new(::PreferenceRepository) }
    val settings: Definition<SettingsRepository> = { new(::SettingsRepository) }
    val projectStore: Definition<ProjectStore> = { new(::ProjectStore) }
    val export: Definition<ExportRepository> = { new(::ExportRepository) }
    val user: Definition<UserRepository> = { new(::UserRepository) }
    val asset: Definition<AssetRepository> = { new(::AssetRepository) }
    val imageUseCase: Definition<ImageUseCase> = { new(::ImageUseCase) }

    /**
     * Builds a standalone HomeViewModel; it is also ExportViewModel's base class, but the export
     * definition below makes a separate object.
     */
    val homeVm: Definition<HomeViewModel> = { new(::HomeViewModel) }
    val projectsHome: Definition<ProjectRepository> = { new(::ProjectRepository) }
    /**
     * ExportViewModel needs a RemoteRepository and a ContextService, so both types must resolve in
     * the same Koin scope, or creation fails when it is first requested.
     */
    val exportVm: Definition<ExportViewModel> = { new(::ExportViewModel) }
    /**
     * CropViewModel, like ConsentViewModel, EditorStateHolder and EditorMenuViewModel, has no
     * constructor parameters, so new just calls the constructor.
     */
    val cropVm: Definition<CropViewModel> = { new(::CropViewModel) }
    val pickerVm: Definition<PickerViewModel> = { new(::PickerViewModel) }
    val homeScreenVm: Definition<SecondaryHomeViewModel> = { new(::SecondaryHomeViewModel) }
    val consentVm: Definition<ConsentViewModel> = { new(::ConsentViewModel) }
    val pickerScreenVm: Definition<PickerScreenViewModel> = { new(::PickerScreenViewModel) }
    val removeBgVm: Definition<RemoveBackgroundViewModel> = { new(::RemoveBackgroundViewModel) }
    val editorStateHolder: Definition<EditorStateHolder> = { new(::EditorStateHolder) }
    val layerVm: Definition<LayerViewModel> = { new(::LayerViewModel) }
    val exportScreenVm: Definition<QuaternaryExportViewModel> = { new(::QuaternaryExportViewModel) }
    val menuVm: Definition<MenuViewModel> = { new(::MenuViewModel) }
    val cropScreenVm: Definition<RemoveBgCropViewModel> = { new(::RemoveBgCropViewModel) }
    /**
     * Its SubscriptionRepository comes from the subscription definition, and creating it starts a
     * billing sync in its init block.
     */
    val billing: Definition<BillingViewModel> = { new(::BillingViewModel) }
    val editorMenuVm: Definition<EditorMenuViewModel> = { new(::EditorMenuViewModel) }
    val graphicVm: Definition<GraphicViewModel> = { new(::GraphicViewModel) }
    val insertLayerGraphicVm: Definition<InsertGraphicViewModel> = { new(::InsertGraphicViewModel) }
    val stockMenuVm: Definition<StockMenuViewModel> = { new(::StockMenuViewModel) }
    val insertLayerStockVm: Definition<InsertStockViewModel> = { new(::InsertStockViewModel) }
    val projectsVm: Definition<ProjectsViewModel> = { new(::ProjectsViewModel) }
    val featureVm: Definition<FeatureViewModel> = { new(::FeatureViewModel) }
    val editorVm: Definition<EditorViewModel> = { new(::EditorViewModel) }
}
