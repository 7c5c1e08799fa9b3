/*
 * Builds Gson instances; defaultConfig comes from an untouched GsonBuilder, so it has Gson's
 * default settings.
 */
package app.util;

public abstract class ConfigDefaultsKt {
    public static com.google.gson.Gson defaultConfig() {
        return newConfigBuilder().create();
    }

    public static com.google.gson.GsonBuilder newConfigBuilder() {
        return new com.google.gson.GsonBuilder();
    }
}
