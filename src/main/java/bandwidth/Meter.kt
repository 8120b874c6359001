/*
 * Carries what TaskRunner kind 16 updates: network type, country, estimate, current sample, totals
 * and a report log.
 */
package bandwidth

import android.content.Context

// Bandwidth estimate and its current sample, restarted when the network type changes.
class Meter(@JvmField val context: Context?, @JvmField val resetOnNetworkChange: Boolean) {
    @JvmField var networkType = 0
    @JvmField var countryCode: String? = null
    @JvmField var bitrateEstimate = 0L
    @JvmField var activeTransfers = 0
    @JvmField var sampleStartMs = 0L
    @JvmField var sampleBytes = 0L
    @JvmField var totalBytes = 0L
    @JvmField var totalElapsedMs = 0L
    @JvmField val counter = Counter()
    @JvmField val reports = ArrayList<LongArray>()

    /**
     * Codes match NetworkInfo.networkType: 2 (wifi) gives 6_000_000, 6 (mobile) 1_500_000, 7
     * (ethernet) 10_000_000, and 1, 8 or anything else 1_000_000.
     */
    fun estimateFor(networkType: Int): Long = when (networkType) {
        2 -> 6_000_000L
        6 -> 1_500_000L
        7 -> 10_000_000L
        else -> 1_000_000L
    }

    fun report(elapsedMs: Int, bytes: Long, bitrate: Long) {
        // Each report is one three-long array in argument order, with elapsedMs widened to Long.
        reports.add(longArrayOf(elapsedMs.toLong(), bytes, bitrate))
    }
}
