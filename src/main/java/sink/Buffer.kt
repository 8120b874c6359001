/*
 * Elapsed microseconds and a callback; TaskRunner kind 28 zeroes elapsedUs from 300_000.
 */
package sink

class Buffer(@JvmField var elapsedUs: Long, @JvmField val callback: Callback)
