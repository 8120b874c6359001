/*
 * Two untyped values; MultiHandler kinds 5 and 6 read first and second.
 */
package entry

class Pair(@JvmField val first: Any?, @JvmField val second: Any?)
