/*
 * Receives one value of any type, null included; Recorder and ListenerSet use it.
 */
package util

interface Observer {
    fun accept(value: Any?)
}
