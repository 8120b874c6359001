/*
 * Holds one nullable runnable; TaskRunner kind 11 runs it, then sets it to null.
 */
package dispatch

class Trigger(@JvmField var pending: Runnable?)
