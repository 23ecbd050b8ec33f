package com.weldeto.nightward.core

/**
 * The tunable, user-facing settings that shape how Nightward behaves. Plain data with
 * defaults, independent of Bukkit and of any config loader.
 */
data class WardSettings(
    /** Radius in blocks a mob must come within of a bearer. */
    val radius: Double,
    /** Ticks between ward sweeps (20 ticks = 1 second). */
    val sweepIntervalTicks: Long,
    /** Movement speed multiplier applied to fleeing mobs. */
    val fleeSpeed: Double,
    /** Identifiers accepted as a ward amulet (namespaced, or a bare vanilla material). */
    val amuletItems: Set<String>,
    /** Vanilla material the configured amulet is modeled on. */
    val amuletBaseItem: String,
    /** Whether the amulet can be crafted. */
    val amuletCraftable: Boolean,
    /** Worlds where the ward runs. */
    val enabledWorlds: Set<String>,
    /** Entity types that ignore the ward entirely. */
    val exemptTypes: Set<String>,
    /** Whether hostile damage to a bearer is cancelled. */
    val cancelHostileDamage: Boolean,
    /** Whether carrying a ward requires a permission. */
    val requirePermission: Boolean,
    /** Resource-pack URL. */
    val packUrl: String,
    /** SHA-1 of the pack. */
    val packSha1: String,
    /** Whether the pack is forced on the player. */
    val packForce: Boolean,
    /** Prompt shown when asking the player to accept the pack. */
    val packPrompt: String
) {
    /**
     * DEFAULTS supplies every value the parser falls back to, both for absent keys and for
     * rejected ones, so each default here must itself pass the parser's range checks. CROSS_ID is
     * written in upper case because parsed amulet entries are upper-cased, so a configured
     * "nightward:cross" and this default yield the same identifier.
     */
    companion object {
        /** Identifier of the default amulet. */
        const val CROSS_ID: String = "NIGHTWARD:CROSS"

        /** Default settings. */
        val DEFAULTS = WardSettings(
            radius = 8.0,
            sweepIntervalTicks = 10L,
            fleeSpeed = 1.2,
            amuletItems = setOf(CROSS_ID),
            amuletBaseItem = "NETHER_STAR",
            amuletCraftable = true,
            enabledWorlds = emptySet(),
            exemptTypes = setOf("WITHER"),
            cancelHostileDamage = true,
            requirePermission = false,
            packUrl = "",
            packSha1 = "",
            packForce = false,
            packPrompt = "Nightward needs this pack to show the cross."
        )
    }
}
