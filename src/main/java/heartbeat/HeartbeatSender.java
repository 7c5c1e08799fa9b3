package heartbeat;

import com.neovisionaries.ws.client.PayloadGenerator;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Base class sending heartbeats (ping/pong) at a fixed interval.
 */
abstract class HeartbeatSender {

    /**
     * Shared with the Timer thread; it is only read through isOpen() and sendFrame().
     */
    private final WebSocket connection;
    private final String threadName;

    private PayloadGenerator payloadSource;
    private Timer timer;
    /**
     * True while a SendTask is pending. Guarded by this, like interval and timer.
     */
    private boolean scheduled;
    private long interval;

    /**
     *
     * @param payloadSource optional - can be null.
     */
    public HeartbeatSender(WebSocket connection, String threadName, PayloadGenerator payloadSource) {
        this.connection = connection;
        this.threadName = threadName;
        this.payloadSource = payloadSource;
    }

    protected abstract WebSocketFrame parsePacket(byte[] payload);

    // called by the Timer thread; sends a packet and schedules the next run.
    private final class SendTask extends TimerTask {
        @Override
        public void run() {
            sendAndReschedule();
        }
    }

    private WebSocketFrame buildPacket() {
        byte[] payload = readPayload();
        return parsePacket(payload);
    }

    private void sendAndReschedule() {
        synchronized (this) {
            // Interval 0 or a lost connection ends the chain. Clearing scheduled lets a later
            // setInterval or restart start a new one.
            if (interval == 0 || !connection.isOpen()) {
                scheduled = false;
                return;
            }
            connection.sendFrame(buildPacket());
            // Each run schedules one new one-shot task, so the gap is measured from after the
            // send. A fresh SendTask is needed because a TimerTask can be scheduled only once.
            scheduled = scheduleTask(timer, new SendTask(), interval);
        }
    }

    private byte[] readPayload() {
        // A local copy keeps the null check and the read on the same reference.
        PayloadGenerator ps = payloadSource;
        if (ps == null) {
            return null;
        }

        try {
            return ps.generate();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     *
     * @return false if we could not schedule.
     */
    private static boolean scheduleTask(Timer timer, SendTask task, long interval) {
        // a failed schedule is reported as false instead of being thrown,
        // so the timer thread does not crash.
        try {
            timer.schedule(task, interval);
            return true;
        }
        catch (RuntimeException x) {
            return false;
        }
    }

    public long getInterval() {
        synchronized (this) {
            return interval;
        }
    }

    /**
     * Set the heartbeat send interval in milliseconds. 0 means disabled.
     */
    public void setInterval(long newValue) {
        // Negative values clamp to 0, which means disabled.
        newValue = Math.max(newValue, 0);
        synchronized (this) {
            interval = newValue;
        }
        if (newValue == 0) {
            return;
        }
        if (!connection.isOpen()) {
            // don't schedule anything.
            return;
        }
        synchronized (this) {
            if (timer == null) {
                timer = new Timer(threadName);
            }
            // With a task already pending only the interval changes. That task reads the new value
            // when it reschedules.
            if (scheduled) {
                return;
            }
            scheduled = scheduleTask(timer, new SendTask(), newValue);
        }
    }

    /**
     * Schedules sending again with the current interval.
     */
    public void restart() {
        setInterval(getInterval());
    }

    /**
     * Ensure the heartbeat sender is stopped.
     */
    public void stop() {
        synchronized (this) {
            if (timer != null) {
                scheduled = false;
                // Cancelling drops any pending task.
                timer.cancel();
            }
        }
    }


}
