package com.weldeto.nightward

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.Server
import org.bukkit.World
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import java.io.File
import java.util.UUID
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord

/** The stand-in server started in [dir] with Nightward loaded from plugin.yml, after [config] is written. */
class TestServer(dir: File, config: String? = null) {
  val server = Server(dir)
  val log = mutableListOf<LogRecord>()
  val world = World("world", World.Environment.NORMAL)
  val plugin: NightwardPlugin

  init {
    config?.let { File(dir, "plugins/Nightward").apply { mkdirs() }.resolve("config.yml").writeText(it) }
    server.logger.useParentHandlers = false
    server.logger.addHandler(object : Handler() {
      override fun publish(record: LogRecord) { log += record }
      override fun flush() {}
      override fun close() {}
    })
    plugin = server.load() as NightwardPlugin
  }

  fun warnings() = log.filter { it.level == Level.WARNING }.map { it.message }

  fun at(x: Double, z: Double) = Location(world, x, 64.0, z)

  /** Crafts five sticks laid in a plus, with [center] in the middle. */
  fun craftPlus(center: ItemStack = ItemStack(Material.STICK)): ItemStack? {
    val stick = ItemStack(Material.STICK)
    return server.craft(null, stick, null, stick, center, stick, null, stick, null)
  }

  /** Joins a player standing at (0, 0), holding [item] in the main hand. */
  fun join(item: ItemStack?, id: UUID = UUID.randomUUID()): Player =
    Player("Alex", id, at(0.0, 0.0)).also {
      if (item != null) it.inventory.setItemInMainHand(item)
      server.join(it)
    }
}
