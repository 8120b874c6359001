/*
 * data returns this same session, so its entries list stays shared.
 */
package source

// A session whose data is its list of Info entries.
class Session(@JvmField val entries: List<Any?>) {
    fun data(): Session = this
}
