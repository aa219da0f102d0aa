/*
 * Accepts every function descriptor: invoke always returns null, so no error.
 */
package app.checks

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

val noErrorCheckOne = object : (FunctionDescriptor) -> String? {
    override fun invoke(v: FunctionDescriptor): String? = null
}
