// Stand-in for the Paper server API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] shape;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public ShapedRecipe shape(String... shape) {
        this.shape = shape;
        return this;
    }

    /**
     * Unlike Bukkit, there is no check that the key appears in the shape.
     */
    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public NamespacedKey getKey() { return key; }

    public ItemStack getResult() { return result; }

    /** True when each slot of the 3x3 grid, row by row, holds the material its shape asks for. */
    public boolean matches(ItemStack[] grid) {
        // The shape stays at the top-left and unmirrored, unlike the server's matching.
        for (int slot = 0; slot < 9; slot++) {
            String row = slot / 3 < shape.length ? shape[slot / 3] : "";
            char symbol = slot % 3 < row.length() ? row.charAt(slot % 3) : ' ';
            Material found = grid[slot] == null ? Material.AIR : grid[slot].getType();
            if (found != ingredients.getOrDefault(symbol, Material.AIR)) return false;
        }
        return true;
    }
}
