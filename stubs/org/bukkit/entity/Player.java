// Stand-in for the Paper server API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity {
    private final String name;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    /** The permissions this player has been granted. */
    public final Set<String> permissions = new HashSet<>();
    /** The last resource pack offered to this player, or null; nothing is sent to a client. */
    public PackOffer resourcePack;

    public Player(String name, UUID uniqueId, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.uniqueId = uniqueId;
    }

    public String getName() { return name; }

    public UUID getUniqueId() { return uniqueId; }

    public PlayerInventory getInventory() { return inventory; }

    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public void setResourcePack(UUID id, String url, byte[] hash, String prompt, boolean force) {
        resourcePack = new PackOffer(id, url, hash, prompt, force);
    }

    public record PackOffer(UUID id, String url, byte[] hash, String prompt, boolean force) {}
}
