/** Stand-in for Bukkit's memory keys. */
package org.bukkit.entity.memory;

public enum MemoryKey { LAST_SLEPT }
