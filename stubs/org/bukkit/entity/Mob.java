// Stand-in for the Paper server API.
package org.bukkit.entity;

import com.destroystokyo.paper.entity.Pathfinder;
import org.bukkit.Location;

/** A mob that is no {@link Enemy}, such as a villager, or the base of the hostile ones. */
public class Mob extends LivingEntity {
    private final Pathfinder pathfinder = new Pathfinder();
    private LivingEntity target;

    public Mob(EntityType type, Location location) { super(type, location); }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public Pathfinder getPathfinder() { return pathfinder; }
}
