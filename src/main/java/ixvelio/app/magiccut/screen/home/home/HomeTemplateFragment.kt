/*
 * Feeds the cut-out image held in viewModel.removingImageData into a template list, with
 * CutoutTemplateRepository as the data source and HomeCutoutEpoxyController as the renderer.
 * onCreateView binds the layout and starts the repository load. onItemsLoaded merges each loaded
 * list with the current image through CutoutItemsBuilder, and skips the update while no image is
 * present. navigateToCategory builds a CategoryRoute from the category and that image.
 * ThumbnailCache is cleared on create and on destroy, and onDestroyView detaches the recycler's
 * adapter and pool before the view goes away.
 */
package ixvelio.app.magiccut.screen.home.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.magiccut.util.ThumbnailCache
import controllers.ControllerFactory
import cutouttemplates.CutoutTemplateRepository
import ixvelio.app.magiccut.databinding.SearchViewBinding
import app.util.collectWithLifecycle
import fragmentcallback.FragmentCallback
import handlers.ActivityResultHandler
import app.home.BaseHomeFragment
import homebase.CategoryRoute
import app.home.HomeTemplateHandler
import items.CutoutItemsBuilder
import ixvelio.app.magiccut.util.ViewHelpers
import loading.RepositoryLoader
import navigation.AppNavigator
import repository.TemplateRepository
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.screen.home.view.HomeCutoutEpoxyController
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import androidx.viewbinding.ViewBindings

/**
 * Home screen listing the templates for a cut-out image.
 */
open class HomeTemplateFragment : BaseHomeFragment() {
    lateinit var binding: SearchViewBinding

    val presenter: CutoutTemplateRepository = CutoutTemplateRepository.instance
    val cutoutController: Lazy<Any> = lazy(ControllerFactory.homeCutout)

    /**
     * Registered at construction, as activity-result launchers must be, with an
     * ActivityResultHandler built for this fragment and the number 3.
     */
    val cutoutLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 3)
    )

    final override fun observeState() {
        super.observeState()
        // Collected against the view lifecycle while at least STARTED; HomeTemplateHandler 0
        // receives each image-data value.
        viewModel.removingImageData.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            HomeTemplateHandler(this, 0)
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cache is cleared here and again in onDestroy, so each instance both starts and ends
        // with it empty.
        ThumbnailCache.clear()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_home_template, container, false)
        // id tracks the view being checked, so if back, ibMenu, ivProBadgeSetting and
        // rcv_home_service are found but toolbar is not, the exception names toolbar.
        var id = R.id.back
        val back = ViewBindings.findChildViewById<View>(view, R.id.back) as ImageView?
        if (back != null) {
            id = R.id.ibMenu
            val ibMenu = ViewBindings.findChildViewById<View>(view, R.id.ibMenu) as ImageButton?
            if (ibMenu != null) {
                id = R.id.ivProBadgeSetting
                val ivProBadgeSetting = ViewBindings.findChildViewById<View>(view, R.id.ivProBadgeSetting) as ImageView?
                if (ivProBadgeSetting != null) {
                    id = R.id.rcv_home_service
                    val rcvHomeService = ViewBindings.findChildViewById<View>(view, R.id.rcv_home_service) as EpoxyRecyclerView?
                    if (rcvHomeService != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            binding = SearchViewBinding(
                                view as ConstraintLayout, back, ibMenu, ivProBadgeSetting,
                                rcvHomeService, toolbar
                            )
                            // The load begins only after all five required views are found.
                            RepositoryLoader.of(presenter).load()
                            return when (binding.layoutType) {
                                0 -> binding.rootView
                                else -> binding.rootView
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    final override fun observeBackPress() {
        super.observeBackPress()
        // Each call gives back a click handler and gives the controller its cutout callback;
        // getHomeController creates the controller lazily on its first call.
        ViewHelpers.onClick(binding.back, HomeTemplateHandler(this, 1))
        getHomeController().setCutoutCallback(FragmentCallback(this, 24))
    }

    final override fun getRecyclerView(): EpoxyRecyclerView {
        return binding.rcvHomeService
    }

    final override fun getCloseButton(): ImageButton {
        return binding.ibMenu
    }

    final override fun getAddPhotoButton(): ImageView {
        return binding.ivProBadgeSetting
    }

    final override fun getTemplateRepository(): TemplateRepository {
        return presenter
    }

    final override fun onItemsLoaded(items: List<HomeTemplateCategory>) {
        // With no image data yet, the loaded list is dropped and the controller keeps whatever
        // items it already has.
        val image = viewModel.removingImageData.value as RemovingImageData? ?: return
        getHomeController().setItems(CutoutItemsBuilder.build(items, image))
    }

    final override fun getHomeController(): HomeCutoutEpoxyController {
        return cutoutController.value as HomeCutoutEpoxyController
    }

    final override fun navigateToCategory(category: HomeTemplateCategory) {
        // image may be null here and is passed into the route as is, while onItemsLoaded stops on
        // null.
        val image = viewModel.removingImageData.value as RemovingImageData?
        val route = CategoryRoute(category, image)
        AppNavigator(navController).navigate(route)
    }

    final override fun onDestroy() {
        super.onDestroy()
        ThumbnailCache.clear()
    }

    final override fun onDestroyView() {
        // The adapter and the pool are released before super.onDestroyView(), while binding still
        // points at the live view, so the recycler holds no item views once its view is torn down.
        binding.rcvHomeService.adapter = null
        binding.rcvHomeService.recycledViewPool.clear()
        binding.rcvHomeService.setRecycledViewPool(null)
        super.onDestroyView()
    }
}
