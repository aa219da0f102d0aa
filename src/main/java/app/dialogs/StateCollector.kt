/*
 * Hands the dialog's view-model state flow and the stateAction handler to collectStates.
 */
package app.dialogs

import util.ViewBindingUtils

internal suspend fun collectStateFlow(fragment: TierSelectDialog) {
    ViewBindingUtils.collectStates(fragment.viewModel.stateFlow, stateAction(fragment))
}
