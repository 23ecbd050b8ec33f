// Stand-in for the Paper server API.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;

/** Keeps each value with the type it was stored with. */
public class PersistentDataContainer {
    private final Map<NamespacedKey, Map.Entry<PersistentDataType<?, ?>, Object>> values;

    public PersistentDataContainer() { values = new HashMap<>(); }

    public PersistentDataContainer(PersistentDataContainer other) { values = new HashMap<>(other.values); }

    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { values.put(key, Map.entry(type, value)); }

    public boolean has(NamespacedKey key, PersistentDataType<?, ?> type) {
        Map.Entry<PersistentDataType<?, ?>, Object> stored = values.get(key);
        return stored != null && stored.getKey() == type;
    }
}
