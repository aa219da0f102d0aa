/*
 * Loads the next page of categories into an export view model, or emits a no-network error and
 * stops when offline.
 */
package app.home

import app.error.NoNetworkError
import app.network.ApiError
import app.network.ApiSuccess
import app.util.isNetworkAvailable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ixvelio.app.magiccut.MagicCutApplication

suspend fun ExportViewModel.loadCategories() {
    if (!MagicCutApplication.getInstance().isNetworkAvailable()) {
        emitError(NoNetworkError())
        return
    }

    setLoading(true)
    // A missing page token is sent as an empty string, and nextPage stays null while the request
    // runs, so it holds the server's next token only after a success.
    val currentPage = nextPage.orEmpty()
    nextPage = null
    when (val response = repository.getCategories(currentPage)) {
        is ApiSuccess -> {
            val body = response.body
            nextPage = body.nextPage
            // Appends only categories whose id is not already listed
            val list = categories.value.toMutableList().apply {
                addAll(
                    body.data.orEmpty().filterNot { item -> any { it.id == item.id } }.toList()
                )
            }
            categories.update { list }
        }
        is ApiError -> {
            handleFailure(response)
            // Puts back the token that was sent, so a later call asks for the same page again.
            nextPage = currentPage
        }
    }
    // Both branches wait 200 ms before onLoadFinished is called.
    delay(200)
    onLoadFinished()
}
