// Stand-in for the Bukkit API's FileConfiguration: the plug-in's settings, read from YAML.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void load(InputStream in) {
        values.putAll(new Yaml().<Map<String, Object>>load(in));
    }

    // Stands for its options too: the one option read, whether defaults are copied in, is never set.
    public FileConfiguration options() {
        return this;
    }

    public boolean copyDefaults() {
        return false;
    }

    public Object get(String path) {
        return values.get(path);
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public double getDouble(String path) {
        return values.get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public long getLong(String path) {
        return values.get(path) instanceof Number number ? number.longValue() : 0;
    }
}
