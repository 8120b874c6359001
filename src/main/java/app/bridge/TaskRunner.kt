/*
 * Packages a target object and an integer kind into a Runnable that, when run, casts the target to
 * the type the kind expects and performs one action on it. The secondary constructor takes a
 * Renderer and discards its kind argument, so such instances always run branch 25. Most branches
 * are a single call; the longer ones drain a job queue, advance process lifecycle events, reset
 * bandwidth sampling after a network change, and poll the main thread until a job finishes. A
 * target whose type does not match its kind throws ClassCastException from run.
 */
package app.bridge

import analytics.Collector
import analytics.EventAction
import analytics.ListenerAction
import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import audio.AudioHelper
import audio.AudioReceiver
import bandwidth.Holder
import channel.Dispatcher
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.installations.FirebaseInstallations
import connectivity.Stream
import dispatch.Dispatch
import dispatch.Trigger
import exec.Runner
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugins.firebase.firestore.streamhandler.SnapshotsInSyncStreamHandler
import job.Job
import network.NetworkInfo
import org.apache.tika.parser.external.ExternalParser
import player.Player
import player.Renderer
import publish.Publisher
import queue.Queue
import sink.Buffer
import sink.Settings
import source.Callback
import state.Flags
import support.ReceiverHandle
import sync.ListenerSet
import text.LocaleUtils
import util.Action
import util.EventDispatcher
import util.HandlerWrapper
import util.ListenerRef
import util.Task
import video.FrameCallback
import video.Lock
import video.Monitor
import view.Controller
import view.Subscriber
import view.ViewHolder
import waiting.Waiter
import java.io.InputStream
import java.util.Locale

// Runs one of several deferred actions on the target; kind selects which.
class TaskRunner(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {

    // Always selects the renderer branch, whatever kind is passed.
    @Suppress("UNUSED_PARAMETER")
    constructor(renderer: Renderer, kind: Int) : this(renderer as Any?, 25)

    override fun run() {
        when (kind) {
            0 -> (target as Refresher).refresh()
            1 -> (target as Monitor).callbacks.dispatch()
            // Kind 2 releases one hold by decrementing the shared counter.
            2 -> (target as Lock).holds--
            3 -> {
                val callback = target as FrameCallback
                // The callback posts itself back to its own choreographer, so it is queued again
                // for the next vsync.
                callback.choreographer.postVsyncCallback(callback)
            }
            // Kind 4 sends ON_PAUSE only when no activity is resumed, and ON_STOP only when none
            // is started and a pause was already sent, so stop never precedes pause; with both
            // counters at 0 both events fire, while with started at 1 only ON_PAUSE fires.
            4 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.registry
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            5 -> (target as Dispatcher).result.notImplemented()
            // Kinds 6, 8, 9, 17 and 18 each pass the target to a static function of the library
            // class matching its cast.
            6 -> DefaultTokenRefresher.b(target as DefaultTokenRefresher)
            7 -> (target as ListenerRegistration).remove()
            8 -> TransactionRunner.b(target as TransactionRunner)
            9 -> FirebaseInstallations.d(target as FirebaseInstallations)
            // Kind 10 runs jobs from the head in order; a job is removed only after its action
            // returns, so a throwing action stays at the head, and an action that sets current
            // stops the drain.
            10 -> {
                while (true) {
                    val queue = target as Queue
                    val pending = queue.pending
                    if (pending.isEmpty() || queue.current != null) {
                        return
                    }
                    (pending[0] as Job).action.run()
                    pending.removeAt(0)
                }
            }
            // Kind 11 runs the stored runnable at most once and clears it afterwards; if it
            // throws, it is not cleared.
            11 -> {
                val trigger = target as Trigger
                val pending = trigger.pending
                if (pending != null) {
                    pending.run()
                    trigger.pending = null
                }
            }
            12 -> Dispatch.runPending(target as Dispatch)
            13 -> {
                val stream = target as Stream
                // Kind 13 emits the capabilities of the currently active network on the event
                // sink.
                val manager = stream.connectivity.manager as ConnectivityManager
                stream.events.success(NetworkInfo.fromCapabilities(manager.getNetworkCapabilities(manager.activeNetwork)))
            }
            14 -> {
                val handle = target as ReceiverHandle
                (handle.context as Context).unregisterReceiver(handle.receiver as AudioReceiver)
            }
            15 -> {
                val receiver = target as AudioReceiver
                // Kind 15 acts only while the receiver's state is enabled, and otherwise does
                // nothing.
                if (receiver.state.enabled) {
                    receiver.listener.player.setPlaying(3, false)
                }
            }
            16 -> {
                val ref = target as ListenerRef
                // If the listener reference no longer yields a holder, kind 16 does nothing.
                val holder = ref.listener.get() as Holder?
                if (holder != null) {
                    val networkType = ref.observer.networkType()
                    val state = holder.state
                    synchronized(state) {
                        val current = state.networkType
                        // Updates happen only when the state is still at type 0 or resets on
                        // network change, and then only if the type changed or no country is
                        // cached; for example, current 2 with reset off is skipped, while current
                        // 0, new 0 and no country stores the type but skips the estimate below.
                        if ((current == 0 || state.resetOnNetworkChange) && (current != networkType || state.countryCode == null)) {
                            state.networkType = networkType
                            // Types 0, 1 and 8 keep the previous estimate.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                // The country is resolved once, from the telephony network country
                                // if it is not empty, otherwise from the default locale, and is
                                // normalized either way.
                                if (state.countryCode == null) {
                                    val telephonyManager = state.context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                                    val networkCountryIso = telephonyManager?.networkCountryIso
                                    state.countryCode = if (networkCountryIso != null && !TextUtils.isEmpty(networkCountryIso)) {
                                        LocaleUtils.normalize(networkCountryIso)
                                    } else {
                                        LocaleUtils.normalize(Locale.getDefault().country)
                                    }
                                }
                                // The new estimate is reported together with the time since
                                // sampleStartMs, which counts only while transfers are active
                                // (otherwise 0), and the bytes sampled so far; the sample window
                                // then restarts now with every counter zeroed, so old samples
                                // cannot skew later estimates.
                                state.bitrateEstimate = state.estimateFor(networkType)
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                state.report(
                                    if (state.activeTransfers > 0) (elapsedRealtime - state.sampleStartMs).toInt() else 0,
                                    state.sampleBytes,
                                    state.bitrateEstimate
                                )
                                state.sampleStartMs = elapsedRealtime
                                state.sampleBytes = 0L
                                state.totalBytes = 0L
                                state.totalElapsedMs = 0L
                                val counter = state.counter
                                counter.samples.clear()
                                counter.order = -1
                                counter.nextIndex = 0
                                counter.totalWeight = 0
                            }
                        }
                    }
                }
            }
            17 -> PlatformViewsController.b(target as PlatformViewsController)
            18 -> SnapshotsInSyncStreamHandler.a(target as EventChannel.EventSink)
            19 -> {
                // Kind 19 posts a kind-26 Callback for the listener set on the set's executor,
                // which must be a Publisher.
                val listeners = target as ListenerSet
                (listeners.executor as Publisher).post(Callback(listeners, 26))
            }
            20 -> {
                // Kind 20 cancels an outstanding request only if its job is neither closed nor
                // cancelled, then clears pending in every case.
                val controller = target as Controller
                val request = controller.request
                if (request != null) {
                    val flags = request.job as Flags
                    if (!flags.closed && !flags.cancelled) {
                        request.cancel()
                    }
                }
                controller.pending = null
            }
            21 -> (target as Subscriber).refresh()
            22 -> {
                val state = (target as ViewHolder).state
                // Kind 22 queues a kind-14 Runner for the holder's state on that state's executor.
                state.executor.execute(Runner(state, 14))
            }
            23 -> {
                // Kind 23 blocks its thread: each round posts a Task carrying the shared
                // one-element flag, which the posted task can clear, and a single array lets that
                // main-thread task stop this loop. Run on the main thread, the posted tasks could
                // not run during the sleeps, so it would only time out.
                val waiter = target as Waiter
                try {
                    val running = booleanArrayOf(true)
                    var attempts = 3000
                    // Polls the main thread every 200 ms until the job reports completion.
                    while (running[0]) {
                        Handler(Looper.getMainLooper()).post(Task(10, waiter, running))
                        // The 3000th post brings attempts to 0 and throws, after 2999 sleeps of
                        // 200 ms, about 600 s; the exception is then posted to the main thread as
                        // a kind-11 Task, and job is cleared either way.
                        if (--attempts <= 0) {
                            throw Exception("Timeout waiting for the job to finish")
                        }
                        if (running[0]) {
                            Thread.sleep(200L)
                        }
                    }
                } catch (e: Exception) {
                    Handler(Looper.getMainLooper()).post(Task(11, waiter, e))
                }
                waiter.job = null
            }
            24 -> {
                val player = target as Player
                val generatedId = AudioHelper.getAudioManager(player.context).generateAudioSessionId()
                // generateAudioSessionId returns AudioManager.ERROR on failure, and that value is
                // stored as 0.
                val audioSessionId = if (generatedId == AudioManager.ERROR) 0 else generatedId
                val sessionState = player.sessionState
                sessionState.audioSessionId = audioSessionId
                val wrapper = sessionState.handler as HandlerWrapper
                // The new session ID is always stored, but it is posted only while the handler's
                // looper thread is alive.
                if (wrapper.handler.looper.thread.isAlive) {
                    wrapper.post(Action(sessionState, audioSessionId, 0))
                }
            }
            25 -> {
                val collector = (target as Renderer).collector
                collector.sendEvent(collector.currentEventTime(), 1034, EventAction(11))
            }
            26 -> {
                val collector = target as Collector
                // The event is sent before the listeners are released, so the listeners still
                // receive it.
                collector.sendEvent(collector.currentEventTime(), 1028, EventAction(20))
                collector.listeners.release()
            }
            27 -> (target as EventDispatcher).send(-1, ListenerAction(16))
            28 -> {
                val buffer = target as Buffer
                // Kind 28 acts only once at least 300000 µs (0.3 s) have built up: 250000 does
                // nothing, while 310000 marks the settings for reset and restarts the count at 0.
                if (buffer.elapsedUs >= 300000L) {
                    (buffer.callback.owner as Settings).needsReset = true
                    buffer.elapsedUs = 0L
                }
            }
            else -> ExternalParser.a(target as InputStream)
        }
    }
}
