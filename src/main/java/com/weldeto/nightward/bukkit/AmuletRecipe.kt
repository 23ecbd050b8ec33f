package com.weldeto.nightward.bukkit

import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.Plugin

/** Registers the optional amulet recipe: five sticks laid out in a cross. */
class AmuletRecipe(plugin: Plugin, private val amulet: AmuletItem) {

  private val key = NamespacedKey(plugin, "cross")

  fun register() {
    // The result carries the marker, so crafted amulets pass isAmulet.
    val recipe = ShapedRecipe(key, amulet.create())
    recipe.shape(" S ", "SSS", " S ")
    recipe.setIngredient('S', Material.STICK)
    Bukkit.addRecipe(recipe)
  }

  fun unregister() {
    // Uses the key from register, so this undoes exactly that recipe.
    Bukkit.removeRecipe(key)
  }
}
