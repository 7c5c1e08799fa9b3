package session;

import config.ConfigValue;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ConfigFetcher {
    /**
     * Coroutine-style signature: the result may arrive through the Continuation instead of the
     * return value.
     */
    Object fetch(Map map, ConfigValue firstValue, ConfigValue secondValue, Continuation continuation);
}
