/*
 * Base for the home screens: subclasses supply the add-photo button, close button, Epoxy list,
 * template repository and controller, and this class wires them together. setupViews attaches
 * click listeners and controller callbacks, and observeState swaps the add-photo image when the
 * premium state changes. Both call super first. Template taps go to selectTemplate, category taps
 * to navigateToCategory, and load-more to reload.
 */
package app.home

import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.flow.DerivedFlow
import app.premium.premium
import repository.TemplateRepository
import app.util.collectWithLifecycle
import com.airbnb.epoxy.EpoxyRecyclerView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.screen.home.view.BaseHomeEpoxyController

abstract class BaseHomeFragment : TemplateBaseFragment() {

    abstract fun getAddPhotoButton(): ImageView

    abstract fun getCloseButton(): ImageButton

    abstract fun getRecyclerView(): EpoxyRecyclerView

    abstract fun getTemplateRepository(): TemplateRepository

    abstract fun getHomeController(): BaseHomeEpoxyController


    /**
     * Scoped to the host activity, so every fragment of that activity shares this ExportViewModel
     * instance.
     */
    private val homeViewModel: ExportViewModel by activityViewModel()
    /**
     * Resolved on first use, which must come after the fragment is attached to a navigation host.
     */
    val navController by lazy { findNavController() }

    /**
     * Final, so a subclass cannot replace the view model that the base class and its listeners
     * read.
     */
    final override val viewModel: ExportViewModel
        get() = homeViewModel

    fun requireViewModel(): BaseViewModel {
        return viewModel
    }


    override fun observeState() {
        super.observeState()
        // Swap the chip image whenever the premium state changes.
        DerivedFlow(requireActivity().premium.data, 7)
            .collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) { isPremium ->
                if (isPremium) {
                    getAddPhotoButton().setImageResource(R.drawable.im_home_premium_chip)
                } else {
                    getAddPhotoButton().setImageResource(R.drawable.im_home_not_premium_chip)
                }
            }
    }

    override fun setupViews() {
        super.setupViews()
        getAddPhotoButton().setOnClickListener(BaseHomeClickListener(this, 0))

        getCloseButton().setOnClickListener(BaseHomeClickListener(this, 1))

        getHomeController().setCallback { item ->
            getTemplateRepository().uses(item.id).log()
            selectTemplate(item)
        }
        getHomeController().setSeeAllCallback { category ->
            getTemplateRepository().item(category.id).log()
            navigateToCategory(category)
        }

        // See-all and more both navigate to the category; they differ only in the repository call
        // logged first.
        getHomeController().setMoreCallback { category ->
            getTemplateRepository().more(category.id).log()
            navigateToCategory(category)
        }

        getRecyclerView().setController(getHomeController())
        getRecyclerView().setItemSpacingDp(12)

        getHomeController().setLoadMoreCallback {
            reload()
        }
    }

    /**
     * Open so subclasses can route category taps elsewhere.
     */
    open fun navigateToCategory(item: HomeTemplateCategory) {
        val action = CategoryDirections(item)
        navController.navigate(action)
    }
}
