package com.weldeto.nightward.bukkit

import com.weldeto.nightward.core.WardPolicy
import com.weldeto.nightward.core.WardSettings
import org.bukkit.World
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

/**
 * Binds [WardPolicy] to a live player.
 */
class AmuletDetector(
  private val settings: WardSettings,
  private val amulet: AmuletItem,
) {

  /**
   * Nothing is cached: hands, world and permission are read on every call, so a swap or permission
   * change counts on the next check.
   */
  fun isWarded(player: Player): Boolean =
    WardPolicy.isWarded(
      mainHandItem = identify(player.inventory.itemInMainHand),
      offHandItem = identify(player.inventory.itemInOffHand),
      worldName = player.world.name,
      worldIsOverworld = player.world.environment == World.Environment.NORMAL,
      hasPermission = player.hasPermission(PERMISSION),
      settings = settings,
    )

  /** An amulet counts whether or not its name, lore, or texture has been overridden. */
  private fun identify(stack: ItemStack): String =
    if (amulet.isAmulet(stack)) AmuletItem.ID else stack.type.name

  companion object {
    /**
     * Permission node passed to WardPolicy as the hasPermission flag.
     */
    const val PERMISSION = "nightward.use"
  }
}
