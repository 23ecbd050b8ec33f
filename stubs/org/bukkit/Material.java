// Stand-in for the Paper server API.
package org.bukkit;

public enum Material {
    AIR, STICK, NETHER_STAR, WATER(false);

    private final boolean item;

    Material() { this(true); }

    Material(boolean item) { this.item = item; }

    public boolean isItem() { return item; }

    public boolean isAir() { return this == AIR; }

    /**
     * Bukkit also strips a "minecraft:" prefix; this does not.
     */
    public static Material matchMaterial(String name) {
        for (Material material : values()) if (material.name().equalsIgnoreCase(name)) return material;
        return null;
    }
}
