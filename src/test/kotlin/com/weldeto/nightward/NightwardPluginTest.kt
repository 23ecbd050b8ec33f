/*
 * Checks the plugin's start, stop and settings. A first start with no config.yml writes one and
 * logs the enable line without warnings. Server.stop calls onDisable, after which ticks and
 * crafting must show no sweep and no recipe. WardSettingsParser.parse takes the flat dotted-key
 * map that FileConfiguration.getValues(true) produces and reports each rejected key to the
 * callback.
 */
package com.weldeto.nightward

import com.weldeto.nightward.core.WardSettingsParser
import org.bukkit.entity.EntityType
import org.bukkit.entity.Monster
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class NightwardPluginTest {

  @Test
  fun `first start writes the config, and stopping ends the sweep and the recipe`(@TempDir dir: File) {
    val t = TestServer(dir)
    assertTrue(File(dir, "plugins/Nightward/config.yml").isFile)
    assertTrue(t.log.any { it.message.startsWith("Nightward enabled. Radius 8.0,") })
    assertEquals(emptyList<String>(), t.warnings())

    val player = t.join(t.craftPlus())
    val zombie = Monster(EntityType.ZOMBIE, t.at(3.0, 4.0)).apply { target = player }
    t.server.stop()
    t.server.tick(20)
    assertSame(player, zombie.target)
    assertNull(t.craftPlus())
  }

  @Test
  fun `an edited config is kept and a bad value warns and falls back`(@TempDir dir: File) {
    // radius 4 is read as 4.0, and the unparseable flee-speed falls back to 1.2 with one warning
    // naming the key.
    val t = TestServer(dir, "radius: 4\nflee-speed: fast\n")
    assertTrue(t.log.any { it.message.startsWith("Nightward enabled. Radius 4.0,") })
    assertEquals(1, t.warnings().size)
    assertTrue(t.warnings()[0].contains("'flee-speed'"))
    assertEquals(1.2, t.plugin.settings.fleeSpeed)
  }

  @Test
  fun `parser rules`() {
    val warnings = mutableListOf<String>()
    // Expected: far, 9 and a bare string for amulet.items each warn. 20.9 truncates to 20 and a
    // null craftable becomes true without a warning. Type names are trimmed and upper-cased with
    // blanks and null dropped, and world names are only trimmed.
    val settings = WardSettingsParser.parse(
      mapOf(
        "radius" to "far",
        "flee-speed" to 9,
        "sweep-interval-ticks" to 20.9,
        "amulet.craftable" to null,
        "amulet.items" to "nightward:cross",
        "exempt-types" to listOf(" wither ", "", null, "Zombie"),
        "enabled-worlds" to listOf(" My_World "),
      )
    ) { warnings += it }

    assertEquals(listOf("radius", "flee-speed", "amulet.items"), warnings.map { it.substringAfter("'").substringBefore("'") })
    assertEquals(8.0, settings.radius)
    assertEquals(1.2, settings.fleeSpeed)
    assertEquals(20L, settings.sweepIntervalTicks)
    assertTrue(settings.amuletCraftable)
    assertEquals(setOf("NIGHTWARD:CROSS"), settings.amuletItems)
    assertEquals(setOf("WITHER", "ZOMBIE"), settings.exemptTypes)
    assertEquals(setOf("My_World"), settings.enabledWorlds)
  }
}
