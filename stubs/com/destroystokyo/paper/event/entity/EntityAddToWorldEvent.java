/** Stand-in for Paper's event fired when an entity is added to a world. */
package com.destroystokyo.paper.event.entity;

import org.bukkit.entity.Entity;

public record EntityAddToWorldEvent(Entity getEntity) {}
