/*
 * Keeps one version counter per table index in a StateFlow, so collectors get the whole array each
 * time a set of tables is marked changed.
 */
package app.tableversion

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class TableVersions(tableCount: Int) {

    private val versions: MutableStateFlow<IntArray> =
        MutableStateFlow<IntArray>(IntArray(tableCount))

    suspend fun emit(collector: FlowCollector<IntArray>) {
        versions.collect(collector)
    }

    fun bumpVersions(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) return
        // Retry until no concurrent update replaced the array in between.
        while (true) {
            val current = versions.value
            // Ids outside the array are ignored: bumping {1, 5} at size 3 turns [0,0,0] into
            // [0,1,0].
            val next = IntArray(current.size) { index ->
                val shouldBump = tableIds.contains(index)
                if (shouldBump) current[index] + 1 else current[index]
            }
            if (versions.compareAndSet(current, next)) break
        }
    }
}
