package hashing

/** Hash steps of the hand-written Epoxy models. */
object HashMath {
    /**
     * Starts from [hash] and applies [steps] in turn: the 1st, 3rd, ... multiply, the 2nd, 4th, ... add.
     * `combine(h, 31, 0, 31)` = `(h * 31 + 0) * 31`.
     */
    @JvmStatic
    fun combine(hash: Int, vararg steps: Int): Int {
        var result = hash
        steps.forEachIndexed { index, step -> result = if (index % 2 == 0) result * step else result + step }
        return result
    }
}
