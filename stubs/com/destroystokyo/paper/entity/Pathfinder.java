// Stand-in for the Paper server API.
package com.destroystokyo.paper.entity;

import org.bukkit.Location;

/** Records where and how fast its mob was last sent; no path is walked. */
public class Pathfinder {
    public Location destination;
    public double speed;

    public boolean moveTo(Location destination, double speed) {
        this.destination = destination;
        this.speed = speed;
        return true;
    }
}
