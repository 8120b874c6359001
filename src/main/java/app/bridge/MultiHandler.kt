/*
 * Implements several unrelated callback interfaces in one class, with the constructor's kind
 * choosing what each callback returns or does. Each method switches on kind by itself, so an
 * instance gives useful results only for the interface its kind belongs to: 21 and 22 pick
 * extractors, 0 to 6 pick a mapping in apply, 7 to 14 pick a collection, 19 picks the reflective
 * constructor lookup, and 26 to 28 pick a version extractor. Kind 2 of apply builds a second
 * instance with kind 4 to map session entries, so those two kinds work as a pair. Casts are not
 * checked against kind, so a value of the wrong type throws ClassCastException.
 */
package app.bridge

import android.content.Context
import collect.Streams
import collect.Utils
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import construct.Callable
import construct.Latch
import container.ContainerExtractor
import data.BundleData
import entry.Pair
import events.Listener
import extractor.Extractor
import extractor.Marker
import fallback.PacketExtractor
import format.Info
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import metadata.Provider
import source.ChannelWrapper
import source.Session
import stream.StreamExtractor
import util.Observer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TimeZone
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ExecutorService

// Shared implementation of several callback interfaces; kind selects the behaviour.
class MultiHandler(@JvmField val kind: Int) : Listener,
    Observer, Callable, Marker, Provider, MethodChannel.MethodCallHandler,
    LibraryVersionComponent.VersionExtractor<Context> {

    /**
     * Each call returns a new one-element array, and any kind other than 21 or 22 gets a
     * PacketExtractor, including kinds meant for other interfaces.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (kind) {
            21 -> arrayOf<Extractor>(StreamExtractor())
            22 -> arrayOf<Extractor>(ContainerExtractor())
            else -> arrayOf<Extractor>(PacketExtractor())
        }
    }

    /**
     * Any kind other than 3 treats the value as an ExecutorService and shuts it down, so a value
     * of another type throws ClassCastException.
     */
    override fun accept(value: Any?) {
        when (kind) {
            3 -> {
                (value as ChannelWrapper).channel
            }
            else -> (value as ExecutorService).shutdown()
        }
    }

    /**
     * The else branch covers every kind not in 0 to 5, so kind 6 and any unexpected kind return
     * the pair's second element.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            0 -> Utils.copyOf((value as BundleData).values)
            1 -> (value as Extractor).javaClass.simpleName
            2 -> {
                val data = (value as Session).data()
                // The entries go to Streams.map with a kind-4 handler, whose apply casts each item
                // to Info and returns its label, and that mapped result is then copied.
                Utils.copyAll(Streams.map(data.entries, MultiHandler(4)))
            }
            4 -> (value as Info).label
            5 -> (value as Pair).first
            else -> (value as Pair).second
        }
    }

    /**
     * Reports no version as supported, whatever the kind or arguments.
     */
    override fun isSupported(version: Int, first: Int, second: Int, third: Int, fourth: Int): Boolean {
        return false
    }

    /**
     * Each call returns a new empty container; kind 7 returns a Latch rather than a collection,
     * and kinds 8 and 14 sort by natural ordering, so their elements must be mutually Comparable.
     */
    override fun createCollection(): Any {
        return when (kind) {
            7 -> Latch(true)
            8 -> TreeSet<Any>()
            9 -> LinkedHashSet<Any>()
            10 -> ArrayDeque<Any>()
            11 -> ArrayList<Any>()
            12 -> ConcurrentSkipListMap<Any, Any>()
            13 -> ConcurrentHashMap<Any, Any>()
            14 -> TreeMap<Any, Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    /**
     * Ignores kind; only "getLocalTimezone" is answered, with the default zone ID such as
     * "America/New_York", and every other method name is reported as not implemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getLocalTimezone" -> {
                val timezoneName = TimeZone.getDefault().id
                result.success(timezoneName)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * The FLAC constructor is only returned when the native library is available. If the named
     * classes or methods are absent, the reflection exceptions listed below reach the caller.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * For kind 19, isAvailable is invoked statically with a null receiver, and only a Boolean true
     * returns the FLAC constructor taking one int; every other kind returns the no-argument MIDI
     * constructor.
     */
    fun loadExtractorConstructor(): Constructor<*>? = when (kind) {
        19 -> if (Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null) == true)
            Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(Int::class.javaPrimitiveType)
        else null
        else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
    }

    /**
     * Kinds 26, 27 and 28 and all other values each delegate to a different static function of
     * FirebaseCommonRegistrar, passing the context unchanged.
     */
    override fun extract(context: Context): String? = when (kind) {
        26 -> FirebaseCommonRegistrar.c(context)
        27 -> FirebaseCommonRegistrar.b(context)
        28 -> FirebaseCommonRegistrar.d(context)
        else -> FirebaseCommonRegistrar.a(context)
    }
}
