package com.weldeto.nightward.core

/**
 * Whether the ward acts on a given mob. Only [Enemy] mobs (zombies, skeletons, creepers, …) are
 * repelled, unless their type is listed as exempt; passives such as villagers/animals are ignored.
 */
object MobPolicy {
    /**
     * The exempt list is matched against the entity type's enum name, e.g. ZOMBIE.
     */
    fun isRepelled(entityTypeName: String, isEnemy: Boolean, settings: WardSettings): Boolean =
        isEnemy && entityTypeName !in settings.exemptTypes
}
