// Stand-in for the Paper server API.
package org.bukkit.entity;

/** Marks hostile mobs. */
public interface Enemy {}
