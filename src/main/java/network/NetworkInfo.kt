/*
 * Reads the active network's transports from a ConnectivityManager and turns them into names or
 * one numeric type; fromCapabilities lists every matching name, and networkType maps only the
 * first to a code.
 */
package network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkInfo(@JvmField val manager: Any?) {
    fun networkType(): Int {
        val manager = manager as ConnectivityManager
        // manager must be a ConnectivityManager or the cast throws; wifi plus vpn gives 2, vpn or
        // bluetooth alone gives 8, no transport gives 1.
        return when (fromCapabilities(manager.getNetworkCapabilities(manager.activeNetwork))[0]) {
            "none" -> 1
            "wifi" -> 2
            "mobile" -> 6
            "ethernet" -> 7
            else -> 8
        }
    }

    companion object {
        /**
         * A linked map keeps this order, so wifi comes before vpn when both are present and
         * decides networkType.
         */
        private val TRANSPORTS = linkedMapOf(
            NetworkCapabilities.TRANSPORT_WIFI to "wifi",
            NetworkCapabilities.TRANSPORT_CELLULAR to "mobile",
            NetworkCapabilities.TRANSPORT_ETHERNET to "ethernet",
            NetworkCapabilities.TRANSPORT_VPN to "vpn",
            NetworkCapabilities.TRANSPORT_BLUETOOTH to "bluetooth",
        )

        /**
         * Null capabilities or no known transport both give the single name none, never an empty
         * list.
         */
        fun fromCapabilities(capabilities: NetworkCapabilities?): List<String> =
            TRANSPORTS.filterKeys { capabilities?.hasTransport(it) == true }.values.toList().ifEmpty { listOf("none") }
    }
}
