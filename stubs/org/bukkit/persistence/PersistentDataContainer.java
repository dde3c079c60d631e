/** Stand-in for Bukkit's persistent data container. */
package org.bukkit.persistence;

import java.util.HashMap;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer extends HashMap<NamespacedKey, Long> {
    /**
     * Ignores type, unlike Bukkit's container.
     */
    public Long get(NamespacedKey key, PersistentDataType type) {
        return get(key);
    }

    public void set(NamespacedKey key, PersistentDataType type, Long value) {
        put(key, value);
    }
}
