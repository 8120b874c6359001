// Stand-in for a Tika ExternalParser member that the served tika-core lacks: drains and closes a stream.
package org.apache.tika.parser.external

import java.io.InputStream
import java.io.OutputStream

object ExternalParser {
    fun a(stream: InputStream) {
        stream.use { it.transferTo(OutputStream.nullOutputStream()) }
    }
}
