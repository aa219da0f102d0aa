/*
 * Serves two home buttons chosen by kind; the add-photo tap is logged to Firebase Analytics before
 * the picker is requested.
 */
package homebase

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.magiccut.screen.home.home.HomeFragment

/** Home buttons: kind 0 add photo (closes the tutorial, opens the picker), 1 the logo (scrolls to the top). */
class HomeButtonClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            // The tutorial is hidden before the picker opens.
            fragment.hideTutorial()
            Firebase.analytics.logEvent("HOMEPAGE_CLICK_ADD_PHOTO", Bundle())
            HomeFragment.requestImagePick(fragment)
        } else {
            // Every kind other than 0 lands here.
            fragment.getRecyclerView().smoothScrollToPosition(0)
        }
    }
}
