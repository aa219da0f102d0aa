// Stand-in for the template web service: a local HTTP server on 127.0.0.1 serving the data file
// src/main/assets/template_service.json. GET /categories?page=N (empty = first) answers
// {"nextPage", "data"}; GET /config the app's config; GET /thumbnails/<templateId>.png a PNG in the
// template's background colour. "{{base}}" in the data file becomes the server's address.
package templateservice

import android.content.Context
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import network.NetworkClient
import org.json.JSONArray
import org.json.JSONObject

class TemplateServiceStub private constructor(dataText: String) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    private val data = JSONObject(dataText.replace("{{base}}", baseUrl))
    private val categories: JSONArray = data.getJSONArray("categories")
    private val pageSize = data.getInt("pageSize")

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange, exchange.requestURI.path)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    private fun handle(exchange: HttpExchange, path: String) {
        if (path == "/config") return send(exchange, 200, data.getJSONObject("config").toString().toByteArray())
        if (path == "/categories") {
            val pageText = exchange.requestURI.query.orEmpty().substringAfter("page=", "").substringBefore('&')
            val page = pageText.ifEmpty { "0" }.toIntOrNull()?.takeIf { it >= 0 } ?: return send(exchange, 400, ByteArray(0))
            val items = JSONArray()
            val from = page * pageSize
            for (i in from until minOf(from + pageSize, categories.length())) items.put(categories.get(i))
            val next: Any = if (from + pageSize < categories.length()) (page + 1).toString() else JSONObject.NULL
            return send(exchange, 200, JSONObject().put("nextPage", next).put("data", items).toString().toByteArray())
        }
        val id = path.removePrefix("/thumbnails/").removeSuffix(".png")
        val template = (0 until categories.length()).flatMap { c ->
            categories.getJSONObject(c).getJSONArray("templates").let { t -> (0 until t.length()).map { t.getJSONObject(it) } }
        }.firstOrNull { it.getString("id") == id } ?: return send(exchange, 404, ByteArray(0))
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val rgb = template.getJSONObject("background").getString("color").removePrefix("#").toInt(16)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
        send(exchange, 200, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray) {
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }

    fun stop() = server.stop(0)

    companion object {
        /** Starts the server and points the app's base-URL setting (NetworkClient.KEY_BASE_URL) at it. */
        @JvmStatic
        fun start(context: Context): TemplateServiceStub {
            val stub = TemplateServiceStub(context.assets.open("template_service.json").bufferedReader().use { it.readText() })
            context.getSharedPreferences(NetworkClient.PREFS, 0).edit().putString(NetworkClient.KEY_BASE_URL, stub.baseUrl).commit()
            return stub
        }
    }
}
