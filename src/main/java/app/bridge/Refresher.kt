/*
 * Declares one refresh call, which Subscriber implements and Runner kind 14 invokes.
 */
package app.bridge

interface Refresher {
    fun refresh()
}
