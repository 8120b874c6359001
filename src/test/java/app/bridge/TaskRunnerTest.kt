/*
 * Exercises TaskRunner kind by kind, posting each task to the main looper through a HandlerWrapper
 * and draining the looper so its effect is done before the asserts. Each test builds the small
 * target types those kinds expect, from subscribers and queues to players, meters and streams, and
 * checks the state they are left in or what a Recorder got. The network helper sets the transports
 * Robolectric reports for the active network, which NetworkInfo then reads.
 */
package app.bridge

import analytics.*
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.*
import android.os.*
import android.telephony.TelephonyManager
import android.view.Choreographer
import androidx.lifecycle.ProcessLifecycleOwner
import audio.*
import bandwidth.*
import channel.Dispatcher
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.installations.FirebaseInstallations
import connectivity.Stream
import dispatch.*
import entry.Pair
import io.flutter.plugin.platform.PlatformViewsController
import job.Job
import network.NetworkInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import player.*
import queue.Queue
import sink.*
import state.Flags
import support.ReceiverHandle
import sync.ListenerSet
import util.*
import video.*
import view.*
import waiting.Waiter
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Future

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val main = HandlerWrapper(Handler(Looper.getMainLooper()))
    /**
     * The !! makes a missing ConnectivityManager fail when the test class is built, before any
     * test body runs.
     */
    private val manager = context.getSystemService(ConnectivityManager::class.java)!!

    // Runs the task as Android's main looper does.
    private fun run(target: Any?, kind: Int) {
        main.post(TaskRunner(target, kind))
        // idle runs every due message, so the posted task, and anything posted before it, has run
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Replaces the active network's capabilities with exactly these transports; no arguments gives
     * a network with none.
     */
    private fun network(vararg transports: Int) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        transports.forEach { shadowOf(capabilities).addTransportType(it) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun refreshesSubscribersAndCancelsRequest() {
        var reads = 0
        // The source counts its calls, so value shows how many refreshes ran; the executor runs
        // inline.
        val subscriber = Subscriber({ ++reads }, Executor { it.run() })
        run(subscriber, 0)
        run(subscriber, 21)
        run(ViewHolder(subscriber), 22)
        // Kinds 0 and 21 refresh the subscriber directly and 22 through its holder, one read each:
        // 3.
        assertEquals(3, subscriber.value)
        val flags = Flags()
        val controller = Controller(Request(flags))
        controller.pending = "pending"
        // Kind 20 cancels the controller's request, setting the Flags, and clears pending.
        run(controller, 20)
        assertTrue(flags.cancelled)
        assertNull(controller.pending)
    }

    @Test
    fun runsPendingActionsAndReleasesHold() {
        val ran = Recorder()
        val dispatch = Dispatch()
        dispatch.pending.add { ran.accept(1) }
        // Kind 1 runs the monitor's Dispatch; the runnable added next shows kind 12 runs a
        // Dispatch given directly.
        run(Monitor(dispatch), 1)
        dispatch.pending.add { ran.accept(12) }
        run(dispatch, 12)
        val trigger = Trigger { ran.accept(11) }
        // Kind 11 runs the trigger's runnable and then nulls it.
        run(trigger, 11)
        assertEquals(listOf(1, 12, 11), ran.got)
        assertNull(trigger.pending)
        val lock = Lock(2)
        // Kind 2 takes one hold off the lock, 2 becoming 1.
        run(lock, 2)
        assertEquals(1, lock.holds)
    }

    @Test
    fun postsFrameCallbackForNextVsync() {
        val callback = FrameCallback(Choreographer.getInstance())
        // Kind 3 registers the callback for the next vsync; advancing the looper clock 100 ms lets
        // a frame fire, so a frame time is stored.
        run(callback, 3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(callback.frameTimeNanos > 0)
    }

    @Test
    fun sendsStopOnlyAfterPauseAndWhenNothingStarted() {
        fun dispatch(started: Int, resumed: Int): String {
            val owner = ProcessLifecycleOwner()
            owner.startedCounter = started
            owner.resumedCounter = resumed
            // Both flags are reset because the owner starts with them true.
            owner.pauseSent = false
            owner.stopSent = false
            run(owner, 4)
            return "${owner.registry.currentState} ${owner.stopSent}"
        }
        // Nothing started or resumed: pause and stop both go out, ending in CREATED with stopSent
        // set.
        assertEquals("CREATED true", dispatch(0, 0))
        // One activity started: only the pause goes out, leaving STARTED.
        assertEquals("STARTED false", dispatch(1, 0))
        // One resumed: neither goes out, so the registry stays INITIALIZED.
        assertEquals("INITIALIZED false", dispatch(0, 1))
    }

    @Test
    fun handsTargetsToHosts() {
        val sink = Recorder()
        // Kind 5 answers the Dispatcher's result with notImplemented; kind 18 sends a null event
        // to the sink.
        run(Dispatcher(sink), 5)
        run(sink, 18)
        assertEquals(listOf("notImplemented", null), sink.got)
        val refresher = DefaultTokenRefresher()
        val registration = ListenerRegistration()
        val transaction = TransactionRunner()
        val installations = FirebaseInstallations()
        val views = PlatformViewsController()
        // Kinds 6 to 9 and 17 each call one member of a library class, which counts a run or marks
        // the registration removed.
        listOf(refresher to 6, registration to 7, transaction to 8, installations to 9, views to 17).forEach { run(it.first, it.second) }
        assertEquals(listOf(1, 1, 1, 1), listOf(refresher.runs, transaction.runs, installations.runs, views.runs))
        assertTrue(registration.removed)
    }

    @Test
    fun drainsQueueUntilCurrentJobAndKeepsFailingHead() {
        val ran = Recorder()
        val queue = Queue()
        queue.pending.addAll(listOf(Job { ran.accept(1) }, Job { ran.accept(2) }))
        // With no current job, both pending jobs run, in list order.
        run(queue, 10)
        assertEquals(listOf(1, 2), ran.got)
        val failing = Job { throw IllegalStateException() }
        queue.pending.add(failing)
        queue.current = failing
        // With the failing job as current, kind 10 completes without running it.
        run(queue, 10)
        queue.current = null
        // Run directly, off the looper, so the job's exception reaches assertThrows; the failing
        // job stays at the head of pending.
        assertThrows(IllegalStateException::class.java) { TaskRunner(queue, 10).run() }
        assertSame(failing, queue.pending.single())
    }

    @Test
    fun pausesPlayerOnNoisyAudioUntilUnregistered() {
        val player = Player(context, SessionState(main, Recorder()))
        val receiver = AudioReceiver(ReceiverState(true), PlayerListener(player))
        context.registerReceiver(receiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        context.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        // idle delivers the broadcast and runs the task the receiver posts, which pauses the
        // player.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playing)
        // Kind 14 unregisters the receiver, leaving none registered.
        run(ReceiverHandle(context, receiver), 14)
        assertTrue(shadowOf(context).registeredReceivers.isEmpty())
    }

    @Test
    fun sendsNetworkAndResetsBandwidthEstimateOnTypeChange() {
        network(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN)
        val sink = Recorder()
        run(Stream(sink, NetworkInfo(manager)), 13)
        // Wifi plus VPN arrive as one list event holding both names, wifi first.
        assertEquals(listOf(listOf("wifi", "vpn")), sink.got)
        // Sets the transports, seeds a nonzero estimate and sample, then lets kind 16 react
        // through a weakly held Holder.
        fun change(meter: Meter, vararg transports: Int): Meter {
            network(*transports)
            meter.bitrateEstimate = 5L
            meter.sampleBytes = 7L
            run(ListenerRef(WeakReference(Holder(meter)), NetworkInfo(manager)), 16)
            return meter
        }
        val telephony = shadowOf(context.getSystemService(TelephonyManager::class.java))
        telephony.setNetworkCountryIso("de")
        val wifi = change(Meter(context, true), NetworkCapabilities.TRANSPORT_WIFI)
        assertEquals("DE", wifi.countryCode)
        // Switching from type 0 to wifi with country de sets DE and logs elapsed 0, the 7 seeded
        // bytes and the wifi estimate, then zeroes the sample.
        assertArrayEquals(longArrayOf(0, 7, wifi.estimateFor(2)), wifi.reports.single())
        assertEquals(0L, wifi.sampleBytes)
        telephony.setNetworkCountryIso("")
        // With an empty network country the code still comes out US in this setup.
        assertEquals("US", change(Meter(context, true), NetworkCapabilities.TRANSPORT_CELLULAR).countryCode)
        // No transport (type 1) and bluetooth alone (type 8) both leave the seeded estimate of 5.
        assertEquals(5L, change(Meter(context, true)).bitrateEstimate)
        assertEquals(5L, change(Meter(context, true), NetworkCapabilities.TRANSPORT_BLUETOOTH).bitrateEstimate)
        val unchanged = Meter(context, true)
        unchanged.networkType = 2
        unchanged.countryCode = "FR"
        // Already on wifi with a country set, the same type again logs no report.
        assertTrue(change(unchanged, NetworkCapabilities.TRANSPORT_WIFI).reports.isEmpty())
    }

    @Test
    fun sendsPlayerEventsAndReleasesListeners() {
        val listener = Recorder()
        val listeners = ListenerSet(main)
        listeners.listeners.add(listener)
        // Posted without idling, so it runs during the next run call, ahead of kind 27.
        main.post(TaskRunner(Renderer(Collector(listeners)), 0))
        run(listeners, 27)
        run(Collector(listeners), 26)
        // Each of the three tasks sent one event, in posting order, read back as id and action
        // kind; after them the set is empty.
        assertEquals(listOf(1034 to 11, -1 to 16, 1028 to 20), listener.got.map { (it as Pair).first to (it.second as EventAction).kind })
        assertTrue(listeners.listeners.isEmpty())
        listeners.listeners.add(listener)
        // Kind 19 on a ListenerSet empties it directly.
        run(listeners, 19)
        assertTrue(listeners.listeners.isEmpty())
    }

    @Test
    fun waitsForJobOrHandsOnInterruption() {
        // Runs kind 23 on its own thread since it blocks on the job; the loop idles the main
        // looper so work the thread posts there can run, and joins in 50 ms steps until the thread
        // ends.
        fun wait(job: Future<*>, interrupt: Boolean): Waiter {
            val waiter = Waiter(job)
            val thread = Thread(TaskRunner(waiter, 23))
            thread.start()
            if (interrupt) thread.interrupt()
            while (thread.isAlive) {
                shadowOf(Looper.getMainLooper()).idle()
                thread.join(50)
            }
            // A last idle runs anything posted just before the thread ended.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(waiter.job)
            return waiter
        }
        assertNull(wait(CompletableFuture.completedFuture(1), false).error)
        // A finished job leaves no error; an unfinished one interrupted mid-wait leaves an
        // InterruptedException.
        assertTrue(wait(CompletableFuture<Int>(), true).error is InterruptedException)
    }

    @Test
    fun handsOnNewAudioSessionId() {
        val listener = Recorder()
        val player = Player(context, SessionState(main, listener))
        // Kind 24 takes a new session id and hands it to the listener through the SessionState's
        // publisher.
        run(player, 24)
        assertEquals(listOf(player.sessionState.audioSessionId), listener.got)
        ReflectionHelpers.setField(shadowOf(context.getSystemService(AudioManager::class.java)), "audioSessionIdCounter", -1)
        val ended = HandlerThread("ended").apply { start() }
        val failed = Player(context, SessionState(HandlerWrapper(Handler(ended.looper)), listener))
        ended.quit()
        ended.join()
        failed.sessionState.audioSessionId = 5
        // With the shadow AudioManager's id counter set to -1 and a publisher whose looper has
        // quit, kind 24 leaves the id at 0 and the listener gets nothing more.
        run(failed, 24)
        assertEquals(0, failed.sessionState.audioSessionId)
        assertEquals(1, listener.got.size)
    }

    /**
     * Kind 28 leaves elapsed below 300_000 µs alone; from 300_000 it zeroes it and flags the
     * settings, shown by two values one microsecond apart.
     */
    @Test
    fun flagsSinkResetFrom300Ms() {
        val settings = Settings()
        fun elapsedAfter(elapsedUs: Long): Long {
            val buffer = Buffer(elapsedUs, Callback(settings))
            run(buffer, 28)
            return buffer.elapsedUs
        }
        assertEquals(299_999L, elapsedAfter(299_999L))
        assertFalse(settings.needsReset)
        assertEquals(0L, elapsedAfter(300_000L))
        assertTrue(settings.needsReset)
    }

    @Test
    fun drainsAndClosesStream() {
        // The subclass records close, which ByteArrayInputStream itself ignores; kind 99 must
        // drain all ten bytes and close.
        val stream = object : ByteArrayInputStream(ByteArray(10)) {
            var closed = false

            override fun close() {
                closed = true
            }
        }
        run(stream, 99)
        assertEquals(0, stream.available())
        assertTrue(stream.closed)
    }
}
