/** Stand-in for Paper's event fired when an entity is removed from a world. */
package com.destroystokyo.paper.event.entity;

import org.bukkit.entity.Entity;

public record EntityRemoveFromWorldEvent(Entity getEntity) {}
