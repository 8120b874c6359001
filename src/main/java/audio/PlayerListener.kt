/*
 * Wraps the Player that AudioReceiver reaches through its listener.
 */
package audio

import player.Player

class PlayerListener(@JvmField val player: Player)
