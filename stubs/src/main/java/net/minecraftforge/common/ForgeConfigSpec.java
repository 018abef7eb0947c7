// Stand-in for Forge's ForgeConfigSpec (stubs/, not shipped with the mod): long values with a comment and a range,
// kept in a TOML file through night-config.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    private final List<LongValue> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<LongValue> values) {
        this.values = values;
        for (LongValue value : values) value.spec = this;
    }

    /** Reads the file, creating it when absent, and writes a value that is missing or out of range as its default. */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        config = CommentedFileConfig.of(file);
        config.load();
        for (LongValue value : values) {
            Object read = config.get(value.path);
            // An out-of-range number becomes the default here, while Forge clamps it to the nearer
            // bound.
            if (!(read instanceof Number number) || number.longValue() < value.min || number.longValue() > value.max) {
                config.set(value.path, value.defaultValue);
            }
            config.setComment(value.path, value.comment);
        }
        config.save();
    }

    public static class Builder {
        private final List<LongValue> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = " " + comment;
            return this;
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            LongValue value = new LongValue(path, comment, defaultValue, min, max);
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class LongValue {
        private final String path;
        private final String comment;
        private final long defaultValue;
        private final long min;
        private final long max;
        private ForgeConfigSpec spec;

        private LongValue(String path, String comment, long defaultValue, long min, long max) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        /**
         * Before load this throws NullPointerException, while Forge's ConfigValue throws
         * IllegalStateException for a config not yet loaded.
         */
        public Long get() {
            return ((Number) spec.config.get(path)).longValue();
        }
    }
}
