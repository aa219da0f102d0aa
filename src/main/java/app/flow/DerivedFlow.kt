/*
 * Maps each source value to a boolean and drops repeats, so collectors see only changes; for kind
 * 7, counts 0, 2, 3 give false, true, and a non-number reads as 0.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** [kind] 7: is premium (a subscription count above 0); other kinds: the value is true. */
class DerivedFlow(private val source: Flow<*>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.map { if (kind == 7) ((it as? Number)?.toInt() ?: 0) > 0 else it == true }.distinctUntilChanged().collect(collector)
}
