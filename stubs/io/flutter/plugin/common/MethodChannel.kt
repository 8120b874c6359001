// Stand-in for the Flutter engine's MethodChannel (not served): its handler and result interfaces.
package io.flutter.plugin.common

interface MethodChannel {
    /**
     * Flutter's Result also has error, absent here.
     */
    interface Result {
        fun success(result: Any?)

        fun notImplemented()
    }

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }
}
