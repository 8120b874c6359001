/*
 * Holds the audio session id, zero at first, with the publisher and observer that hand a new one
 * on.
 */
package player

import publish.Publisher
import util.Observer

// The audio session id, and where a new one is handed on.
class SessionState(@JvmField val handler: Publisher, @JvmField val listener: Observer) {
    @JvmField var audioSessionId = 0
}
