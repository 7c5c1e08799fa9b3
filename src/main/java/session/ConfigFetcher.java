/*
 * Contract for a suspending fetch that takes a map and two callbacks.
 */
package session;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ConfigFetcher {
    Object fetch(Map map, Function2 firstValue, Function2 secondValue, Continuation continuation);
}
