/*
 * Checks the periodic sweep around a player holding the Cross, which only server.tick drives, and
 * RepelTargeter's geometry on its own. Scene joins the warded player at (0, 0), then places four
 * hostile mobs around it. Near mobs should lose their target and be sent away, the creeper should
 * be defused and the warden calmed, and the zombie 12 away should be left alone.
 */
package com.weldeto.nightward

import com.weldeto.nightward.core.RepelTargeter
import com.weldeto.nightward.core.Vec2
import org.bukkit.Material
import org.bukkit.entity.Creeper
import org.bukkit.entity.EntityType
import org.bukkit.entity.Monster
import org.bukkit.entity.Player
import org.bukkit.entity.Warden
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class BubbleTaskTest {

  /** A warded player at (0, 0) with a zombie, a lit creeper and an angry warden near and a zombie far. */
  private class Scene(dir: File) {
    val t = TestServer(dir)
    val player: Player = t.join(t.craftPlus())
    val zombie = Monster(EntityType.ZOMBIE, t.at(3.0, 4.0)).apply { target = player }
    val creeper = Creeper(t.at(-2.0, 1.0)).apply { isIgnited = true; fuseTicks = 20 }
    val warden = Warden(t.at(1.0, -2.0)).apply { setAnger(player, 80); target = player }
    val far = Monster(EntityType.ZOMBIE, t.at(12.0, 0.0)).apply { target = player }
  }

  @Test
  fun `one sweep clears targets, defuses creepers and sends near mobs out of the ward`(@TempDir dir: File) {
    val s = Scene(dir)
    // After nine ticks the zombie still targets the player, so with defaults the first sweep falls
    // on tick ten.
    s.t.server.tick(9)
    assertSame(s.player, s.zombie.target)

    s.t.server.tick(1)
    assertNull(s.zombie.target)
    val sent = s.zombie.pathfinder.destination
    // The zombie at (3, 4) is 5 from the player along (0.6, 0.8), and 9.5 along that gives (5.7,
    // 7.6), the same 9.5 that RepelTargeter(8.0) returns below.
    assertEquals(5.7, sent.x, 1e-9)
    assertEquals(7.6, sent.z, 1e-9)
    assertEquals(64.0, sent.y)
    assertEquals(1.2, s.zombie.pathfinder.speed)
    assertFalse(s.creeper.isIgnited)
    assertEquals(0, s.creeper.fuseTicks)
    assertEquals(0, s.warden.getAnger(s.player))
    assertNull(s.warden.target)
    // At 12 the far zombie lies beyond the default radius of 8.
    assertSame(s.player, s.far.target)
    assertNull(s.far.pathfinder.destination)
  }

  @Test
  fun `with the amulet put away nothing changes`(@TempDir dir: File) {
    val s = Scene(dir)
    s.player.inventory.setItemInMainHand(ItemStack(Material.AIR))
    s.t.server.tick(10)
    assertSame(s.player, s.zombie.target)
    assertNull(s.zombie.pathfinder.destination)
    assertTrue(s.creeper.isIgnited)
    assertEquals(80, s.warden.getAnger(s.player))
  }

  @Test
  fun `repel targeter rules`() {
    val origin = Vec2(0.0, 0.0)
    val targeter = RepelTargeter(8.0)
    assertNull(targeter.fleeWaypoint(Vec2(8.0, 0.0), origin, origin))
    assertEquals(Vec2(0.0, 9.5), targeter.fleeWaypoint(origin, origin, Vec2(0.0, 2.0)))
    assertEquals(Vec2(9.5, 0.0), targeter.fleeWaypoint(origin, origin, origin))

    val wards = listOf(Vec2(5.0, 0.0), Vec2(-2.0, 0.0), Vec2(2.0, 0.0))
    // (-2, 0) and (2, 0) are both 2 away, and the earlier one in the list is expected to win the
    // tie.
    assertSame(wards[1], RepelTargeter.nearestWard(origin, wards) { it })
    assertNull(RepelTargeter.nearestWard(origin, emptyList<Vec2>()) { it })
  }
}
