// Stand-in for the Paper server API.
package org.bukkit.inventory;

import java.util.function.Consumer;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** A stack of a material with its meta; air has none. */
public class ItemStack implements Cloneable {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        this.meta = type.isAir() ? null : new ItemMeta();
    }

    public Material getType() { return type; }

    public ItemMeta getItemMeta() { return meta; }

    public boolean editMeta(Consumer<? super ItemMeta> edit) {
        if (meta == null) return false;
        edit.accept(meta);
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }
}
