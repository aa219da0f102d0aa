/*
 * Passes the home screen's category requests straight through to TemplateService.
 */
package repository

import app.network.ApiResponse
import template.CategoryPage
import template.TemplateService

/** The home screen's remote data: categories from the template service. */
class RemoteRepository(private val service: TemplateService) {

    suspend fun getCategories(page: String): ApiResponse<CategoryPage> = service.getCategories(page)
}
