/*
 * Like the Boolean provider, a function object that returns the given KotlinBuiltIns instance's
 * primitive Int type.
 */
package app.checks

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

val intTypeProvider = object : (KotlinBuiltIns) -> KotlinType {
    override fun invoke(module: KotlinBuiltIns): KotlinType = module.getPrimitiveKotlinType(PrimitiveType.INT)
}
