/*
 * Reads the lock at every tap, so unlocking the layer lets the next pick through at once.
 */
package editormenu

/**
 * The colour row's tap handler of a layer menu: passes the picked "#RRGGBB" on, except while the
 * menu's layer is locked.
 */
class ColorSelectionCallbacks(
    private val onColor: (String) -> Unit,
    private val menuView: BaseEditorMenuView,
) : (String) -> Unit {
    override fun invoke(color: String) {
        if (!menuView.getMenuItem().isLocked) onColor(color)
    }
}
