package analytics;

import measurement.MeasurementEventListener;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.W0_2;

public class AnalyticsLogger {

    /**
     * Marker type so callers register handlers through this class instead of the measurement
     * listener type directly.
     */
    public interface EventHandler extends MeasurementEventListener {

    }

    public void logEvent(String name, String eventName, Bundle parameters) {
        logger.F(name, eventName, parameters);
    }

    public void registerListener(EventHandler handler) {
        logger.b(handler);
    }

    /**
     * The fourth argument is always true for every property set through this method.
     */
    public void setUserProperty(String name, String key, Object value) {
        logger.e(name, key, value, true);
    }

    private final W0_2 logger;

    public AnalyticsLogger(W0_2 logger) {
        this.logger = logger;
    }
}
