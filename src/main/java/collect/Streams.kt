/*
 * Maps every item through the Callable in iteration order into a new list.
 */
package collect

import construct.Callable

object Streams {
    fun map(items: Iterable<Any?>, mapper: Callable): List<Any?> = items.map { mapper.apply(it) }
}
