/*
 * Collects, in arrival order, every value passed to it; one success serves both result and sink,
 * their signatures matching, and notImplemented is kept as its name.
 */
package app.bridge

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import util.Observer

// Records what a host's result, sink or listener receives.
class Recorder : MethodChannel.Result, EventChannel.EventSink, Observer {
    val got = ArrayList<Any?>()

    override fun success(result: Any?) = accept(result)

    override fun notImplemented() = accept("notImplemented")

    override fun accept(value: Any?) {
        got.add(value)
    }
}
