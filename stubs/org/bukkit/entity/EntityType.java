// Stand-in for the Paper server API.
package org.bukkit.entity;

public enum EntityType { PLAYER, ZOMBIE, SKELETON, CREEPER, WARDEN, WITHER, VILLAGER, ARROW }
