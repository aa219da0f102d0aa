// Stand-in for the template web service (home categories page by page, the app's version config and
// template thumbnails): a small local HTTP server on 127.0.0.1, serving the data file
// src/main/assets/template_service.json. start() points the app's base-URL setting at it.
package templateservice

import android.content.Context
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO
import network.NetworkClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * GET /categories?page=N (N empty = first page) answers {"nextPage": "N+1" or null, "data": [categories]};
 * GET /config answers the data file's "config"; GET /thumbnails/<templateId>.png a PNG in the template's
 * background colour. "{{base}}" in the data file becomes the server's own address.
 */
class TemplateServiceStub private constructor(dataText: String) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The server's address, ending with "/". */
    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    private val data = JSONObject(dataText.replace("{{base}}", baseUrl))
    private val categories: JSONArray = data.getJSONArray("categories")
    private val pageSize = data.optInt("pageSize", 2)

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            path == "/categories" -> {
                val page = query(exchange)["page"].orEmpty().ifEmpty { "0" }.toIntOrNull()
                if (page == null || page < 0) return send(exchange, 400, "text/plain", "bad page".toByteArray())
                val from = page * pageSize
                val items = JSONArray()
                for (i in from until minOf(from + pageSize, categories.length())) items.put(categories.get(i))
                val next = if (from + pageSize < categories.length()) (page + 1).toString() else null
                val body = JSONObject().put("nextPage", next ?: JSONObject.NULL).put("data", items)
                send(exchange, 200, JSON, body.toString().toByteArray())
            }
            path == "/config" -> send(exchange, 200, JSON, data.getJSONObject("config").toString().toByteArray())
            path.startsWith("/thumbnails/") && path.endsWith(".png") -> {
                val colour = templateColour(path.removePrefix("/thumbnails/").removeSuffix(".png"))
                    ?: return send(exchange, 404, "text/plain", "no such template".toByteArray())
                send(exchange, 200, "image/png", thumbnail(colour))
            }
            else -> send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun templateColour(id: String): Int? {
        for (c in 0 until categories.length()) {
            val templates = categories.getJSONObject(c).optJSONArray("templates") ?: continue
            for (t in 0 until templates.length()) {
                val template = templates.getJSONObject(t)
                if (template.getString("id") == id) {
                    val colour = template.optJSONObject("background")?.optString("color").orEmpty()
                    return colour.removePrefix("#").toIntOrNull(16) ?: 0xCCCCCC
                }
            }
        }
        return null
    }

    private fun thumbnail(rgb: Int): ByteArray {
        val image = BufferedImage(THUMB_SIZE, THUMB_SIZE, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until THUMB_SIZE) for (y in 0 until THUMB_SIZE) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }

    fun stop() {
        server.stop(0)
    }

    companion object {
        const val DATA_ASSET = "template_service.json"
        private const val JSON = "application/json; charset=utf-8"
        private const val THUMB_SIZE = 64

        /**
         * Starts the server with the app's data file and points the app's base-URL setting (the
         * "snap_edit" preference NetworkClient.KEY_BASE_URL) at it.
         */
        @JvmStatic
        fun start(context: Context): TemplateServiceStub {
            val text = context.assets.open(DATA_ASSET).bufferedReader().use { it.readText() }
            val stub = TemplateServiceStub(text)
            context.getSharedPreferences(NetworkClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(NetworkClient.KEY_BASE_URL, stub.baseUrl).commit()
            return stub
        }
    }
}
