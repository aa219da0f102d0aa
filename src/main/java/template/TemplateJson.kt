/*
 * Maps the template service's JSON into CategoryPage, HomeTemplateCategory, Template and
 * TemplateElement. Required fields throw JSONException, and TemplateService turns that into
 * ApiError(-1). Optional fields fall back to null, false or fixed numbers.
 */
package template

import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.data.template.TemplateElement
import org.json.JSONArray
import org.json.JSONObject

/** Reads the template service's JSON (field names as in the data classes; missing = default). */
object TemplateJson {

    /**
     * A missing "data" array gives a null list; a missing nextPage gives null, which means the
     * last page.
     */
    fun page(json: JSONObject) = CategoryPage(json.str("nextPage"), json.optJSONArray("data")?.map(::category))

    /**
     * "id" is required. Missing templates give an empty list, and a missing isPro is false.
     */
    private fun category(json: JSONObject) = HomeTemplateCategory(
        json.getString("id"), json.str("title"), json.optJSONArray("templates")?.map(::template).orEmpty(),
        json.str("gridCol"), json.optBoolean("isPro"),
    )

    private fun template(json: JSONObject): Template {
        // aspectRatio and its integer width and height are required, so a template without them
        // fails the whole page.
        val ratio = json.getJSONObject("aspectRatio")
        // A missing background becomes three null fields rather than a null Background.
        val bg = json.optJSONObject("background") ?: JSONObject()
        return Template(
            json.getString("id"), json.str("title"), json.str("titleIdName"), json.str("thumbnailUrl"),
            json.optBoolean("requiredPro"), json.optBoolean("shouldPickImage"), json.optJSONArray("elements")?.map(::element),
            AspectRatio(ratio.getInt("width"), ratio.getInt("height")),
            Background(bg.str("color"), bg.str("imageUrl"), bg.str("imageUri")), json.str("unit"),
        )
    }

    private fun element(json: JSONObject) = TemplateElement(
        json.getInt("id"), json.getString("type"), json.str("imageUri"), json.str("text"),
        json.float("x", 0.5), json.float("y", 0.5), json.float("width", 0.5), json.float("height", 0.5),
        json.float("rotation", 0.0), json.optBoolean("isPlaceholder"), json.str("textColor"),
        if (json.isNull("textSize")) null else json.float("textSize", 0.0),
    )

    /**
     * Missing and JSON-null fields both give null; getString turns numbers and booleans into their
     * text.
     */
    private fun JSONObject.str(name: String): String? = if (isNull(name)) null else getString(name)

    private fun JSONObject.float(name: String, default: Double) = optDouble(name, default).toFloat()

    /**
     * Every entry must be a JSON object; anything else throws.
     */
    private fun <T> JSONArray.map(transform: (JSONObject) -> T) = (0 until length()).map { transform(getJSONObject(it)) }
}
