/*
 * Wraps a Collector; TaskRunner kind 0 sends a player event through it.
 */
package player

import analytics.Collector

class Renderer(@JvmField val collector: Collector)
