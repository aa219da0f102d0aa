package app.checks

import dk.j0_2
import li.j_2

/**
 * Unlike the Boolean and Int providers, it passes no l_2 key.
 */
val unitTypeProvider = object : (j_2) -> j0_2 {
    override fun invoke(module: j_2): j0_2 = module.x()
}
