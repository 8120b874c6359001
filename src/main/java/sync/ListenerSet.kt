/*
 * send wraps id and action in one Pair and gives it to every observer in registration order;
 * release empties the list, so later sends reach no one.
 */
package sync

import analytics.EventAction
import entry.Pair
import util.Observer

// Listeners that each receive an event id with its action, until released.
class ListenerSet(@JvmField val executor: Any?) {
    @JvmField val listeners = ArrayList<Observer>()

    fun send(eventId: Int, action: EventAction) {
        listeners.forEach { it.accept(Pair(eventId, action)) }
    }

    fun release() {
        listeners.clear()
    }
}
