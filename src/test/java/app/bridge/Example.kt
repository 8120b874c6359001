package app.bridge

import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import connectivity.Stream
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import network.NetworkInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The start: does the hosts' part, as the Flutter engine and Android's main looper would.
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun start() {
        MultiHandler(0).onMethodCall(MethodCall("getLocalTimezone"), object : MethodChannel.Result {
            override fun success(result: Any?) = println("getLocalTimezone: $result")

            override fun notImplemented() = println("getLocalTimezone: not implemented")
        })
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val sink = object : EventChannel.EventSink {
            override fun success(event: Any?) = println("connectivity event: $event")
        }
        Handler(Looper.getMainLooper()).post(TaskRunner(Stream(sink, NetworkInfo(manager)), 13))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
