/*
 * Check on a function descriptor that judges only the last value parameter, returning null when it
 * passes and an error message when it fails.
 */
package app.checks

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

val lastParameterShouldNotHaveDefaultValue = object : (FunctionDescriptor) -> String? {
    override fun invoke(functionDescriptor: FunctionDescriptor): String? {
        val lastParameter: ValueParameterDescriptor? = functionDescriptor.valueParameters.lastOrNull()
        // Valid only when a last parameter exists, has no default value and is not a vararg
        return when {
            // A function with no parameters also fails and gets the same message, because
            // lastOrNull yields null and the first branch cannot match.
            lastParameter != null && !DescriptorUtilsKt.declaresOrInheritsDefaultValue(lastParameter) && (lastParameter as ValueParameterDescriptorImpl).varargElementType == null -> null
            else -> "last parameter should not have a default value or be a vararg"
        }
    }
}
