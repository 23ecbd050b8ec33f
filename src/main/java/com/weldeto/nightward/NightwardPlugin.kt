/*
 * Wires the plugin together at enable time. Settings are parsed first because the amulet item,
 * detector, listeners, recipe and sweep timer are all built from them. One amulet instance is
 * shared by the detector, craft guard and recipe. onDisable cancels the sweep and removes the
 * recipe.
 */
package com.weldeto.nightward

import com.weldeto.nightward.bukkit.AmuletDetector
import com.weldeto.nightward.bukkit.AmuletItem
import com.weldeto.nightward.bukkit.AmuletRecipe
import com.weldeto.nightward.bukkit.BubbleTask
import com.weldeto.nightward.bukkit.CraftGuardListener
import com.weldeto.nightward.bukkit.ResourcePackListener
import com.weldeto.nightward.bukkit.TargetingListener
import com.weldeto.nightward.core.WardSettings
import com.weldeto.nightward.core.WardSettingsParser
import org.bukkit.plugin.java.JavaPlugin

/**
 * Entry point. Deliberately thin: parse the config, build the two collaborators, register the three
 * listeners, start the sweep task. None of the decisions live here.
 */
class NightwardPlugin : JavaPlugin() {

    lateinit var settings: WardSettings
        private set
    lateinit var detector: AmuletDetector
        private set

    private var bubbleTask: BubbleTask? = null
    private var recipe: AmuletRecipe? = null

    override fun onEnable() {
        saveDefaultConfig()
        // Must run before anything reads settings, since reading an unset lateinit property
        // throws.
        loadSettings()

        val amulet = AmuletItem(this, settings.amuletBaseItem, logger)
        detector = AmuletDetector(settings, amulet)

        server.pluginManager.registerEvents(TargetingListener(detector, settings), this)
        server.pluginManager.registerEvents(CraftGuardListener(amulet), this)
        server.pluginManager.registerEvents(ResourcePackListener(settings, logger), this)

        // The recipe stays null when crafting is off, so onDisable's null-safe unregister covers
        // both cases.
        if (settings.amuletCraftable) {
            recipe = AmuletRecipe(this, amulet).also { it.register() }
        }

        bubbleTask = BubbleTask(detector, settings, logger).also {
            // One value serves as both the delay and the period: 20 ticks gives a first sweep
            // after one second, then one every second.
            it.runTaskTimer(this, settings.sweepIntervalTicks, settings.sweepIntervalTicks)
        }

        logger.info("Nightward enabled. Radius ${settings.radius}, sweep every ${settings.sweepIntervalTicks} ticks, amulet ${settings.amuletItems}.")
    }

    override fun onDisable() {
        bubbleTask?.cancel()
        bubbleTask = null
        recipe?.unregister()
        recipe = null
        logger.info("Nightward disabled.")
    }

    private fun loadSettings() {
        // Parser warnings go to the plugin log; getValues(true) includes nested keys as dotted
        // paths.
        settings = WardSettingsParser.parse(config.getValues(true)) { logger.warning(it) }
    }
}
