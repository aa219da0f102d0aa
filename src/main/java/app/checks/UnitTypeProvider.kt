package app.checks

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns

/**
 * Unlike the Boolean and Int providers, it passes no PrimitiveType key.
 */
val unitTypeProvider = object : (KotlinBuiltIns) -> KotlinType {
    override fun invoke(module: KotlinBuiltIns): KotlinType = module.unitType
}
