// Stand-in for the Paper server API.
package org.bukkit.inventory.meta.components;

import java.util.List;

/**
 * Holds only strings, unlike Bukkit's.
 */
public class CustomModelDataComponent {
    private List<String> strings = List.of();

    public List<String> getStrings() { return strings; }

    public void setStrings(List<String> strings) { this.strings = List.copyOf(strings); }
}
