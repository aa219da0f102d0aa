package ixvelio.app.magiccut.screen.editor.main

import editorstate.ItemState

/** Undo and redo over the editor's states. */
class EditorHistory(initial: ItemState, private val limit: Int = 50) {
    var current: ItemState = initial
        private set
    private val undoStack = ArrayDeque<ItemState>()
    private val redoStack = ArrayDeque<ItemState>()
    private var mergeKey: String? = null

    val canUndo: Boolean get() = undoStack.isNotEmpty()
    val canRedo: Boolean get() = redoStack.isNotEmpty()

    /** Makes [state] current; false when it changes nothing. */
    fun push(state: ItemState, key: String? = null): Boolean {
        if (state == current) return false
        if (key == null || key != mergeKey || undoStack.isEmpty()) {
            undoStack.addLast(current)
            if (undoStack.size > limit) undoStack.removeFirst()
        }
        redoStack.clear()
        current = state
        mergeKey = key
        return true
    }

    /** Ends the running merge, so the next change is a step of its own. */
    fun endMerge() {
        mergeKey = null
    }

    fun undo(): ItemState? {
        val state = undoStack.removeLastOrNull() ?: return null
        redoStack.addLast(current)
        current = state
        mergeKey = null
        return state
    }

    fun redo(): ItemState? {
        val state = redoStack.removeLastOrNull() ?: return null
        undoStack.addLast(current)
        current = state
        mergeKey = null
        return state
    }
}
