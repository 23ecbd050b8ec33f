package com.weldeto.nightward.bukkit

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.inventory.PrepareItemCraftEvent

/**
 * Any crafting recipe that tries to consume the amulet gets its result cleared, so the amulet
 * cannot be dissolved into a different item.
 */
class CraftGuardListener(private val amulet: AmuletItem) : Listener {

  @EventHandler
  fun onPrepareCraft(event: PrepareItemCraftEvent) {
    val inventory = event.inventory
    // Any slot holding an amulet blocks the craft, including the cross recipe when an amulet is
    // placed in it.
    val consumed = inventory.matrix.any(amulet::isAmulet)
    // With no result, there is nothing to take, so the amulet is never consumed.
    if (consumed) inventory.result = null
  }
}
