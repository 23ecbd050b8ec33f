package com.weldeto.nightward.core

/**
 * Distinguishes Bedrock players (Geyser/Floodgate) from Java players. Floodgate-linked accounts
 * carry a UUID whose most-significant bits are 0, while Java player UUIDs are version-4 (msb != 0).
 * Keyed off the UUID so no Floodgate dependency is needed.
 */
object PlayerPlatform {
    /**
     * Only the high 64 bits are checked; the low half is ignored.
     */
    fun isBedrock(mostSignificantBits: Long): Boolean = mostSignificantBits == 0L
}
