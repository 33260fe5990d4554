/*
 * Comparison helpers.
 */
package util.compare

fun <T : Comparable<T>> naturalOrder(): Comparator<T> =
    kotlin.comparisons.naturalOrder()

/**
 * Nulls sort first; identical references, including two nulls, compare as equal.
 */
fun compareNullable(
    first: Comparable<Any>?,
    second: Comparable<Any>?
): Int = when {
    first === second -> 0
    first == null -> -1
    second == null -> 1
    else -> first.compareTo(second)
}
