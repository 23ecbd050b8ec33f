// Stand-in for the Paper server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Entity;

/** A world holds the entities created in it. */
public record World(String name, Environment environment, List<Entity> entities) {
    public World(String name, Environment environment) { this(name, environment, new ArrayList<>()); }

    public enum Environment { NORMAL, NETHER }
}
