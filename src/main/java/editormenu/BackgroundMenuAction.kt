/*
 * Maps a background-menu action, chosen by index, onto the menu view's callbacks.
 */
package editormenu

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView

/**
 * One action of the background menu: 0 replace, 1 transform, 2 lock, 3 delete, 4 unlock go to
 * [EditorMenuBackgroundView.callback] with their key; 5 passes the picked colour to replaceColorCallback.
 */
class BackgroundMenuAction(private val view: EditorMenuBackgroundView, private val index: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        if (index == 5) {
            // Index 5 needs a String argument.
            view.replaceColorCallback?.invoke(arg as String)
            return
        }
        // Indexes 0 to 4 pick their key from KEYS by position, and arg is ignored.
        view.callback?.invoke(view.getMenuItem(), KEYS[index])
    }

    companion object {
        val KEYS = listOf("replace", "transform", "lock", "delete", "unlock")
    }
}
