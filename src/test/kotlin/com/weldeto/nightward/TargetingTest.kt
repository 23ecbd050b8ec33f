/*
 * Checks the plugin's event handlers by firing events through the stub PluginManager, and checks
 * WardPolicy.isWarded as a pure function. call returns the same event after all handlers have run,
 * so a test can read isCancelled and the target. The warded helper changes one input at a time
 * from a default that is warded.
 */
package com.weldeto.nightward

import com.weldeto.nightward.core.WardPolicy
import com.weldeto.nightward.core.WardSettings
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.EntityType
import org.bukkit.entity.Monster
import org.bukkit.entity.Projectile
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.entity.EntityDamageEvent.DamageCause
import org.bukkit.event.entity.EntityTargetLivingEntityEvent
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class TargetingTest {

  /**
   * The where-clause lets one helper take any event that is also Cancellable and hand it back with
   * its type kept.
   */
  private fun <E> TestServer.call(event: E): E where E : Event, E : Cancellable =
    event.also { server.pluginManager.callEvent(it) }

  @Test
  fun `hostile mobs cannot target a player holding the Cross`(@TempDir dir: File) {
    val t = TestServer(dir)
    // Identity is the marker: a renamed Cross wards, a plain stack of its material does not.
    val cross = t.craftPlus()!!.apply { editMeta { it.displayName(Component.text("Rock")) } }
    val warded = t.join(cross)
    val plain = t.join(ItemStack(Material.NETHER_STAR))
    val zombie = Monster(EntityType.ZOMBIE, t.at(3.0, 4.0))

    val event = t.call(EntityTargetLivingEntityEvent(zombie, warded))
    assertTrue(event.isCancelled)
    assertNull(event.target)
    // Holding only the Cross's material is not enough: the event passes and keeps its target.
    assertSame(plain, t.call(EntityTargetLivingEntityEvent(zombie, plain)).also { assertFalse(it.isCancelled) }.target)
    // A wither targeting the same warded player is expected not to be cancelled.
    assertFalse(t.call(EntityTargetLivingEntityEvent(Monster(EntityType.WITHER, t.at(1.0, 1.0)), warded)).isCancelled)
  }

  @Test
  fun `hostile arrows at a warded player are cancelled, melee hits land`(@TempDir dir: File) {
    val t = TestServer(dir)
    val warded = t.join(t.craftPlus())
    val skeleton = Monster(EntityType.SKELETON, t.at(5.0, 0.0))
    // The damager in the event is the arrow, and the skeleton is only its shooter.
    val arrow = Projectile(EntityType.ARROW, t.at(1.0, 0.0), skeleton)

    assertTrue(t.call(EntityDamageByEntityEvent(arrow, warded, DamageCause.PROJECTILE)).isCancelled)
    val zombie = Monster(EntityType.ZOMBIE, t.at(1.0, 0.0))
    assertFalse(t.call(EntityDamageByEntityEvent(zombie, warded, DamageCause.ENTITY_ATTACK)).isCancelled)
  }

  @Test
  fun `ward policy rules`() {
    val defaults = WardSettings.DEFAULTS
    // Defaults: the Cross in the off hand, an empty main hand, an overworld named world, and no
    // permission.
    fun warded(
      main: String = "AIR", off: String = WardSettings.CROSS_ID, world: String = "world",
      overworld: Boolean = true, permitted: Boolean = false, settings: WardSettings = defaults,
    ) = WardPolicy.isWarded(main, off, world, overworld, permitted, settings)

    assertTrue(warded())
    assertTrue(warded(main = WardSettings.CROSS_ID, off = "AIR"))
    assertFalse(warded(off = "NETHER_STAR"))
    assertFalse(warded(overworld = false))

    val permission = defaults.copy(requirePermission = true)
    // With requirePermission set, the Cross alone is not enough, and permitted must also be true.
    assertFalse(warded(settings = permission))
    assertTrue(warded(permitted = true, settings = permission))

    val arena = defaults.copy(enabledWorlds = setOf("arena"))
    // Once enabledWorlds is set, only the listed world counts, even when it is not the overworld,
    // and world is no longer warded.
    assertTrue(warded(world = "arena", overworld = false, settings = arena))
    assertFalse(warded(settings = arena))
  }
}
