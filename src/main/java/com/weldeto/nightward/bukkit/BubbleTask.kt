package com.weldeto.nightward.bukkit

import com.weldeto.nightward.core.MobPolicy
import com.weldeto.nightward.core.RepelTargeter
import com.weldeto.nightward.core.Vec2
import com.weldeto.nightward.core.WardSettings
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.entity.Creeper
import org.bukkit.entity.Enemy
import org.bukkit.entity.EntityType
import org.bukkit.entity.Mob
import org.bukkit.entity.Player
import org.bukkit.entity.Warden
import org.bukkit.scheduler.BukkitRunnable
import java.util.logging.Logger

/**
 * The periodic bubble sweep. For every repellable mob near a warded player it clears a warded
 * target, defuses creepers, and sends the mob away from the nearest warded player.
 */
class BubbleTask(
  private val detector: AmuletDetector,
  private val settings: WardSettings,
  private val logger: Logger,
) : BukkitRunnable() {

  private val targeter = RepelTargeter(settings.radius)

  /** Scan a little past the radius. */
  private val scanRange = settings.radius + RepelTargeter.MARGIN

  /** Mobs whose target the target API cannot clear, reported once per type. */
  private val stubbornTypes = mutableSetOf<EntityType>()

  override fun run() {
    // With no warded player online, no entity scan happens.
    val warded = Bukkit.getOnlinePlayers().filter { detector.isWarded(it) }
    if (warded.isEmpty()) return

    val candidates = collectRepelledMobs(warded)
    if (candidates.isEmpty()) return

    // Set for the membership test in clearTarget.
    val wardedSet = warded.toSet()
    for ((mob, nearbyWards) in candidates) {
      val mobPos = mob.location.toVec2()
      // A mob near several warded players flees from the closest one; with none found, it is
      // skipped.
      val nearest =
        RepelTargeter.nearestWard(mobPos, nearbyWards) { it.location.toVec2() }
          ?: continue
      repel(mob, nearest, mobPos, wardedSet)
    }
  }

  /** Every repellable mob sitting inside a warded player's range, with those players nearby. */
  private fun collectRepelledMobs(warded: List<Player>): Map<Mob, List<Player>> {
    // A mob seen by several players appears once, with every nearby ward listed; linked order
    // keeps the sweep order stable.
    val byMob = linkedMapOf<Mob, MutableList<Player>>()
    for (player in warded) {
      // Half-sizes of a box, so radius 8 scans 9.5 blocks each way.
      for (entity in player.getNearbyEntities(scanRange, scanRange, scanRange)) {
        val mob = entity as? Mob ?: continue
        if (MobPolicy.isRepelled(mob.type.name, isEnemy = mob is Enemy, settings)) {
          byMob.getOrPut(mob) { mutableListOf() }.add(player)
        }
      }
    }
    return byMob
  }

  private fun repel(mob: Mob, player: Player, mobPos: Vec2, warded: Set<Player>) {
    clearTarget(mob, warded)
    defuse(mob)

    // Only the horizontal part of the facing is used; pitch is dropped.
    val facing = mob.location.direction.let { Vec2(it.x, it.z) }
    val waypoint =
      targeter.fleeWaypoint(mobPos, player.location.toVec2(), facing) ?: return
    // The mob's current height is kept; the pathfinder works out the route.
    mob.pathfinder.moveTo(
      Location(mob.world, waypoint.x, mob.location.y, waypoint.z),
      settings.fleeSpeed,
    )
  }

  private fun clearTarget(mob: Mob, warded: Set<Player>) {
    // Only targets that are warded players are cleared; a mob chasing an unwarded player keeps
    // that target.
    val target = mob.target as? Player ?: return
    if (target !in warded) return

    // Wardens pick targets by anger, so the anger is zeroed and cleared before the target; they
    // skip the stubborn check.
    if (mob is Warden) {
      mob.setAnger(target, 0)
      mob.clearAnger(target)
      mob.setTarget(null)
      return
    }

    mob.setTarget(null)
    // Some mobs re-derive their target from brain memory, so this null may not stick.
    // The API offers no way to clear that memory.
    if (mob.target == target) reportStubbornTarget(mob)
  }

  private fun reportStubbornTarget(mob: Mob) {
    // add returns false for types already seen, so each type warns once per task.
    if (!stubbornTypes.add(mob.type)) return
    logger.warning(
      "Nightward cannot clear ${mob.type.name}'s target: it reads its target from brain memory, " +
        "which the Bukkit API does not expose. The bubble sweep still pushes it away, but add " +
        "${mob.type.name} to exempt-types if it keeps attacking."
    )
  }

  private fun defuse(mob: Mob) {
    if (mob !is Creeper) return
    // Only creepers whose fuse is lit or counting are touched.
    if (!mob.isIgnited && mob.fuseTicks <= 0) return
    mob.isIgnited = false
    mob.fuseTicks = 0
  }

  private fun Location.toVec2() = Vec2(x, z)
}
