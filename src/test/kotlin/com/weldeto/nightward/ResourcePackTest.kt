/*
 * Checks the resource-pack offer made when a player joins, read from the stub Player.resourcePack
 * field that setResourcePack fills. config builds a resource-pack section. The pack id is expected
 * to be the name-based UUID of nightward-pack, and the hash the sha1's hex bytes.
 */
package com.weldeto.nightward

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.util.HexFormat
import java.util.UUID

class ResourcePackTest {

  private fun config(sha1: String) =
    "resource-pack:\n  url: https://packs.invalid/nightward.zip\n  sha1: $sha1\n  force: true\n  prompt: Take it\n"

  @Test
  fun `a joining Java player is offered the pack`(@TempDir dir: File) {
    val sha1 = "00112233445566778899aabbccddeeff00ff10a0"
    val t = TestServer(dir, config(sha1))
    val offer = t.join(null).resourcePack
    assertEquals(UUID.nameUUIDFromBytes("nightward-pack".toByteArray()), offer.id)
    assertEquals("https://packs.invalid/nightward.zip", offer.url)
    assertArrayEquals(HexFormat.of().parseHex(sha1), offer.hash)
    assertEquals("Take it", offer.prompt)
    assertTrue(offer.force)
    // A player whose UUID has zero high bits, here (0, 7), is expected to get no offer.
    assertNull(t.join(null, UUID(0L, 7L)).resourcePack)
  }

  @Test
  fun `a blank url offers nothing`(@TempDir dir: File) {
    // The default config leaves the url blank.
    assertNull(TestServer(dir).join(null).resourcePack)
  }

  @Test
  fun `a sha1 that is not hex warns at enable and the pack goes without a hash`(@TempDir dir: File) {
    val t = TestServer(dir, config("xyz"))
    assertEquals(1, t.warnings().size)
    assertNull(t.join(null).resourcePack.hash)
  }
}
