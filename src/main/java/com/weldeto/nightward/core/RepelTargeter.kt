package com.weldeto.nightward.core

/**
 * Pure math for the ward's "flee" repulsion. When a mob strays within the ward radius, the engine
 * steers it to a waypoint just outside that radius, on the far side from the warded player.
 */
class RepelTargeter(private val radius: Double) {

    /**
     * Where a mob should run to escape [player], or null if it is already beyond the radius.
     *
     * The waypoint lies along the player→mob direction at `radius + MARGIN`, so it always clears the
     * ward. When the mob is exactly on the player the direction is undefined, so fall back to the
     * mob's facing, then a fixed axis.
     */
    fun fleeWaypoint(mob: Vec2, player: Vec2, mobFacing: Vec2): Vec2? {
        val offset = mob - player
        // A mob exactly at the radius already counts as outside.
        if (offset.length >= radius) return null
        val direction = offset.normalized()
            ?: mobFacing.normalized()
            ?: FALLBACK_DIRECTION
        // With radius 8, player (0,0) and mob (3,4): offset length 5, direction (0.6,0.8),
        // waypoint (5.7,7.6), which is 9.5 away.
        return player + direction * (radius + MARGIN)
    }

    companion object {
        /** Extra distance past the ward radius the waypoint is placed, so the mob ends clearly outside. */
        const val MARGIN: Double = 1.5

        /**
         * Used only when both the offset and the facing are shorter than EPSILON.
         */
        val FALLBACK_DIRECTION: Vec2 = Vec2(1.0, 0.0)

        /**
         * The ward nearest [mob], or null when there are no wards. Ties resolve to the first listed.
         */
        fun <W> nearestWard(mob: Vec2, wards: Iterable<W>, positionOf: (W) -> Vec2): W? =
            wards.minByOrNull { (mob - positionOf(it)).length }
    }
}
