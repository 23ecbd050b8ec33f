/*
 * Builds a WardSettings from a flat map whose keys are dotted paths such as "amulet.items",
 * starting from WardSettings.DEFAULTS so that each field falls back to its default on its own.
 * Typed helpers each read one key. A missing or null key yields the default silently, while a
 * value of the wrong type or out of range yields the default plus one warn call whose text comes
 * from reject. Strings are never rejected.
 */
package com.weldeto.nightward.core

/**
 * Turns a raw config map into [WardSettings], substituting the default and warning,
 * rather than failing, on values it cannot use.
 *
 * Keys absent from the map fall back to the default silently.
 */
object WardSettingsParser {

    /**
     * @param warn receives one message per value that was ignored.
     */
    fun parse(raw: Map<String, Any?>, warn: (String) -> Unit = {}): WardSettings {
        val d = WardSettings.DEFAULTS

        // Each field is parsed independently, so one bad value leaves the others intact;
        // amulet.base-item is uppercased but not checked against any material list.
        return WardSettings(
            radius = parseDouble(raw, "radius", d.radius, warn) { it > 0.0 && it <= 64.0 },
            sweepIntervalTicks = parseLong(raw, "sweep-interval-ticks", d.sweepIntervalTicks, warn) { it in 1L..200L },
            fleeSpeed = parseDouble(raw, "flee-speed", d.fleeSpeed, warn) { it > 0.0 && it <= 4.0 },
            amuletItems = nameSet(raw, "amulet.items", d.amuletItems, uppercase = true, warn = warn),
            amuletBaseItem = string(raw, "amulet.base-item", d.amuletBaseItem).uppercase(),
            amuletCraftable = parseBoolean(raw, "amulet.craftable", d.amuletCraftable, warn),
            enabledWorlds = nameSet(raw, "enabled-worlds", d.enabledWorlds, uppercase = false, warn = warn),
            exemptTypes = nameSet(raw, "exempt-types", d.exemptTypes, uppercase = true, warn = warn),
            cancelHostileDamage = parseBoolean(raw, "cancel-hostile-damage", d.cancelHostileDamage, warn),
            requirePermission = parseBoolean(raw, "require-permission", d.requirePermission, warn),
            packUrl = string(raw, "resource-pack.url", d.packUrl),
            packSha1 = string(raw, "resource-pack.sha1", d.packSha1),
            packForce = parseBoolean(raw, "resource-pack.force", d.packForce, warn),
            packPrompt = string(raw, "resource-pack.prompt", d.packPrompt)
        )
    }

    /** A string is taken as written, never failed: any value is a valid string once loaded. */
    private fun string(raw: Map<String, Any?>, key: String, default: String): String =
        raw[key]?.toString()?.trim() ?: default

    private fun parseDouble(raw: Map<String, Any?>, key: String, default: Double, warn: (String) -> Unit, valid: (Double) -> Boolean): Double {
        // A key present with a null value is treated the same as an absent key.
        val value = raw[key] ?: return default
        // Only values already loaded as numbers pass, so the string "8" is rejected as not a
        // number.
        val number = value as? Number
        if (number == null) {
            warn(reject(key, value, "expected a number"))
            return default
        }
        val result = number.toDouble()
        // For radius the bounds exclude zero but include 64, so 64.0 is kept and 0.0 falls back to
        // 8.0 with a warning.
        if (!valid(result)) {
            warn(reject(key, value, "out of range"))
            return default
        }
        return result
    }

    private fun parseLong(raw: Map<String, Any?>, key: String, default: Long, warn: (String) -> Unit, valid: (Long) -> Boolean): Long {
        val value = raw[key] ?: return default
        val number = value as? Number
        if (number == null) {
            warn(reject(key, value, "expected a whole number"))
            return default
        }
        // toLong truncates fractions, so a sweep interval of 10.9 becomes 10 and then passes the
        // 1..200 check.
        val result = number.toLong()
        if (!valid(result)) {
            warn(reject(key, value, "out of range"))
            return default
        }
        return result
    }

    private fun parseBoolean(raw: Map<String, Any?>, key: String, default: Boolean, warn: (String) -> Unit): Boolean {
        val value = raw[key] ?: return default
        // Only real Boolean values pass; "yes" or 1 is rejected.
        val bool = value as? Boolean
        if (bool == null) {
            warn(reject(key, value, "expected true or false"))
            return default
        }
        return bool
    }

    /**
     * Blank entries are dropped, and an empty list is returned as-is.
     */
    private fun nameSet(raw: Map<String, Any?>, key: String, default: Set<String>, uppercase: Boolean, warn: (String) -> Unit): Set<String> {
        val value = raw[key] ?: return default
        // A single string given instead of a list is rejected whole rather than wrapped into a
        // one-entry set.
        val list = value as? List<*> ?: run {
            warn(reject(key, value, "expected a list"))
            return default
        }
        // Null entries are dropped, and because the set is built after uppercasing, "wither" and
        // "WITHER" collapse into one entry.
        return list.mapNotNull { it?.toString()?.trim() }
            .filter { it.isNotEmpty() }
            .map { if (uppercase) it.uppercase() else it }
            .toSet()
    }

    /**
     * The value is interpolated with toString, so the warning echoes it as loaded.
     */
    private fun reject(key: String, value: Any, reason: String): String =
        "Ignoring config value for '$key' ($value): $reason. Using the default instead."
}
