/*
 * Drives MultiHandler and TaskRunner once each as a host would and prints their answers: the local
 * timezone reply, then the connectivity event that TaskRunner kind 13 sends for the current
 * network.
 */
package app.bridge

import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import connectivity.Stream
import io.flutter.plugin.common.MethodCall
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
        val reply = Recorder()
        MultiHandler(0).onMethodCall(MethodCall("getLocalTimezone"), reply)
        println("getLocalTimezone: ${reply.got}")
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val events = Recorder()
        Handler(Looper.getMainLooper()).post(TaskRunner(Stream(events, NetworkInfo(manager)), 13))
        // idle runs the posted task now; without it the sink would still be empty when printed.
        shadowOf(Looper.getMainLooper()).idle()
        println("connectivity event: ${events.got}")
    }
}
