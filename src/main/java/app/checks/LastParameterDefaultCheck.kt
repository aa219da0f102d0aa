package app.checks

import oi.b1_2
import oi.v_2
import ri.y0_2

/**
 * Returns null when the check passes, otherwise the error message.
 */
val lastParameterShouldNotHaveDefaultValue = object : (v_2) -> String? {
    override fun invoke(functionDescriptor: v_2): String? {
        // A function with no parameters gives null here, which fails the check.
        val lastParameter: b1_2? = functionDescriptor.A().lastOrNull()
        // Valid only when a last parameter exists, has no default value and is not a vararg
        return when {
            lastParameter != null && !tj.d_2.a(lastParameter) && (lastParameter as y0_2).j == null -> null
            else -> "last parameter should not have a default value or be a vararg"
        }
    }
}
