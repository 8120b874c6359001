/*
 * Declares a factory for a new collection object, which MultiHandler chooses by kind.
 */
package events

interface Listener {
    fun createCollection(): Any
}
