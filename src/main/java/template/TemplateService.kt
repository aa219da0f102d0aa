package template

import app.network.ApiError
import app.network.ApiResponse
import app.network.ApiSuccess
import ixvelio.app.magiccut.data.HomeTemplateCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkClient
import org.json.JSONException

/** One page of home categories; [nextPage] is null after the last page. */
data class CategoryPage(val nextPage: String?, val data: List<HomeTemplateCategory>?)

/** The template web service: home categories page by page (GET categories?page=) and the app's config (GET config). */
class TemplateService(private val client: NetworkClient) {

    /** The categories of [page]; an empty page is the first one. */
    suspend fun getCategories(page: String): ApiResponse<CategoryPage> = withContext(Dispatchers.IO) {
        when (val response = client.getJson("categories", mapOf("page" to page))) {
            is ApiSuccess -> try {
                ApiSuccess(TemplateJson.page(response.body))
            } catch (e: JSONException) {
                ApiError(-1, e.message)
            }
            is ApiError -> response
        }
    }

    /** The app's config as raw JSON (latest_app_version, version_config, ...), null when it cannot be had. */
    suspend fun getAppConfig(): String? = withContext(Dispatchers.IO) {
        (client.getJson("config") as? ApiSuccess)?.body?.toString()
    }
}
