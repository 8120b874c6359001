/*
 * Holds one mutable enabled flag that AudioReceiver carries as state.
 */
package audio

class ReceiverState(@JvmField var enabled: Boolean)
