/*
 * Same scheduled heartbeat loop as PingSender, but each send builds a pong frame and runs on a
 * timer thread named PongSender.
 */
package heartbeat;

import com.neovisionaries.ws.client.PayloadGenerator;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFrame;

/**
 * @see PingSender
 */
class PongSender extends HeartbeatSender {
    public PongSender(WebSocket connection, PayloadGenerator payloadSource) {
        super(connection, "PongSender", payloadSource);
    }

    @Override
    protected WebSocketFrame parsePacket(byte[] payload) {
        return WebSocketFrame.createPongFrame(payload);
    }
}
