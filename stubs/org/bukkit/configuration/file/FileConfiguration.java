// Stand-in for the Paper server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<?, ?> root;

    private FileConfiguration(Map<?, ?> root) { this.root = root; }

    public static FileConfiguration load(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return new FileConfiguration(Objects.requireNonNullElse(new Yaml().<Map<?, ?>>load(reader), Map.of()));
        } catch (IOException e) {
            // Bukkit's YamlConfiguration.loadConfiguration logs this instead of throwing.
            throw new UncheckedIOException(e);
        }
    }

    /** With deep, nested sections are flattened into dotted keys such as "amulet.items". */
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        flatten("", root, deep, values);
        return values;
    }

    private static void flatten(String prefix, Map<?, ?> section, boolean deep, Map<String, Object> values) {
        section.forEach((key, value) -> {
            // Each section key keeps its raw Map here, where Bukkit maps it to a
            // ConfigurationSection.
            values.put(prefix + key, value);
            if (deep && value instanceof Map<?, ?> child) flatten(prefix + key + ".", child, true, values);
        });
    }
}
