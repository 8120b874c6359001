/*
 * Copies items into a fresh read-only list, so later changes to the source never show in it.
 */
package collect

import java.util.Collections

object Utils {
    fun copyOf(collection: Collection<Any?>): List<Any?> = Collections.unmodifiableList(ArrayList(collection))

    fun copyAll(iterable: Iterable<Any?>): List<Any?> = copyOf(iterable.toList())
}
