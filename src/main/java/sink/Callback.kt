/*
 * Holds its owner untyped; the test passes the Settings that kind 28 flags.
 */
package sink

class Callback(@JvmField val owner: Any?)
