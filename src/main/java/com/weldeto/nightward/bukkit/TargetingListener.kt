/*
 * Cancels a hostile mob's attempt to target a warded player and, when settings.cancelHostileDamage
 * is on, cancels projectile or entity-explosion damage to that player from a hostile source. A mob
 * counts only if it is an Enemy whose type name is not in settings.exemptTypes, as decided by
 * MobPolicy. Both handlers check cheap conditions first and call detector.isWarded last. They run
 * at HIGH priority and skip events that are already cancelled.
 */
package com.weldeto.nightward.bukkit

import com.weldeto.nightward.core.MobPolicy
import com.weldeto.nightward.core.WardSettings
import org.bukkit.entity.Enemy
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.entity.Projectile
import org.bukkit.event.EventHandler
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.entity.EntityTargetLivingEntityEvent

/**
 * Stops warded players from being locked on by hostiles and (optionally) blocks hostile
 * projectile/explosion damage against them. Only [Enemy] instances are affected (see [MobPolicy]).
 */
class TargetingListener(
    private val detector: AmuletDetector,
    private val settings: WardSettings,
) : Listener {

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    fun onTarget(event: EntityTargetLivingEntityEvent) {
        val player = event.target as? Player ?: return
        val mob = event.entity
        if (!isRepelled(mob)) return
        if (!detector.isWarded(player)) return
        event.target = null
        event.isCancelled = true
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    fun onDamage(event: EntityDamageByEntityEvent) {
        if (!settings.cancelHostileDamage) return
        // A zombie's melee hit has cause ENTITY_ATTACK and a damager that is not a Projectile, so
        // it returns here and is never cancelled.
        if (!isProjectileOrExplosion(event)) return

        val player = event.entity as? Player ?: return
        val source = hostileSourceOf(event.damager) ?: return
        if (!isRepelled(source)) return
        if (!detector.isWarded(player)) return

        event.isCancelled = true
    }

    private fun isProjectileOrExplosion(event: EntityDamageByEntityEvent): Boolean =
        event.damager is Projectile ||
            event.cause == EntityDamageEvent.DamageCause.PROJECTILE ||
            event.cause == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION

    /**
     * A projectile resolves to its shooter only when that shooter is an Entity, and the final
     * takeIf drops any source that is not an Enemy, so an arrow shot by a player yields null.
     */
    private fun hostileSourceOf(damager: Entity): Entity? = when (damager) {
        is Enemy -> damager
        is Projectile -> damager.shooter as? Entity
        else -> null
    }?.takeIf { it is Enemy }

    private fun isRepelled(entity: Entity): Boolean =
        MobPolicy.isRepelled(entity.type.name, entity is Enemy, settings)
}
