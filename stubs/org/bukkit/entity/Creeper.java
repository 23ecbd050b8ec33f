// Stand-in for the Paper server API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends Monster {
    private boolean ignited;
    /**
     * Unlike Paper's creepers, ticks never advance this fuse.
     */
    private int fuseTicks;

    public Creeper(Location location) { super(EntityType.CREEPER, location); }

    public boolean isIgnited() { return ignited; }

    public void setIgnited(boolean ignited) { this.ignited = ignited; }

    public int getFuseTicks() { return fuseTicks; }

    public void setFuseTicks(int fuseTicks) { this.fuseTicks = fuseTicks; }
}
