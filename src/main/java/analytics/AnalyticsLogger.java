/*
 * Wraps an AppMeasurementSdk handed in at construction and forwards each call to it unchanged. The
 * only addition is that setUserProperty always passes true as the SDK's fourth argument.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public class AnalyticsLogger {

    /**
     * Adds nothing to the SDK listener type, so any EventHandler can be passed straight to the
     * SDK's registration call.
     */
    public interface EventHandler extends AppMeasurementSdk.OnEventListener {

    }

    public void logEvent(String name, String eventName, Bundle parameters) {
        logger.logEvent(name, eventName, parameters);
    }

    public void registerListener(EventHandler handler) {
        logger.registerOnMeasurementEventListener(handler);
    }

    public void setUserProperty(String name, String key, Object value) {
        logger.setUserProperty(name, key, value, true);
    }

    private final AppMeasurementSdk logger;

    public AnalyticsLogger(AppMeasurementSdk logger) {
        this.logger = logger;
    }
}
