/*
 * Crafts the Cross with TestServer.craftPlus, which lays sticks in a plus, matches a stub recipe
 * and fires PrepareItemCraftEvent, then checks the result. Each test starts a fresh server in its
 * own temporary folder, and any YAML given is written as config.yml before the plugin enables.
 */
package com.weldeto.nightward

import com.weldeto.nightward.bukkit.AmuletItem
import net.kyori.adventure.text.TextComponent
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.Material
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class AmuletTest {

  @Test
  fun `five sticks in a plus craft the Cross`(@TempDir dir: File) {
    val t = TestServer(dir)
    val cross = t.craftPlus()!!
    val meta = cross.itemMeta
    // The default config gives a NETHER_STAR Cross, so an AmuletItem built on that base recognises
    // it.
    assertTrue(AmuletItem(t.plugin, "NETHER_STAR", t.plugin.logger).isAmulet(cross))
    assertEquals(Material.NETHER_STAR, cross.type)
    assertEquals("Cross", (meta.displayName() as TextComponent).content())
    assertEquals(NamedTextColor.GOLD, meta.displayName()!!.color())
    assertEquals(2, meta.lore()!!.size)
    assertEquals(listOf(AmuletItem.MODEL_STRING), meta.customModelDataComponent.strings)
  }

  @Test
  fun `no recipe when amulet craftable is false`(@TempDir dir: File) {
    assertNull(TestServer(dir, "amulet:\n  craftable: false\n").craftPlus())
  }

  @Test
  fun `a grid holding an amulet gives nothing`(@TempDir dir: File) {
    // A STICK-based Cross fits the plus itself.
    val t = TestServer(dir, "amulet:\n  base-item: stick\n")
    val cross = t.craftPlus()!!
    assertEquals(Material.STICK, cross.type)
    assertNull(t.craftPlus(center = cross))
  }

  @Test
  fun `an unknown or non-item base item falls back to STICK with one warning each`(@TempDir dir: File) {
    val t = TestServer(dir)
    for (name in listOf("NOPE", "WATER")) {
      assertEquals(Material.STICK, AmuletItem(t.plugin, name, t.plugin.logger).create().type)
    }
    // With defaults, enable logs no warning, so both come from here: NOPE matches no Material and
    // WATER is not an item.
    assertEquals(2, t.warnings().size)
  }
}
