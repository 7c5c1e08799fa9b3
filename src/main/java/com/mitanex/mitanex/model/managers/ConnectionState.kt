/*
 * Three connection states: waiting for a challenge, waiting for a result, and connected.
 */
package com.mitanex.mitanex.model.managers

enum class ConnectionState {
    EXPECTING_CHALLENGE,
    EXPECTING_RESULT,
    CONNECTED;
}
