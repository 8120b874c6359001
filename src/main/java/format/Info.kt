/*
 * A single label string that MultiHandler kind 4 returns and kind 2 collects.
 */
package format

class Info(@JvmField val label: String)
