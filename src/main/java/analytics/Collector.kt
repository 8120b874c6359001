/*
 * Stamps each event id with its send time in eventTimes, then passes the id and action to the
 * shared listener set.
 */
package analytics

import android.os.SystemClock
import sync.ListenerSet

// Sends playback events to its listeners, remembering when each event id was last sent.
class Collector(@JvmField val listeners: ListenerSet) {
    @JvmField val eventTimes = HashMap<Int, Long>()

    fun currentEventTime(): Long = SystemClock.elapsedRealtime()

    fun sendEvent(time: Long, id: Int, action: EventAction) {
        eventTimes[id] = time
        listeners.send(id, action)
    }
}
