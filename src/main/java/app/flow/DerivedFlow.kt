package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** A yes/no view of [source]: [kind] 7 = is premium (a subscription count above 0); others = the value is true. */
class DerivedFlow(private val source: Flow<*>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.map { value ->
            when (kind) {
                7 -> ((value as? Number)?.toInt() ?: 0) > 0
                else -> value == true
            }
        }.distinctUntilChanged().collect(collector)
    }
}
