/*
 * dispatch runs queued runnables in order and clears only afterwards, so one that throws leaves
 * every runnable still queued.
 */
package dispatch

// Runnables waiting to be run together.
class Dispatch {
    @JvmField val pending = ArrayList<Runnable>()

    fun dispatch() {
        pending.forEach { it.run() }
        pending.clear()
    }

    companion object {
        fun runPending(dispatch: Dispatch) = dispatch.dispatch()
    }
}
