// Stand-in for the Paper server API.
package org.bukkit.entity;

import org.bukkit.Location;

/** Any hostile mob of a type that has no members of its own (zombie, skeleton, wither). */
public class Monster extends Mob implements Enemy {
    public Monster(EntityType type, Location location) { super(type, location); }
}
