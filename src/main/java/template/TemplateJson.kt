package template

import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.data.template.TemplateElement
import org.json.JSONArray
import org.json.JSONObject

/** Reads the template service's JSON (field names as in the data classes). */
object TemplateJson {

    fun page(json: JSONObject) = CategoryPage(json.str("nextPage"), json.optJSONArray("data")?.map(::category))

    fun category(json: JSONObject) = HomeTemplateCategory(
        id = json.getString("id"),
        title = json.str("title"),
        templates = json.optJSONArray("templates")?.map(::template).orEmpty(),
        gridCol = json.str("gridCol"),
        isPro = json.optBoolean("isPro", false),
    )

    fun template(json: JSONObject): Template {
        val ratio = json.optJSONObject("aspectRatio")
        val background = json.optJSONObject("background") ?: JSONObject()
        return Template(
            id = json.getString("id"),
            title = json.str("title"),
            titleIdName = json.str("titleIdName"),
            thumbnailUrl = json.str("thumbnailUrl"),
            requiredPro = json.bool("requiredPro"),
            shouldPickImage = json.bool("shouldPickImage"),
            elements = json.optJSONArray("elements")?.map(::element),
            aspectRatio = AspectRatio(ratio?.optInt("width", 1) ?: 1, ratio?.optInt("height", 1) ?: 1),
            background = Background(
                background.str("color"), background.str("imageUrl"), background.str("imageUri"),
                background.bool("isLocked"), background.str("title"),
            ),
            unit = json.str("unit"),
            updatedAt = if (json.isNull("updatedAt")) null else json.getLong("updatedAt"),
        )
    }

    fun element(json: JSONObject) = TemplateElement(
        id = json.getInt("id"),
        type = json.optString("type", TemplateElement.TYPE_IMAGE),
        imageUri = json.str("imageUri"),
        text = json.str("text"),
        x = json.optDouble("x", 0.5).toFloat(),
        y = json.optDouble("y", 0.5).toFloat(),
        width = json.optDouble("width", 0.5).toFloat(),
        height = json.optDouble("height", 0.5).toFloat(),
        rotation = json.optDouble("rotation", 0.0).toFloat(),
        isPlaceholder = json.optBoolean("isPlaceholder", false),
        textColor = json.str("textColor"),
        textSize = if (json.isNull("textSize")) null else json.getDouble("textSize").toFloat(),
        extras = json.optJSONObject("extras")?.let { e -> e.keys().asSequence().associateWith { e.getString(it) } }.orEmpty(),
    )

    private fun JSONObject.str(name: String): String? = if (isNull(name)) null else getString(name)

    private fun JSONObject.bool(name: String): Boolean? = if (isNull(name)) null else getBoolean(name)

    private fun <T> JSONArray.map(transform: (JSONObject) -> T): List<T> = (0 until length()).map { transform(getJSONObject(it)) }
}
