/*
 * Holds a value collection that MultiHandler kind 0 reads back as a list.
 */
package data

class BundleData(@JvmField val values: Collection<Any?>)
