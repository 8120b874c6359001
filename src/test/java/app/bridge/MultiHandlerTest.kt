/*
 * Checks MultiHandler's kind-selected behaviour, building a fresh handler with the kind under test
 * each time: which extractor it makes and names, what accept and apply read from each value type,
 * which collection it builds, the one Flutter method it answers, which extractor constructor it
 * loads, and which platform fact it reads from a Context. One kind number means different things
 * in different methods, as kind 0 shows.
 */
package app.bridge

import android.content.pm.PackageManager
import androidx.media3.decoder.midi.MidiExtractor
import construct.Latch
import data.BundleData
import entry.Pair
import format.Info
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import source.ChannelWrapper
import source.Session
import java.util.TimeZone
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MultiHandlerTest {
    @Test
    fun createsOneExtractorByKindAndNamesIt() {
        // Kinds 21, 22 and 0 each make a one-element array, single failing otherwise; kind 1 then
        // turns the extractor into its simple class name.
        val names = listOf(21, 22, 0).map { MultiHandler(1).apply(MultiHandler(it).createExtractors().single()) }
        assertEquals(listOf("StreamExtractor", "ContainerExtractor", "PacketExtractor"), names)
    }

    @Test
    fun acceptReadsChannelOrShutsExecutorDown() {
        // No assertion: kind 3 need only read the ChannelWrapper without throwing.
        MultiHandler(3).accept(ChannelWrapper("channel"))
        val executor = Executors.newSingleThreadExecutor()
        // Kind 0 given an executor shuts it down, seen through isShutdown.
        MultiHandler(0).accept(executor)
        assertTrue(executor.isShutdown)
    }

    @Test
    fun applyReadsValueByKind() {
        assertEquals(listOf(1, 2), MultiHandler(0).apply(BundleData(listOf(1, 2))))
        // Kind 2 maps each Info in the session to its label, keeping order.
        assertEquals(listOf("a", "b"), MultiHandler(2).apply(Session(listOf(Info("a"), Info("b")))))
        assertEquals("a", MultiHandler(4).apply(Info("a")))
        assertEquals(1, MultiHandler(5).apply(Pair(1, 2)))
        assertEquals(2, MultiHandler(6).apply(Pair(1, 2)))
    }

    @Test(expected = ClassCastException::class)
    fun applyRejectsValueOfWrongType() {
        // An entry that is not an Info fails the cast inside kind 2's mapping.
        MultiHandler(2).apply(Session(listOf(Pair(1, 2))))
    }

    @Test
    fun supportsNoVersion() = assertFalse(MultiHandler(0).isSupported(1, 2, 3, 4, 5))

    @Test
    fun createsCollectionByKind() {
        assertTrue((MultiHandler(7).createCollection() as Latch).open)
        assertTrue(MultiHandler(8).createCollection() is TreeSet<*>)
        assertTrue(MultiHandler(14).createCollection() is TreeMap<*, *>)
        // An exact class comparison, so kind 15 must give LinkedHashMap itself and not a subclass.
        assertEquals(LinkedHashMap::class.java, MultiHandler(15).createCollection().javaClass)
    }

    @Test
    fun answersLocalTimezoneAndNothingElse() {
        val result = Recorder()
        MultiHandler(0).onMethodCall(MethodCall("getLocalTimezone"), result)
        MultiHandler(0).onMethodCall(MethodCall("getTimezone"), result)
        // Only getLocalTimezone is answered, with the default zone id; any other name gets
        // notImplemented, which Recorder keeps as that string.
        assertEquals(listOf(TimeZone.getDefault().id, "notImplemented"), result.got)
    }

    @Test
    fun loadsMidiConstructorAndNoFlacWithoutItsLibrary() {
        // Kind 0 loads the MIDI extractor's no-argument constructor; kind 19 gives null when the
        // FLAC native library cannot load.
        assertEquals(MidiExtractor::class.java.getConstructor(), MultiHandler(0).loadExtractorConstructor())
        assertNull(MultiHandler(19).loadExtractorConstructor())
    }

    @Suppress("DEPRECATION")
    @Test
    fun extractsPlatformFactsFromContext() {
        val context = RuntimeEnvironment.getApplication()
        // Robolectric marks the device a watch and sets an installer, so kinds 27, 26 and 28 read
        // min SDK, the watch type and the installer name, while kind 0 reads target SDK.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
        context.packageManager.setInstallerPackageName(context.packageName, "store")
        val info = context.applicationInfo
        val facts = listOf(0, 27, 26, 28).map { MultiHandler(it).extract(context) }
        assertEquals(listOf("${info.targetSdkVersion}", "${info.minSdkVersion}", "watch", "store"), facts)
    }
}
