package com.weldeto.nightward.bukkit

import com.weldeto.nightward.core.PlayerPlatform
import com.weldeto.nightward.core.WardSettings
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent
import java.util.UUID
import java.util.logging.Logger

/**
 * Optionally sends the configured resource pack on join (Java players only).
 * With an empty or invalid SHA-1 the pack is sent unverified.
 */
class ResourcePackListener(
    private val settings: WardSettings,
    private val logger: Logger,
) : Listener {

    /**
     * Derived from a fixed name, so every join and every restart offers the pack under the same
     * id.
     */
    private val packId = UUID.nameUUIDFromBytes("nightward-pack".toByteArray())

    // Parsed once; a malformed hash is reported here and the pack is then offered without one.
    private val hashBytes: ByteArray? = settings.packSha1
        .takeIf { it.isNotBlank() }
        ?.let { hex ->
            runCatching { hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray() }
                .onFailure {
                    logger.warning("resource-pack.sha1 is not valid hex; sending the pack unverified.")
                }
                .getOrNull()
        }

    // Bedrock players are recognised by their UUID's most significant bits.
    @EventHandler
    fun onJoin(event: PlayerJoinEvent) {
        val url = settings.packUrl
        // A blank URL turns the feature off entirely.
        if (url.isBlank()) return
        // Bedrock clients are skipped before any send is attempted.
        if (PlayerPlatform.isBedrock(event.player.uniqueId.mostSignificantBits)) return

        // A failed send is only logged, so it never interrupts the join.
        runCatching {
            event.player.setResourcePack(packId, url, hashBytes, settings.packPrompt, settings.packForce)
        }.onFailure {
            logger.warning("Could not offer the resource pack to ${event.player.name}: ${it.message}")
        }
    }
}
