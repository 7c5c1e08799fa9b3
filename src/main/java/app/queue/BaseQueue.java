/*
 * Minimal queue contract with add, take, emptiness check and clear. Taking a value may fail with
 * an API or registration error.
 */
package app.queue;

import com.mitanex.mitanex.api.APIError;
import com.mitanex.mitanex.api.registration.RegistrationManager;

public interface BaseQueue {
    boolean offer(Object value);

    Object poll() throws APIError, RegistrationManager.RegistrationError;

    boolean isEmpty();

    void clear();
}
