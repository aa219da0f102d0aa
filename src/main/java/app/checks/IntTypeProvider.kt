package app.checks

import dk.j0_2
import li.j_2
import li.l_2

/**
 * Resolves the INT type again on every call; nothing is cached.
 */
val intTypeProvider = object : (j_2) -> j0_2 {
    override fun invoke(module: j_2): j0_2 = module.t(l_2.INT)
}
