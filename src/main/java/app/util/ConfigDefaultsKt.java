package app.util;

public abstract class ConfigDefaultsKt {
    /**
     * Builds the default configuration from the builder that newConfigBuilder returns.
     */
    public static T2.e_2 defaultConfig() {
        return newConfigBuilder().b();
    }

    public static T2.f_2 newConfigBuilder() {
        return new T2.f_2().c();
    }
}
