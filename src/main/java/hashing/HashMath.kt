/*
 * Folds integers into a hash, multiplying and adding in turn from the first step; Int overflow
 * wraps silently.
 */
package hashing

object HashMath {
    /** Applies [steps] to [hash]: odd ones multiply, even ones add: combine(h, 31, 0, 31) = (h * 31 + 0) * 31. */
    @JvmStatic
    fun combine(hash: Int, vararg steps: Int): Int {
        var result = hash
        steps.forEachIndexed { i, step -> result = if (i % 2 == 0) result * step else result + step }
        return result
    }
}
