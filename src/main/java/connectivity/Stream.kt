package connectivity

import io.flutter.plugin.common.EventChannel
import network.NetworkInfo

// Connectivity events for one listener.
class Stream(@JvmField val events: EventChannel.EventSink, @JvmField val connectivity: NetworkInfo)
