// Stand-in for the Flutter engine's EventChannel (not served): its event sink interface.
package io.flutter.plugin.common

interface EventChannel {
    /**
     * Only success here; Flutter's EventSink also has error and endOfStream.
     */
    interface EventSink {
        fun success(event: Any?)
    }
}
