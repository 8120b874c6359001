/*
 * Sample list, order starting at -1, index and weight starting at zero.
 */
package bandwidth

// Weighted bandwidth samples.
class Counter {
    @JvmField val samples = ArrayList<Any>()
    @JvmField var order = -1
    @JvmField var nextIndex = 0
    @JvmField var totalWeight = 0
}
