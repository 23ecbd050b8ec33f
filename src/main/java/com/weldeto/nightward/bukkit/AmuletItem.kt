package com.weldeto.nightward.bukkit

import com.weldeto.nightward.core.WardSettings
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import net.kyori.adventure.text.format.TextDecoration
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemRarity
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType
import org.bukkit.plugin.Plugin
import java.util.logging.Logger

/**
 * The warding item: a plain base item wearing stock-style text parts and the custom model data
 * string `nightward_cross`. Detection never reads the name, the lore, or the model
 * string; it reads a PersistentDataContainer marker, so overriding the texture or label does not
 * change item identity.
 */
class AmuletItem(
  private val plugin: Plugin,
  baseItemName: String,
  logger: Logger,
) {

  /** The marker a real amulet always carries. */
  val markerKey: NamespacedKey = NamespacedKey(plugin, "amulet")

  /**
   * Unknown names and materials that are not items both fall back to STICK, with one warning at
   * construction.
   */
  private val baseMaterial: Material =
    Material.matchMaterial(baseItemName)?.takeIf { it.isItem }
      ?: Material.STICK.also {
        logger.warning("Unknown amulet base-item '$baseItemName'. Falling back to STICK.")
      }

  fun create(): ItemStack {
    val item = ItemStack(baseMaterial)
    item.editMeta { meta ->
      meta.displayName(
        Component.text("Cross", NamedTextColor.GOLD).decoration(TextDecoration.ITALIC, false)
      )
      meta.lore(
        listOf(
          Component.text("The dark keeps its distance.", NamedTextColor.GRAY)
            .decoration(TextDecoration.ITALIC, false),
          Component.text("Hold it in either hand.", NamedTextColor.DARK_GRAY)
            .decoration(TextDecoration.ITALIC, false),
        )
      )
      // Only the presence of a BYTE under this key is tested later; the stored value is never
      // read.
      meta.persistentDataContainer[markerKey, PersistentDataType.BYTE] = MARKER

      // Strings make the icon swappable through vanilla resource packs.
      val modelData = meta.customModelDataComponent
      // Replaces any existing string list with the single model string.
      modelData.setStrings(listOf(MODEL_STRING))
      meta.setCustomModelDataComponent(modelData)
      meta.setRarity(ItemRarity.RARE)
      meta.setEnchantmentGlintOverride(true)
    }
    return item
  }

  /** True only for stacks carrying this plugin's marker. */
  fun isAmulet(stack: ItemStack?): Boolean {
    // Air and meta-less stacks are never amulets, so null or empty slots are safe to pass.
    if (stack == null || stack.type.isAir) return false
    val meta = stack.itemMeta ?: return false
    // A value stored under this key with a type other than BYTE does not count.
    return meta.persistentDataContainer.has(markerKey, PersistentDataType.BYTE)
  }

  companion object {
    /** The identifier that stands in for an amulet's material name. */
    const val ID = WardSettings.CROSS_ID

    /** The vanilla custom-model-data string that resource packs override. */
    const val MODEL_STRING = "nightward_cross"

    /**
     * Any byte would do, because isAmulet checks only presence.
     */
    private const val MARKER: Byte = 1
  }
}
