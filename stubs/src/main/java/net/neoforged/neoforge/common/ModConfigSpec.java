// Stand-in for NeoForge's ModConfigSpec: double values by path, corrected into range when loaded.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.function.Function;

import net.neoforged.fml.config.IConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class ModConfigSpec implements IConfigSpec {
    private final List<Consumer<Properties>> loaders;

    private ModConfigSpec(List<Consumer<Properties>> loaders) {
        this.loaders = loaders;
    }

    @Override
    public void load(Properties values) {
        loaders.forEach(loader -> loader.accept(values));
    }

    public static final class Builder {
        private final List<Consumer<Properties>> loaders = new ArrayList<>();

        public Builder comment(String... comment) {
            return this;
        }

        public Builder translation(String key) {
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(defaultValue);
            loaders.add(values -> {
                String raw = values.getProperty(path);
                // A non-numeric value throws NumberFormatException here, where NeoForge corrects
                // it to the default; out-of-range numbers are clamped to min or max, as in
                // NeoForge.
                value.value = raw == null ? defaultValue : Math.max(min, Math.min(max, Double.parseDouble(raw.trim())));
            });
            return value;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), new ModConfigSpec(List.copyOf(loaders)));
        }
    }

    public static final class DoubleValue {
        private volatile double value;

        private DoubleValue(double value) {
            this.value = value;
        }

        public double get() {
            return value;
        }
    }
}
