package com.weldeto.nightward.core

/**
 * The pure heart of "what is protected". Kept free of any server types (item and world attributes
 * are extracted as plain values).
 */
object WardPolicy {
    fun isWarded(
        mainHandItem: String,
        offHandItem: String,
        worldName: String,
        worldIsOverworld: Boolean,
        hasPermission: Boolean,
        settings: WardSettings,
    ): Boolean {
        // Permission is checked first, so a player without it is never warded, whatever they hold.
        if (settings.requirePermission && !hasPermission) return false
        if (!worldEnabled(worldName, worldIsOverworld, settings)) return false
        // An amulet in either hand is enough.
        return mainHandItem in settings.amuletItems || offHandItem in settings.amuletItems
    }

    /**
     * An empty world list means every overworld; a non-empty list restricts the ward to exactly
     * those names.
     */
    private fun worldEnabled(worldName: String, worldIsOverworld: Boolean, settings: WardSettings): Boolean =
        if (settings.enabledWorlds.isEmpty()) worldIsOverworld
        else worldName in settings.enabledWorlds
}
