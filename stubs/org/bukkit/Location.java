// Stand-in for the Paper server API.
package org.bukkit;

import org.bukkit.util.Vector;

public record Location(World world, double x, double y, double z, float yaw, float pitch) {
    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

    /** The unit vector that yaw and pitch point along; yaw 0 faces +z. */
    public Vector getDirection() {
        double horizontal = Math.cos(Math.toRadians(pitch));
        return new Vector(-horizontal * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)),
            horizontal * Math.cos(Math.toRadians(yaw)));
    }
}
