/*
 * Requests category pages and the app config from the template service through NetworkClient on
 * IO, and parses categories with TemplateJson.
 */
package template

import app.network.ApiError
import app.network.ApiResponse
import app.network.ApiSuccess
import ixvelio.app.magiccut.data.HomeTemplateCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkClient

/** One page of categories; [nextPage] is null after the last. */
data class CategoryPage(val nextPage: String?, val data: List<HomeTemplateCategory>?)

/** The template web service: categories page by page, and the app's config. */
class TemplateService(private val client: NetworkClient) {

    /** The categories of [page] ("" = the first). */
    suspend fun getCategories(page: String): ApiResponse<CategoryPage> = withContext(Dispatchers.IO) {
        // HTTP errors pass through unchanged, and a body that fails to parse becomes ApiError(-1).
        // An empty page asks for the first page.
        when (val response = client.getJson("categories", mapOf("page" to page))) {
            is ApiSuccess -> runCatching { ApiSuccess(TemplateJson.page(response.body)) }.getOrElse { ApiError(-1, it.message) }
            is ApiError -> response
        }
    }

    /** The app's config as raw JSON, null when it cannot be had. */
    suspend fun getAppConfig(): String? = withContext(Dispatchers.IO) {
        (client.getJson("config") as? ApiSuccess)?.body?.toString()
    }
}
