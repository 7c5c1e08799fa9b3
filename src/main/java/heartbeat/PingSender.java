package heartbeat;

/**
 * Periodically sends ping messages to a connection.
 */
class PingSender extends HeartbeatSender {

    public PingSender(Connection connection, PayloadSource payloadSource) {
        super(connection, "PingSender", payloadSource);
    }

    @Override
    protected Packet parsePacket(byte[] payload) {
        // Each heartbeat is a ping carrying the source payload, or null.
        return Packet.ping(payload);
    }
}
