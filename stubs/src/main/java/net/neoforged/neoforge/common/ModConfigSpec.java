// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;

public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values = new HashMap<>();

    /** Sets each value from {@code key = value} lines, or to its default; TOML's quotes are dropped. */
    public void acceptConfig(Properties file) {
        values.forEach((key, value) -> value.load(file.getProperty(key)));
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        public Builder comment(String comment) {
            // Drops the comment in this stub; NeoForge writes it above the next defined value.
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(defaultValue);
            spec.values.put(path, value);
            return value;
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            EnumValue<V> value = new EnumValue<>(defaultValue);
            spec.values.put(path, value);
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private T value;

        ConfigValue(T defaultValue) {
            this.defaultValue = value = defaultValue;
        }

        private void load(String text) {
            // Unknown enum names throw and any boolean text but true reads as false; NeoForge's
            // spec checks loaded values and corrects invalid ones.
            value = text == null ? defaultValue : (T) (defaultValue instanceof Enum<?> e
                    ? Enum.valueOf((Class) e.getDeclaringClass(), text.replace("\"", "").strip())
                    : Boolean.valueOf(text.strip()));
        }

        public T get() {
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(T defaultValue) {
            super(defaultValue);
        }
    }
}
