// Stand-in for the Paper server API.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Location;

public class Warden extends Monster {
    private final Map<Entity, Integer> anger = new HashMap<>();

    public Warden(Location location) { super(EntityType.WARDEN, location); }

    public int getAnger(Entity entity) { return anger.getOrDefault(entity, 0); }

    /**
     * This stub stores any value as given and never changes the target, while in Bukkit anger
     * stays between 0 and 150 and a warden goes after an entity once its anger reaches 80.
     */
    public void setAnger(Entity entity, int value) { anger.put(entity, value); }

    public void clearAnger(Entity entity) { anger.remove(entity); }
}
