/** Stand-in for Bukkit's persistent data types. */
package org.bukkit.persistence;

public enum PersistentDataType { LONG }
