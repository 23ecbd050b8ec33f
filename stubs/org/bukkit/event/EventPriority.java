// Stand-in for the Paper server API.
package org.bukkit.event;

/** Handlers run in the order declared here. */
public enum EventPriority { NORMAL, HIGH }
