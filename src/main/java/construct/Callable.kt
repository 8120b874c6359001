/*
 * One-argument function that Streams.map applies to each item, nulls allowed both ways.
 */
package construct

interface Callable {
    fun apply(value: Any?): Any?
}
