/*
 * Adapts an Android Handler to Publisher; post queues the runnable on that handler's looper.
 */
package util

import android.os.Handler
import publish.Publisher

class HandlerWrapper(@JvmField val handler: Handler) : Publisher {
    override fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}
