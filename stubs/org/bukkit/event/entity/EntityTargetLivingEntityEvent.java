// Stand-in for the Paper server API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, this event carries no target reason for handlers to check.
 */
public class EntityTargetLivingEntityEvent extends Event implements Cancellable {
    private final Entity entity;
    private LivingEntity target;
    private boolean cancelled;

    public EntityTargetLivingEntityEvent(Entity entity, LivingEntity target) {
        this.entity = entity;
        this.target = target;
    }

    public Entity getEntity() { return entity; }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
