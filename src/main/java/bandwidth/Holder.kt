/*
 * Wraps a Meter so TaskRunner kind 16 can reach it weakly.
 */
package bandwidth

class Holder(@JvmField val state: Meter)
