// Example start on the stand-in Paper server (stubs/): Nightward is loaded from plugin.yml, a player
// joins holding a Cross crafted through the plug-in's recipe, and one sweep runs.
package example

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.Server
import org.bukkit.World
import org.bukkit.entity.Creeper
import org.bukkit.entity.EntityType
import org.bukkit.entity.Mob
import org.bukkit.entity.Monster
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import java.io.File
import java.util.UUID

fun main() {
  val server = Server(File("run"))
  server.load()
  val world = World("world", World.Environment.NORMAL)
  fun stick() = ItemStack(Material.STICK)
  val cross = server.craft(null, stick(), null, stick(), stick(), stick(), null, stick(), null)

  val player = Player("Alex", UUID.randomUUID(), Location(world, 0.0, 64.0, 0.0))
  player.inventory.setItemInMainHand(cross)
  server.join(player)
  val zombie = Monster(EntityType.ZOMBIE, Location(world, 3.0, 64.0, 4.0)).apply { target = player }
  val creeper = Creeper(Location(world, 4.0, 64.0, 3.0)).apply { isIgnited = true; fuseTicks = 20 }

  server.tick(10)
  fun report(name: String, mob: Mob) {
    val sent = mob.pathfinder.destination?.let { "(%.1f, %.1f) at speed %.1f".format(it.x, it.z, mob.pathfinder.speed) }
    println("$name: target ${(mob.target as Player?)?.name ?: "none"}, sent to ${sent ?: "nowhere"}")
  }
  println("${player.name} holds ${cross?.type} (the Cross) at (0, 0)")
  report("Zombie", zombie)
  report("Creeper", creeper)
  println("Creeper: ignited ${creeper.isIgnited}, fuse ${creeper.fuseTicks}")
  server.stop()
}
