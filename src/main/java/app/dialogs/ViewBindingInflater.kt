/*
 * Builds a view binding for one of several layouts. It inflates the layout through the activity's
 * layout inflater, looks up each required child by id, and passes the found views to the matching
 * binding constructor. layoutIndex is fixed at construction and picks the layout; inflateBinding
 * does the work and invoke simply delegates to it. If a required id is absent, missingView stops
 * the build with a NullPointerException that names the id. Nothing is cached, so every call
 * inflates and returns a new hierarchy.
 */
package app.dialogs

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.UnlockProBannerView
import ixvelio.app.magiccut.databinding.ActivityLayerEditorBinding
import ixvelio.app.magiccut.databinding.ActivityLayerResizeBinding
import ixvelio.app.magiccut.databinding.ActivityMainBinding
import ixvelio.app.magiccut.databinding.ActivityRemovingBackgroundBinding
import ixvelio.app.magiccut.databinding.ActivitySettingBinding
import ixvelio.app.magiccut.databinding.DialogSaveFinishBinding
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuLayout
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutlineView
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadowView
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuTransformView
import ixvelio.app.magiccut.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewLayout
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewView
import ixvelio.app.magiccut.screen.editor.resize.ResizePreviewView
import androidx.viewbinding.ViewBindings

/** Inflates the view binding of the layout selected by [layoutIndex]. */
class ViewBindingInflater(val activity: AppCompatActivity, val layoutIndex: Int) : Function0<ViewBinding> {

    /**
     * Implementing Function0 lets the instance be passed wherever a () -> ViewBinding is expected,
     * such as a lazy initializer. Each invocation inflates anew, so any reuse has to be arranged
     * by the caller.
     */
    override fun invoke(): ViewBinding = inflateBinding()

    /**
     * Every branch follows the same steps: inflate, resolve ids in a fixed order, then construct
     * the binding. Resolution stops at the first absent id, so only that id appears in the
     * exception and later ids are never checked.
     */
    fun inflateBinding(): ViewBinding {
        // 0 is the save-finish dialog, 1 the layer editor, 2 layer resize, 3 main and 4 removing
        // background. For example, layoutIndex 3 yields ActivityMainBinding, while 7 or -1 fall to
        // the else branch and yield ActivitySettingBinding.
        return when (layoutIndex) {
            0 -> {
                // With a null parent and attachToRoot false, inflate returns the layout's own
                // root, unattached. Its XML layout params are not resolved against any container,
                // so the caller must place the view, for example as content view.
                val view = activity.layoutInflater.inflate(R.layout.dialog_save_finish, null, false)
                val id = R.id.adView
                // findChildViewById searches the root's children, not the root itself, and returns
                // null when the id is absent; the elvis then throws through missingView. If a view
                // is found under the id but is of another class, the cast throws
                // ClassCastException instead.
                val adView = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return missingView(view, id)
                val bannerId = R.id.banner
                // The cast runs before the elvis. Casting null to a nullable type yields null
                // without error, so an absent id always reaches missingView rather than failing in
                // the cast.
                val banner = ViewBindings.findChildViewById<View>(view, bannerId) as ImageView? ?: return missingView(view, bannerId)

                val btnCloseId = R.id.btnClose
                val btnClose = ViewBindings.findChildViewById<View>(view, btnCloseId) as ImageView? ?: return missingView(view, btnCloseId)

                val btnHomeId = R.id.btnHome
                val btnHome = ViewBindings.findChildViewById<View>(view, btnHomeId) as ImageView? ?: return missingView(view, btnHomeId)

                val layoutId = R.id.content_layout
                ViewBindings.findChildViewById<View>(view, layoutId) as ConstraintLayout? ?: return missingView(view, layoutId)

                val imgNewId = R.id.imgNew
                ViewBindings.findChildViewById<View>(view, imgNewId) as ImageView? ?: return missingView(view, imgNewId)

                val imgResultId = R.id.imgResult
                val imgResult = ViewBindings.findChildViewById<View>(view, imgResultId) as ShapeableImageView? ?: return missingView(view, imgResultId)

                val ivActionId = R.id.ivAction
                ViewBindings.findChildViewById<View>(view, ivActionId) as AppCompatImageView? ?: return missingView(view, ivActionId)

                val tvActionId = R.id.tvAction
                ViewBindings.findChildViewById<View>(view, tvActionId) as TextView? ?: return missingView(view, tvActionId)

                val tvNewImageId = R.id.tvNewImage
                ViewBindings.findChildViewById<View>(view, tvNewImageId) as TextView? ?: return missingView(view, tvNewImageId)

                val tvOutputSizeId = R.id.tvOutputSize
                val tvOutputSize = ViewBindings.findChildViewById<View>(view, tvOutputSizeId) as TextView? ?: return missingView(view, tvOutputSizeId)

                val tvShareId = R.id.tvShare
                val tvShare = ViewBindings.findChildViewById<View>(view, tvShareId) as LinearLayout? ?: return missingView(view, tvShareId)

                val vBottomId = R.id.vBottom
                ViewBindings.findChildViewById<View>(view, vBottomId) as LinearLayout? ?: return missingView(view, vBottomId)

                val vNewId = R.id.vNew
                val vNew = ViewBindings.findChildViewById<View>(view, vNewId) as LinearLayout? ?: return missingView(view, vNewId)

                val viewDividerId = R.id.viewDivider
                // No cast follows this lookup, so any view class under viewDivider is accepted.
                val viewDivider = ViewBindings.findChildViewById<View>(view, viewDividerId) ?: return missingView(view, viewDividerId)
                // The root is cast to LinearLayout, so the layout's top element must be one. The
                // constructor arguments are positional and must keep the order of the binding's
                // parameters.
                return DialogSaveFinishBinding(view as LinearLayout, adView, banner, btnClose, btnHome, imgResult, tvOutputSize, tvShare, vNew, viewDivider)
            }

            // Layer editor screen: the root and the children from back through view_preview_outer
            // go into ActivityLayerEditorBinding.
            1 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_layer_editor, null, false)
                val backId = R.id.back
                val back = ViewBindings.findChildViewById<View>(view, backId) as ImageView? ?: return missingView(view, backId)
                val layerPreviewId = R.id.layer_preview
                // Here layer_preview must be an EditorPreviewView, while the resize branch expects
                // the same id as a ResizePreviewView. Each lookup sees only the hierarchy inflated
                // in its own branch, so the shared name causes no clash.
                val layerPreview = ViewBindings.findChildViewById<View>(view, layerPreviewId) as EditorPreviewView? ?: return missingView(view, layerPreviewId)
                val layerPreviewContainerId = R.id.layer_preview_container
                val layerPreviewContainer =
                    ViewBindings.findChildViewById<View>(view, layerPreviewContainerId) as EditorPreviewLayout? ?: return missingView(view, layerPreviewContainerId)
                val layerPreviewThumbnailId = R.id.layer_preview_thumbnail
                val layerPreviewThumbnail =
                    ViewBindings.findChildViewById<View>(view, layerPreviewThumbnailId) as ShapeableImageView? ?: return missingView(view, layerPreviewThumbnailId)
                val menuBackgroundId = R.id.menu_background
                val menuBackground = ViewBindings.findChildViewById<View>(view, menuBackgroundId) as EditorMenuBackgroundView? ?: return missingView(view, menuBackgroundId)
                val menuImageId = R.id.menu_image
                val menuImage = ViewBindings.findChildViewById<View>(view, menuImageId) as EditorMenuImageView? ?: return missingView(view, menuImageId)
                val menuLayoutId = R.id.menu_layout
                val menuLayout = ViewBindings.findChildViewById<View>(view, menuLayoutId) as EditorMenuLayout? ?: return missingView(view, menuLayoutId)
                val menuMainId = R.id.menu_main
                val menuMain = ViewBindings.findChildViewById<View>(view, menuMainId) as EditorMenuMainView? ?: return missingView(view, menuMainId)
                val menuTextId = R.id.menu_text
                val menuText = ViewBindings.findChildViewById<View>(view, menuTextId) as EditorMenuTextView? ?: return missingView(view, menuTextId)
                val redoId = R.id.redo
                val redo = ViewBindings.findChildViewById<View>(view, redoId) as ImageView? ?: return missingView(view, redoId)
                val saveId = R.id.save
                val save = ViewBindings.findChildViewById<View>(view, saveId) as TextView? ?: return missingView(view, saveId)
                val subMenuAdjustId = R.id.sub_menu_adjust
                val subMenuAdjust = ViewBindings.findChildViewById<View>(view, subMenuAdjustId) as EditorSubmenuAdjustView? ?: return missingView(view, subMenuAdjustId)
                val subMenuOutlineId = R.id.sub_menu_outline
                val subMenuOutline = ViewBindings.findChildViewById<View>(view, subMenuOutlineId) as EditorSubMenuOutlineView? ?: return missingView(view, subMenuOutlineId)
                val subMenuShadowId = R.id.sub_menu_shadow
                val subMenuShadow = ViewBindings.findChildViewById<View>(view, subMenuShadowId) as EditorSubMenuShadowView? ?: return missingView(view, subMenuShadowId)
                val subMenuTransformId = R.id.sub_menu_transform
                val subMenuTransform = ViewBindings.findChildViewById<View>(view, subMenuTransformId) as EditorSubMenuTransformView? ?: return missingView(view, subMenuTransformId)
                val toolbarId = R.id.toolbar
                // This is androidx.appcompat.widget.Toolbar; a platform android.widget.Toolbar
                // under this id would fail the cast.
                val toolbar = ViewBindings.findChildViewById<View>(view, toolbarId) as Toolbar? ?: return missingView(view, toolbarId)
                val undoId = R.id.undo
                val undo = ViewBindings.findChildViewById<View>(view, undoId) as ImageView? ?: return missingView(view, undoId)
                val viewPreviewOuterId = R.id.view_preview_outer
                // Like viewDivider in the dialog branch, view_preview_outer is accepted as any
                // View.
                val viewPreviewOuter = ViewBindings.findChildViewById<View>(view, viewPreviewOuterId) ?: return missingView(view, viewPreviewOuterId)
                // The root is cast to ConstraintLayout. Because the arguments are positional,
                // adding or reordering views in the binding means updating this call in the same
                // order.
                return ActivityLayerEditorBinding(
                    view as ConstraintLayout, back, layerPreview,
                    layerPreviewContainer, layerPreviewThumbnail,
                    menuBackground, menuImage, menuLayout, menuMain,
                    menuText, redo, save, subMenuAdjust, subMenuOutline,
                    subMenuShadow, subMenuTransform, toolbar, undo, viewPreviewOuter
                )
            }

            // Layer resize screen: layer_preview must resolve to a ResizePreviewView here, and
            // rcv_options must be an EpoxyRecyclerView.
            2 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_layer_resize, null, false)
                val imageTransparentId = R.id.image_transparent
                ViewBindings.findChildViewById<View>(view, imageTransparentId) as ImageView? ?: return missingView(view, imageTransparentId)
                val layerContainerId = R.id.layer_container
                val layerContainer = ViewBindings.findChildViewById<View>(view, layerContainerId) as CardView? ?: return missingView(view, layerContainerId)
                val layerContainerWrapperId = R.id.layer_container_wrapper
                ViewBindings.findChildViewById<View>(view, layerContainerWrapperId) as ConstraintLayout? ?: return missingView(view, layerContainerWrapperId)
                val layerPreviewId = R.id.layer_preview
                val layerPreview = ViewBindings.findChildViewById<View>(view, layerPreviewId) as ResizePreviewView? ?: return missingView(view, layerPreviewId)
                val messageSuccessId = R.id.message_success
                val messageSuccess = ViewBindings.findChildViewById<View>(view, messageSuccessId) as LinearLayout? ?: return missingView(view, messageSuccessId)
                val rcvOptionsId = R.id.rcv_options
                val rcvOptions = ViewBindings.findChildViewById<View>(view, rcvOptionsId) as EpoxyRecyclerView? ?: return missingView(view, rcvOptionsId)
                val sizeContainerId = R.id.size_container
                ViewBindings.findChildViewById<View>(view, sizeContainerId) as LinearLayout? ?: return missingView(view, sizeContainerId)
                val tabLayoutId = R.id.tab_layout
                ViewBindings.findChildViewById<View>(view, tabLayoutId) as LinearLayout? ?: return missingView(view, tabLayoutId)
                val toolbarId = R.id.toolbar
                ViewBindings.findChildViewById<View>(view, toolbarId) as Toolbar? ?: return missingView(view, toolbarId)
                val tvCancelId = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<View>(view, tvCancelId) as TextView? ?: return missingView(view, tvCancelId)
                val tvCustomSizeId = R.id.tv_custom_size
                val tvCustomSize = ViewBindings.findChildViewById<View>(view, tvCustomSizeId) as TextView? ?: return missingView(view, tvCustomSizeId)
                val tvDoneId = R.id.tv_done
                val tvDone = ViewBindings.findChildViewById<View>(view, tvDoneId) as TextView? ?: return missingView(view, tvDoneId)
                val tvFillId = R.id.tv_fill
                val tvFill = ViewBindings.findChildViewById<View>(view, tvFillId) as TextView? ?: return missingView(view, tvFillId)
                val tvFitId = R.id.tv_fit
                val tvFit = ViewBindings.findChildViewById<View>(view, tvFitId) as TextView? ?: return missingView(view, tvFitId)
                val tvSizeId = R.id.tv_size
                val tvSize = ViewBindings.findChildViewById<View>(view, tvSizeId) as TextView? ?: return missingView(view, tvSizeId)
                // The root is cast to ConstraintLayout, followed by the found views in the order
                // of the constructor's parameters.
                return ActivityLayerResizeBinding(
                    view as ConstraintLayout, layerContainer,
                    layerPreview, messageSuccess, rcvOptions,
                    tvCancel, tvCustomSize, tvDone, tvFill, tvFit, tvSize
                )
            }

            // Main screen: bottom_navigation must be a Material BottomNavigationView and
            // nav_host_fragment a FragmentContainerView, or the cast throws.
            3 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_main, null, false)
                val bottomNavigationId = R.id.bottom_navigation
                val bottomNavigation = ViewBindings.findChildViewById<View>(view, bottomNavigationId) as BottomNavigationView? ?: return missingView(view, bottomNavigationId)
                val navHostFragmentId = R.id.nav_host_fragment
                ViewBindings.findChildViewById<View>(view, navHostFragmentId) as FragmentContainerView? ?: return missingView(view, navHostFragmentId)
                return ActivityMainBinding(view as ConstraintLayout, bottomNavigation)
            }

            // Removing-background screen: lottie_scan must be a LottieAnimationView, while
            // lottie_scan_preview only needs to be an ImageView.
            4 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_removing_background, null, false)
                val lottieScanId = R.id.lottie_scan
                ViewBindings.findChildViewById<View>(view, lottieScanId) as LottieAnimationView? ?: return missingView(view, lottieScanId)
                val lottieScanPreviewId = R.id.lottie_scan_preview
                val lottieScanPreview = ViewBindings.findChildViewById<View>(view, lottieScanPreviewId) as ImageView? ?: return missingView(view, lottieScanPreviewId)
                val tvCancelId = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<View>(view, tvCancelId) as TextView? ?: return missingView(view, tvCancelId)
                val tvMessageId = R.id.tv_message
                val tvMessage = ViewBindings.findChildViewById<View>(view, tvMessageId) as TextView? ?: return missingView(view, tvMessageId)
                // tv_cancel has the same id name as in the resize branch. The lookup searches only
                // this layout, so the two never meet.
                return ActivityRemovingBackgroundBinding(view as ConstraintLayout, lottieScanPreview, tvCancel, tvMessage)
            }

            else -> {
                // Fallback for every layoutIndex not matched above, which builds the settings
                // screen. Its banner must be an UnlockProBannerView and its watermark switch a
                // SwitchMaterial.
                val view = activity.layoutInflater.inflate(R.layout.activity_setting, null, false)
                val bannerUnlockProId = R.id.bannerUnlockPro
                val bannerUnlockPro = ViewBindings.findChildViewById<View>(view, bannerUnlockProId) as UnlockProBannerView? ?: return missingView(view, bannerUnlockProId)
                val ibBackId = R.id.ibBack
                val ibBack = ViewBindings.findChildViewById<View>(view, ibBackId) as ImageButton? ?: return missingView(view, ibBackId)
                val imBrandId = R.id.im_brand
                val imBrand = ViewBindings.findChildViewById<View>(view, imBrandId) as TextView? ?: return missingView(view, imBrandId)
                val layoutFeedbackId = R.id.layoutFeedback
                val layoutFeedback = ViewBindings.findChildViewById<View>(view, layoutFeedbackId) as LinearLayout? ?: return missingView(view, layoutFeedbackId)
                val layoutPremiumPlanId = R.id.layoutPremiumPlan
                val layoutPremiumPlan = ViewBindings.findChildViewById<View>(view, layoutPremiumPlanId) as LinearLayout? ?: return missingView(view, layoutPremiumPlanId)
                val layoutPremiumPlanDividerId = R.id.layoutPremiumPlan_divider
                // No cast follows this lookup, so the divider is accepted as any View and passed
                // on as such.
                val layoutPremiumPlanDivider =
                    ViewBindings.findChildViewById<View>(view, layoutPremiumPlanDividerId) ?: return missingView(view, layoutPremiumPlanDividerId)
                val layoutPrivacyPolicyId = R.id.layoutPrivacyPolicy
                val layoutPrivacyPolicy = ViewBindings.findChildViewById<View>(view, layoutPrivacyPolicyId) as LinearLayout? ?: return missingView(view, layoutPrivacyPolicyId)
                val layoutPrivacySettingsId = R.id.layoutPrivacySettings
                val layoutPrivacySettings =
                    ViewBindings.findChildViewById<View>(view, layoutPrivacySettingsId) as LinearLayout? ?: return missingView(view, layoutPrivacySettingsId)
                val layoutRateId = R.id.layoutRate
                val layoutRate = ViewBindings.findChildViewById<View>(view, layoutRateId) as LinearLayout? ?: return missingView(view, layoutRateId)
                val layoutShareId = R.id.layoutShare
                val layoutShare = ViewBindings.findChildViewById<View>(view, layoutShareId) as LinearLayout? ?: return missingView(view, layoutShareId)
                val layoutToSId = R.id.layoutToS
                val layoutToS = ViewBindings.findChildViewById<View>(view, layoutToSId) as LinearLayout? ?: return missingView(view, layoutToSId)
                val layoutWatermarkId = R.id.layoutWatermark
                val layoutWatermark = ViewBindings.findChildViewById<View>(view, layoutWatermarkId) as LinearLayout? ?: return missingView(view, layoutWatermarkId)
                val switchWatermarkId = R.id.switchWatermark
                val switchWatermark = ViewBindings.findChildViewById<View>(view, switchWatermarkId) as SwitchMaterial? ?: return missingView(view, switchWatermarkId)
                val toolbarId = R.id.toolbar
                ViewBindings.findChildViewById<View>(view, toolbarId) as Toolbar? ?: return missingView(view, toolbarId)
                val tvAppVersionId = R.id.tvAppVersion
                val tvAppVersion = ViewBindings.findChildViewById<View>(view, tvAppVersionId) as TextView? ?: return missingView(view, tvAppVersionId)
                val tvProTitleId = R.id.tvProTitle
                val tvProTitle = ViewBindings.findChildViewById<View>(view, tvProTitleId) as TextView? ?: return missingView(view, tvProTitleId)
                // The root is cast to ConstraintLayout. The divider passes through as a plain
                // View, and the rest keep the order of the constructor's parameters.
                return ActivitySettingBinding(
                    view as ConstraintLayout, bannerUnlockPro, ibBack,
                    imBrand, layoutFeedback, layoutPremiumPlan,
                    layoutPremiumPlanDivider, layoutPrivacyPolicy, layoutPrivacySettings,
                    layoutRate, layoutShare, layoutToS, layoutWatermark,
                    switchWatermark, tvAppVersion, tvProTitle
                )
            }
        }
    }

    /**
     * Declared to return Nothing, so it can sit on the right of each elvis and end the branch.
     * getResourceName gives the full name in the form package:id/entry; for example, the message
     * ends in id/btnHome when that child is absent.
     */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
