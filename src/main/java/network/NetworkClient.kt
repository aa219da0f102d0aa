/*
 * Makes blocking GET requests to the template service and parses 2xx bodies as JSON objects. Every
 * outcome becomes an ApiResponse: ApiError carries the HTTP status, or -1 for any exception.
 */
package network

import android.content.Context
import app.network.ApiError
import app.network.ApiResponse
import app.network.ApiSuccess
import ixvelio.app.magiccut.R
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/** HTTP + JSON client of the template service; base URL: preference [KEY_BASE_URL] of "snap_edit", else R.string.template_base_url. */
class NetworkClient(private val context: Context) {

    /**
     * The base URL is read on every access, so a changed preference applies to the next request.
     */
    val baseUrl: String
        get() = context.getSharedPreferences(PREFS, 0).getString(KEY_BASE_URL, null) ?: context.getString(R.string.template_base_url)

    /** GET [path]?[query] under the base URL; blocks, so call it off the main thread. */
    fun getJson(path: String, query: Map<String, String> = emptyMap()): ApiResponse<JSONObject> {
        // Only values are URL-encoded: {"page" to "a b"} gives "?page=a+b". The "?" prefix is
        // added even for an empty map.
        val params = query.entries.joinToString("&", "?") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        var connection: HttpURLConnection? = null
        return try {
            // trimEnd stops a doubled slash when the base URL ends in "/".
            connection = URL(baseUrl.trimEnd('/') + "/" + path + params).openConnection() as HttpURLConnection
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            // A status outside 200..299 returns its code and message without reading the body.
            if (connection.responseCode !in 200..299) ApiError(connection.responseCode, connection.responseMessage)
            else ApiSuccess(JSONObject(connection.inputStream.bufferedReader().use { it.readText() }))
        } catch (e: Exception) {
            // Connection failures, timeouts and bodies that are not a JSON object all map to -1
            // with the exception's message.
            ApiError(-1, e.message)
        } finally {
            // Runs in every case, including failures, so the connection is always released.
            connection?.disconnect()
        }
    }

    companion object {
        const val PREFS = "snap_edit"
        const val KEY_BASE_URL = "template_base_url"
    }
}
