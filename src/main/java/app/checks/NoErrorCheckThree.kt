package app.checks

import oi.v_2

/**
 * Accepts every descriptor: it always returns null, so it reports no error.
 */
val noErrorCheckThree = object : (v_2) -> String? {
    override fun invoke(v: v_2): String? = null
}
