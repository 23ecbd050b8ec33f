package com.weldeto.nightward.core

import kotlin.math.sqrt

/**
 * A point on the horizontal (X/Z) plane. Wards and mobs only care about horizontal distance, so the
 * ward math is kept 2D and pure; the Y axis is applied only when converting back to a Minecraft
 * location.
 */
data class Vec2(val x: Double, val z: Double) {
    operator fun plus(other: Vec2): Vec2 = Vec2(x + other.x, z + other.z)
    operator fun minus(other: Vec2): Vec2 = Vec2(x - other.x, z - other.z)
    operator fun times(scalar: Double): Vec2 = Vec2(x * scalar, z * scalar)

    /**
     * This is horizontal distance only, since Y is never part of the vector.
     */
    val length: Double get() = sqrt(x * x + z * z)

    /** Unit vector in this direction, or null when the vector is (nearly) zero and has no direction. */
    fun normalized(): Vec2? {
        val len = length
        // Lengths below EPSILON give null, so callers pick a fallback instead of dividing by a
        // near-zero length.
        return if (len < EPSILON) null else Vec2(x / len, z / len)
    }

    companion object {
        const val EPSILON = 1.0e-6
    }
}
