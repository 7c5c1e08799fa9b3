/*
 * Heartbeat sender whose timer thread puts ping frames on the connection, each carrying the
 * payload generator's output, or a null payload when none is produced.
 */
package heartbeat;

import com.neovisionaries.ws.client.PayloadGenerator;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFrame;

/**
 * Periodically sends ping messages to a connection.
 */
class PingSender extends HeartbeatSender {

    public PingSender(WebSocket connection, PayloadGenerator payloadSource) {
        super(connection, "PingSender", payloadSource);
    }

    @Override
    protected WebSocketFrame parsePacket(byte[] payload) {
        return WebSocketFrame.createPingFrame(payload);
    }
}
