/*
 * Pairs a context with a receiver; TaskRunner kind 14 unregisters the receiver there.
 */
package support

class ReceiverHandle(@JvmField val context: Any?, @JvmField val receiver: Any?)
