/*
 * Binds a ViewStub layout once it is inflated. The add-photo button gets HomeClickHandler kind 3
 * and the close button gets kind 4; a missing view aborts with an exception.
 */
package app.home

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.home.home.HomeFragment
import androidx.viewbinding.ViewBindings

class HomeInflateListener(
    private val fragment: HomeFragment,
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        // Look up the stub's views; a missing one is reported by its resource name.
        var id = R.id.close
        val close = ViewBindings.findChildViewById<View>(inflated, R.id.close) as ImageView?
        if (close != null) {
            id = R.id.vAddPhoto
            val vAddPhoto = ViewBindings.findChildViewById<View>(inflated, R.id.vAddPhoto) as ExtendedFloatingActionButton?
            if (vAddPhoto != null) {
                // Throws ClassCastException if the root is not a ConstraintLayout.
                inflated as ConstraintLayout
                ixvelio.app.magiccut.util.ViewHelpers.onClick(vAddPhoto, HomeClickHandler(fragment, 3))
                ixvelio.app.magiccut.util.ViewHelpers.onClick(close, HomeClickHandler(fragment, 4))
                // Skips the throw below once both views are bound.
                return
            }
        }
        val resourceName = inflated.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
