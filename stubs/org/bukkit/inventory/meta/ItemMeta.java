// Stand-in for the Paper server API.
package org.bukkit.inventory.meta;

import java.util.List;
import net.kyori.adventure.text.Component;
import org.bukkit.inventory.ItemRarity;
import org.bukkit.inventory.meta.components.CustomModelDataComponent;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {
    private Component displayName;
    private List<Component> lore;
    private CustomModelDataComponent customModelData = new CustomModelDataComponent();
    private ItemRarity rarity;
    private Boolean glintOverride;
    private PersistentDataContainer container = new PersistentDataContainer();

    public Component displayName() { return displayName; }

    public void displayName(Component displayName) { this.displayName = displayName; }

    public List<Component> lore() { return lore; }

    public void lore(List<Component> lore) { this.lore = lore; }

    /** A copy: edits count once it is set back. */
    public CustomModelDataComponent getCustomModelDataComponent() {
        // Only strings are copied, because this stub's component has no floats, flags or colours.
        CustomModelDataComponent copy = new CustomModelDataComponent();
        copy.setStrings(customModelData.getStrings());
        return copy;
    }

    public void setCustomModelDataComponent(CustomModelDataComponent component) { customModelData = component; }

    /**
     * Unlike Bukkit, which has getRarity and getEnchantmentGlintOverride, these two values are
     * only written here.
     */
    public void setRarity(ItemRarity rarity) { this.rarity = rarity; }

    public void setEnchantmentGlintOverride(Boolean glintOverride) { this.glintOverride = glintOverride; }

    public PersistentDataContainer getPersistentDataContainer() { return container; }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.customModelData = getCustomModelDataComponent();
            copy.container = new PersistentDataContainer(container);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
