/*
 * Runs a deferred action: kind 14 refreshes a Refresher target, and every other kind does nothing.
 */
package exec

import app.bridge.Refresher

// Runs one deferred action on the target; kind selects which.
class Runner(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> (target as Refresher).refresh()
        }
    }
}
