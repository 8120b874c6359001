// Stand-in for the Flutter Firestore plugin's snapshots-in-sync handler (not served).
package io.flutter.plugins.firebase.firestore.streamhandler

import io.flutter.plugin.common.EventChannel

object SnapshotsInSyncStreamHandler {
    fun a(sink: EventChannel.EventSink) = sink.success(null)
}
