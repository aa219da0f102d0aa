/*
 * ApiError extends ApiResponse<Nothing>, so one error value fits a response of any body type.
 */
package app.network

/** The result of a call to the template service: [ApiSuccess] with its body, or [ApiError]. */
sealed class ApiResponse<out T>

class ApiSuccess<out T>(val body: T) : ApiResponse<T>()

/** [code] is the HTTP status, or -1 when no answer came (no connection, bad JSON). */
class ApiError(val code: Int, val message: String?) : ApiResponse<Nothing>()
