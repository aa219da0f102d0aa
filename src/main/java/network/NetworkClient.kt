package network

import android.content.Context
import app.network.ApiError
import app.network.ApiResponse
import app.network.ApiSuccess
import ixvelio.app.magiccut.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

/**
 * Plain HTTP + JSON client of the template web service. The base URL is a setting: the preference
 * [KEY_BASE_URL] in the "snap_edit" preferences, else the string resource template_base_url.
 */
class NetworkClient(private val context: Context) {

    val baseUrl: String
        get() = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_BASE_URL, null)
            ?: context.getString(R.string.template_base_url)

    /** GET [path] under the base URL with [query]; the JSON object it answers. Blocks: call off the main thread. */
    fun getJson(path: String, query: Map<String, String> = emptyMap()): ApiResponse<JSONObject> {
        val params = query.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        val address = baseUrl.trimEnd('/') + "/" + path.trimStart('/') + (if (params.isEmpty()) "" else "?$params")
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(address).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            val code = connection.responseCode
            if (code !in 200..299) {
                ApiError(code, connection.responseMessage)
            } else {
                ApiSuccess(JSONObject(connection.inputStream.bufferedReader().use { it.readText() }))
            }
        } catch (e: IOException) {
            ApiError(-1, e.message)
        } catch (e: JSONException) {
            ApiError(-1, e.message)
        } finally {
            connection?.disconnect()
        }
    }

    companion object {
        const val PREFS = "snap_edit"
        const val KEY_BASE_URL = "template_base_url"
        private const val TIMEOUT_MS = 10_000
    }
}
