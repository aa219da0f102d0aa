package app.checks

import oi.v_2
import ri.e_2

val receiverTypeCheck = object : (v_2) -> String? {
    override fun invoke(descriptor: v_2): String? = if (run {
            // Falls back to I() only when E() returns null.
            val receiver = descriptor.E() ?: descriptor.I()
            if (receiver != null) {
                val returnType = descriptor.getReturnType()
                // A missing receiver or a null return type also fails the check.
                if (returnType != null && ek.e_2.a.c(returnType, (receiver as e_2).getType())) {
                    return@run true
                }
            }
            return@run false
        }) null
        else
            "receiver must be a supertype of the return type"
}
