/*
 * Creates values for HomeFragment on demand, chosen by kind: 0 launches ImagePickerActivity and
 * returns Unit, 1 builds an ImagePickerLauncher and anything else builds a NotificationPermission,
 * both on the fragment's activity.
 */
package app.home

import android.content.Intent
import permission.NotificationPermission
import ixvelio.app.magiccut.screen.home.home.HomeFragment
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.picker.ImagePickerLauncher

class HomeLazyFactory(
    private val fragment: HomeFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val intent = Intent(fragment.requireContext(), ImagePickerActivity::class.java)
                // Each invoke with kind 0 launches the picker again.
                fragment.pickerActivityLauncher.launch(intent)
                return Unit
            }

            1 -> return ImagePickerLauncher(fragment.requireActivity())

            else -> return NotificationPermission(fragment.requireActivity())
        }
    }
}
