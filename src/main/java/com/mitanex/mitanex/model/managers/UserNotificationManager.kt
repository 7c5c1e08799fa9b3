/*
 * Keeps a WebSocket to the notification service authenticated and turns its pushed notifications
 * into reloads of mail, events and invites. Binary frames are posted to the main looper and routed
 * by a three-state machine: a challenge is signed and answered, the result is awaited, and then
 * each frame is parsed as a Notification. Whenever the socket's opened flag emits false, the state
 * goes back to expecting a challenge. onResume opens the socket, starts a 30-second ping and
 * reloads everything; onPause cancels the ping and pauses the three managers; onDestroy detaches
 * the handler and shuts everything down.
 */
package com.mitanex.mitanex.model.managers

import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState
import io.reactivex.disposables.Disposable
import android.os.Handler
import android.os.Looper
import auth.Challenge
import auth.ChallengeResponse
import auth.ChallengeResult
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.mitanex.mitanex.api.BaseURI
import com.mitanex.mitanex.model.LocalUser
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import notifications.Notification
import notifications.NotificationType

/**
 * Works only through the UserNotificationManagerSocket interface; the no-argument constructor
 * supplies the WebSocket-backed implementation below.
 */
class UserNotificationManager(private val socket: UserNotificationManagerSocket) {
    /**
     * Single thread for keep-alive pings; once onDestroy shuts it down, it rejects new tasks, so
     * onResume must not follow onDestroy.
     */
    private val scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Only the latest ping task is held, so each onResume needs an onPause before it to avoid
     * leaving an earlier task running.
     */
    private var scheduledFuture: ScheduledFuture<*>? = null
    private val emailCacheManager = EmailCacheManager()
    private val eventsManager = EventsManager()
    private val inviteManager = InviteManager()

    private enum class ConnectionState {
        EXPECTING_CHALLENGE,
        EXPECTING_RESULT,
        CONNECTED
    }
    /**
     * Moves to EXPECTING_RESULT only after a response is sent, and to CONNECTED only on a
     * successful result.
     */
    private var connectionState = ConnectionState.EXPECTING_CHALLENGE
    private val disposables = arrayListOf<Disposable>()

    constructor() : this(UserNotificationManagerWebSocket())

    init {
        socket.messageHandler = { message -> processMessage(message) }
        // A closed socket has to go through the authentication handshake again
        val disposable = socket.isOpened().subscribe {
            // The BehaviorSubject replays its current value on subscribe, so the initial false
            // also passes through here and leaves the state at EXPECTING_CHALLENGE.
            connectionState = if (it) connectionState else ConnectionState.EXPECTING_CHALLENGE
        }
        disposables.add(disposable)
    }

    /**
     * The same bytes are parsed as a different protobuf depending on the handshake state.
     */
    private fun processMessage(message: ByteArray) {
        when (connectionState) {
            ConnectionState.EXPECTING_CHALLENGE -> processChallenge(message)
            ConnectionState.EXPECTING_RESULT -> processResult(message)
            ConnectionState.CONNECTED -> processNotification(message)
        }
    }

    private fun processChallenge(data: ByteArray) {
        val challenge: Challenge
        try {
            challenge = Challenge.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger.log("Failed to parse protobuf Challenge")
            return
        }

        val localUser = LocalUser.instance()
        val signer = localUser.signKeySet?.signer()
        // toULong reads the challenge's bits as unsigned, so a value of -1 is written as
        // 18446744073709551615 in the signed text.
        val toSign = "/notify_ws:${localUser.userID.lowercase()}:${challenge.challenge.toULong()}".encodeToByteArray()
        val signatureData = signer?.signature(toSign)
        // A missing sign key set and a null signature both end here, leaving the state at
        // EXPECTING_CHALLENGE.
        if (signatureData == null) {
            Logger.log("Unable to respond to authentication challenge")
            return
        }
        val response: ChallengeResponse = ChallengeResponse.newBuilder()
            .setUserId(localUser.userID.lowercase())
            .setSignature(ByteString.copyFrom(signatureData))
            .build()
        // Set before sending so the next frame is parsed as a ChallengeResult.
        connectionState = ConnectionState.EXPECTING_RESULT
        socket.send(response)
    }

    private fun processResult(data: ByteArray) {
        val result: ChallengeResult
        try {
            result = ChallengeResult.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger.log("Failed to parse protobuf Result")
            return
        }

        if (result.success) {
            connectionState = ConnectionState.CONNECTED
        } else {
            Logger.log("Authentication attempt was unsuccessful")
        }
    }

    private fun processNotification(data: ByteArray) {
        val notification: Notification
        try {
            notification = Notification.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger.log("Failed to parse protobuf Notification")
            return
        }

        // Only the type is read; any other type is ignored.
        when (notification.type) {
            NotificationType.NEW_MAIL -> {
                emailCacheManager.load()
            }
            NotificationType.NEW_EVENT -> {
                eventsManager.loadEvents()
            }
            NotificationType.INVITEE_SIGNUP -> {
                inviteManager.fulfillPendingInvites()
            }
            else -> {}
        }
    }

    fun onPause() {
        // Passing true interrupts a ping that is in progress; the socket itself stays open while
        // paused.
        scheduledFuture?.cancel(true)
        emailCacheManager.pause()
        eventsManager.pause()
        inviteManager.pause()
    }

    fun onResume() {
        // Acts only when the socket is CLOSED or CLOSING.
        socket.openSocketIfNecessary()
        // Keep the socket alive with a ping every 30 seconds
        scheduledFuture = scheduledExecutor.scheduleAtFixedRate(
            {
                socket.ping()
            },
            0,
            30,
            TimeUnit.SECONDS
        )
        fetchUpdates()
    }

    fun onDestroy() {
        // Cleared first: Runnables already posted read the handler when they run, so they then do
        // nothing.
        socket.messageHandler = null
        socket.disconnect()
        disposables.forEach { it.dispose() }
        scheduledExecutor.shutdown()
        emailCacheManager.close()
        eventsManager.close()
        inviteManager.close()
    }

    private fun fetchUpdates() {
        // Reloads all three regardless of notifications, so changes made while none could arrive
        // are still picked up.
        emailCacheManager.load()
        eventsManager.loadEvents()
        inviteManager.fulfillPendingInvites()
    }

    class UserNotificationManagerWebSocket: UserNotificationManagerSocket {
        override var messageHandler: ((ByteArray) -> Unit)? = null
        /**
         * A var because reconnect replaces it with a recreated socket.
         */
        private var socket: WebSocket = WebSocketFactory().createSocket(BaseURI.notificationSocket)
        /**
         * Starts false; becomes true on connect and false on disconnect or error.
         */
        private val isOpened = BehaviorSubject.createDefault(false)
        /**
         * Holds the one-shot subscriptions from pending reconnects and sends; disposed on
         * disconnect.
         */
        val disposables = arrayListOf<Disposable>()

        init {
            socket.addListener(object : WebSocketAdapter() {
                override fun onConnected(websocket: WebSocket?, headers: MutableMap<String, MutableList<String>>?) {
                    super.onConnected(websocket, headers)
                    isOpened.onNext(true)
                }

                override fun onBinaryMessage(websocket: WebSocket?, binary: ByteArray?) {
                    // The callback runs off the main thread; posting moves handling onto the main
                    // looper, where connectionState is changed by the message handlers.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(Runnable {
                        if (binary == null) return@Runnable
                        messageHandler?.invoke(binary)
                    })
                }

                override fun onDisconnected(
                    websocket: WebSocket?,
                    serverCloseFrame: WebSocketFrame?,
                    clientCloseFrame: WebSocketFrame?,
                    closedByServer: Boolean
                ) {
                    super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer)
                    isOpened.onNext(false)
                }

                override fun onError(websocket: WebSocket?, cause: WebSocketException?) {
                    super.onError(websocket, cause)
                    Logger.log("Encountered error on Notification socket: $cause")
                    isOpened.onNext(false)
                }
            })
            socket.connectAsynchronously()
        }

        override fun isOpened(): BehaviorSubject<Boolean> = isOpened

        override fun openSocketIfNecessary() {
            // CREATED, CONNECTING and OPEN sockets are left alone.
            when (socket.state) {
                WebSocketState.CLOSED -> reconnect()
                // Reconnect once the closing socket reports that it is closed
                WebSocketState.CLOSING -> disposables.add(isOpened()
                    .filter { it == false }
                    .take(1)
                    .subscribe { reconnect() }
                )
                else -> return
            }
        }

        // A closed socket cannot connect again; a new one with the same settings and listeners can.
        private fun reconnect() {
            socket = socket.recreate()
            socket.connectAsynchronously()
        }

        override fun send(response: ChallengeResponse) {
            openSocketIfNecessary()
            // When already open, the replayed true sends immediately; otherwise the send waits for
            // the next connect.
            disposables.add(isOpened()
                .filter { it == true }
                .take(1)
                .subscribe { socket.sendBinary(response.toByteArray()) }
            )
        }

        override fun ping() {
            socket.sendPing()
        }

        override fun disconnect() {
            // Disposing drops any queued sends and pending reconnects.
            disposables.forEach { it.dispose() }
            socket.disconnect()
        }
    }
}
