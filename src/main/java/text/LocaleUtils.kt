/*
 * Upper-cases with US rules so the device locale cannot change it; de gives DE.
 */
package text

import java.util.Locale

object LocaleUtils {
    fun normalize(code: String): String = code.uppercase(Locale.US)
}
