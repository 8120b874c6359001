/*
 * Wraps a Flutter method result; TaskRunner kind 5 answers it with notImplemented.
 */
package channel

import io.flutter.plugin.common.MethodChannel

class Dispatcher(@JvmField val result: MethodChannel.Result)
