/*
 * Loads a HOCON configuration file and keeps its parsed root node in memory for lookups. If the
 * file does not exist, it first creates the parent folders and copies the bundled config.conf
 * resource there. Values are then read from that node by key path, with a fallback supplied by the
 * caller.
 */
package xyz.norreno.customdaytime.common.service;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import org.spongepowered.configurate.ConfigurationNode;
import org.spongepowered.configurate.hocon.HoconConfigurationLoader;
import org.spongepowered.configurate.serialize.SerializationException;

public final class ConfigService {
    private final ConfigurationNode root;

    public ConfigService(Path file) {
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                try (InputStream in = ConfigService.class.getResourceAsStream("/config.conf")) {
                    Files.copy(in, file);
                }
            }
            this.root = HoconConfigurationLoader.builder().path(file).build().load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Set<String> getRootKeys() {
        return root.childrenMap().keySet().stream().map(String::valueOf).collect(Collectors.toSet());
    }

    /**
     * Returns defaultValue when the node at path is absent and also when converting it to type
     * fails, so callers never see a SerializationException.
     */
    public <T> T getConfigValue(Class<T> type, T defaultValue, Object... path) {
        try {
            return root.node(path).get(type, defaultValue);
        } catch (SerializationException e) {
            return defaultValue;
        }
    }
}
