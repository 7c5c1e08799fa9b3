package heartbeat;

/**
 * @see PingSender
 */
class PongSender extends HeartbeatSender {
    public PongSender(Connection connection, PayloadSource payloadSource) {
        super(connection, "PongSender", payloadSource);
    }

    @Override
    protected Packet parsePacket(byte[] payload) {
        // Each heartbeat is a pong carrying the source payload, or null.
        return Packet.pong(payload);
    }
}
