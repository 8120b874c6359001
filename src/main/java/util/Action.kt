/*
 * Runs a deferred hand-off: kind 0 gives value to the SessionState's listener, and other kinds do
 * nothing.
 */
package util

import player.SessionState

// Hands a value on from the target; kind selects where.
class Action(@JvmField val target: Any?, @JvmField val value: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as SessionState).listener.accept(value)
        }
    }
}
