// Stand-in for the Paper server API.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.World;

/** An entity stands where it was created, in that location's world. */
public class Entity {
    private final EntityType type;
    private final Location location;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
        location.world().entities().add(this);
    }

    public EntityType getType() { return type; }

    public Location getLocation() { return location; }

    public World getWorld() { return location.world(); }

    /** The other entities of this world inside the box of these half-sizes around this one. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().entities().stream().filter(other -> other != this
            && Math.abs(other.location.x() - location.x()) <= x
            && Math.abs(other.location.y() - location.y()) <= y
            && Math.abs(other.location.z() - location.z()) <= z).toList();
    }
}
