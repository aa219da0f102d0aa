/*
 * Check that returns null when the function's return type is a subtype of its receiver's type, and
 * otherwise returns a message.
 */
package app.checks

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

val receiverTypeCheck = object : (FunctionDescriptor) -> String? {
    override fun invoke(descriptor: FunctionDescriptor): String? = if (run {
            // Falls back to the dispatch receiver only when there is no extension receiver.
            val receiver = descriptor.extensionReceiverParameter ?: descriptor.dispatchReceiverParameter
            if (receiver != null) {
                val returnType = descriptor.returnType
                // A missing return type fails too; with a String receiver, a String return passes
                // but String? fails, because String? is not a subtype of String.
                if (returnType != null && KotlinTypeChecker.DEFAULT.isSubtypeOf(returnType, receiver.type)) {
                    return@run true
                }
            }
            return@run false
        }) null
        else
            "receiver must be a supertype of the return type"
}
