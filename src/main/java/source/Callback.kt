/*
 * Runs a deferred action: kind 26 releases a ListenerSet target, emptying it, and every other kind
 * does nothing.
 */
package source

import sync.ListenerSet

// Runs one deferred action on the target; kind selects which.
class Callback(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            26 -> (target as ListenerSet).release()
        }
    }
}
