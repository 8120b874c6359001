/*
 * refresh calls source again on whatever thread runs it, so three refreshes of a counting source
 * leave 3.
 */
package view

import app.bridge.Refresher
import java.util.concurrent.Executor

// Holds the last value read from its source, read again on each refresh.
class Subscriber(@JvmField val source: () -> Any?, @JvmField val executor: Executor) : Refresher {
    @JvmField var value: Any? = null

    override fun refresh() {
        value = source()
    }
}
