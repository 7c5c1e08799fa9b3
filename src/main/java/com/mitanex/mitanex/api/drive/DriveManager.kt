/*
 * Sends signed drive requests over one WebSocket and turns their answers into RxJava observables.
 * DriveManager registers each request under a random nonce and hands it to its Socket. When a
 * RESPONSE document comes back with that nonce, the request is removed and the document goes to
 * its handler, which maps the status code to a value or a DriveError. DriveSocket opens the
 * connection lazily and retries a send on the main loop until the socket is open. Before sending,
 * it signs each request with the device key, the user key and any collection or node grants.
 * Incoming documents are parsed on the main thread, and NOTIFICATION documents go to every
 * subscription that notifications() registered for their collection.
 */
package com.mitanex.mitanex.api.drive

import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState

import logging.Logger

import io.reactivex.Observable

import com.google.protobuf.ByteString

import android.os.Handler
import android.os.Looper

import app.proto.Document
import app.proto.Profile
import app.proto.Node
import app.proto.Node.Grant
import app.proto.RequestType

import com.mitanex.mitanex.api.BaseURI
import com.mitanex.mitanex.api.drive.collections.Collections
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.DriveSigner
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.NodeGrants
import com.mitanex.mitanex.model.managers.UserDeviceManager

import java.util.UUID

class DriveManager(private val socket: Socket) {
  /**
   * Each helper below is built on first use and gets this manager, so all of them share one socket
   * and one table of pending requests.
   */
  val collections: Collections by lazy {
    Collections(this)
  }

  val directories: Directories by lazy {
    Directories(this)
  }

  val links: Links by lazy {
    Links(this)
  }

  val files: Files by lazy {
    Files(this)
  }

  val shares: Shares by lazy {
    Shares(this)
  }

  val snapshots: Snapshots by lazy {
    Snapshots(this)
  }

  /**
   * Default Socket: one WebSocket whose received documents reach messageHandler on the main
   * thread.
   */
  class DriveSocket: Socket {
    override var messageHandler: ((Document) -> Unit)? = null
    /**
     * A var because connect() replaces it with recreate() once it is closed.
     */
    private var socket = WebSocketFactory().createSocket(BaseURI.collectionsSocket)
    // The answer a request gets when this device cannot sign it.
    private val unauthorized = Document.newBuilder().setMeta(app.proto.StatusCode.UNAUTHORIZED).build()
    // The answer a request gets when the server can't be reached.
    private val unreachable = Document.newBuilder().setMeta(app.proto.StatusCode.SERVER_ERROR).build()
    // True while the socket's threads run: the socket is OPEN a moment before, and drops what is sent then.
    @Volatile private var ready = false

    init {
      socket.addListener(object : WebSocketAdapter() {
        override fun onBinaryMessage(websocket: WebSocket?, binary: ByteArray?) {
          // Parsing and the handler call run on the main looper. The handler is read when the post
          // runs, so a document that arrives after disconnect() has cleared the handler is
          // dropped.
          val handler = Handler(Looper.getMainLooper())
          handler.post {
            binary?.let {
              val document = Document.parseFrom(it)
              messageHandler?.invoke(document)
            }
          }
        }

        override fun onConnected(websocket: WebSocket?, headers: MutableMap<String, MutableList<String>>?) {
          ready = true
        }

        override fun onDisconnected(websocket: WebSocket?, serverCloseFrame: WebSocketFrame?, clientCloseFrame: WebSocketFrame?, closedByServer: Boolean) {
          ready = false
        }
      })
    }

    override fun connect() {
      // An open or opening socket (a first request connects it) has nothing to do; connecting it again throws.
      if (socket.isOpen || socket.state == WebSocketState.CONNECTING) return
      // A socket once closed or failed cannot connect again; a new one with the same settings can.
      if (socket.state == WebSocketState.CLOSED) socket = socket.recreate()
      // Off the calling thread, which may be the main one; a request sent meanwhile waits for it.
      socket.connectAsynchronously()
    }

    override fun disconnect() {
      socket.disconnect()
    }

    private fun ByteString.collectionID(): String? {
      if (isEmpty) {
        return null
      }
      val id = ID(this)
      return id.toUUID().toString()
    }

    /**
     * Public entry point: a first attempt that has not waited yet.
     */
    override fun send(request: Request, permissions: CollectionPermissionSet?, grants: List<NodeGrants>, requestID: String) =
      send(request, permissions, grants, requestID, false)

    /** [waited] is true once the request has waited for the socket to open. */
    private fun send(request: Request, permissions: CollectionPermissionSet?, grants: List<NodeGrants>, requestID: String, waited: Boolean) {
      // Worked case: a socket still CREATED is connected, and the send is posted again with waited
      // set. While the socket stays CONNECTING, the post repeats on each pass. If the connection
      // fails and the state becomes CLOSED, the next pass answers unreachable. Sending also waits
      // for ready, since isOpen turns true before onConnected runs.
      if (!socket.isOpen || !ready) {
        // The connection it waited for failed: the server can't be reached, and the request fails.
        if (waited && socket.state == WebSocketState.CLOSED) return request.handler(unreachable)
        if (socket.state != WebSocketState.CONNECTING) {
          connect()
        }
        // Try again on the next main loop pass, once the socket had a chance to open
        Handler(Looper.getMainLooper()).post { send(request, permissions, grants, requestID, true) }
      } else {
        val currentUser = LocalUser.instance()
        val nodeBuilder = Node.newBuilder()
        // The request's nonce travels in ownerKey; processMessage finds the request again by the
        // same string in Document.nonce.
        nodeBuilder.ownerKey = ByteString.copyFromUtf8(requestID)
        nodeBuilder.name = currentUser.userID
        nodeBuilder.revision = currentUser.keyVersion.toLong()

        // When the account, device or user sign key is missing, the request fails as unauthorized
        // instead of waiting for an answer that never comes.
        val currentAccount = Account.instanceIfExists(currentUser.userID) ?: return request.handler(unauthorized)
        val currentDevice = currentAccount.device ?: return request.handler(unauthorized)
        // Both signatures below cover exactly these bytes, and the same bytes are sent after the
        // device signature, so they must come from this one build.
        val requestBytes = request.request.toBuilder().setSeed(14).build().toByteArray()

        val userSignKey = currentUser.signKeySet?.signer() ?: return request.handler(unauthorized)

        val devicePrivateKey = currentDevice.signKeySet.signer()
        val deviceSignature = devicePrivateKey.signature(requestBytes)!!

        // The user key signs the device signature, not the request, which ties the user to this
        // device's signature.
        val userSignature = userSignKey.signature(deviceSignature)!!

        // The device signature comes first, then the request bytes, joined into one field.
        val wrappedKey = deviceSignature.plus(requestBytes)

        nodeBuilder.let { n ->
          n.wrappedKey = ByteString.copyFrom(wrappedKey)
          n.encryptedKey = ByteString.copyFrom(userSignature)
          n.signature = ByteString.copyFromUtf8(currentDevice.id)
          n.timestamp = currentDevice.keyVersion.toLong()

          // Only grants of the newest key version are sent. Example: permissions at versions 1, 2
          // and 2 give at most two grants, one for each version-2 entry. An entry is dropped when
          // the user has no keys for its userKeyVersion or lacks either key set. It is also
          // dropped when its signature is null, because the DriveError thrown then is caught.
          permissions?.let { permissionSet ->
            val newestVersion = permissionSet.latestKeyVersion()
            val latestPermissions = permissionSet.permissions.filter { n -> n.wrappedKey.version == newestVersion }.mapNotNull { collectionPermission ->
              try {
                val keys = currentUser.keysForVersion(collectionPermission.wrappedKey.userKeyVersion.toInt()) ?: return@mapNotNull null
                val signer = DriveSigner(keys.publicKeySet ?: return@mapNotNull null, keys.privateKeySet ?: return@mapNotNull null, collectionPermission.wrappedKey.key.toByteArray()).signature(deviceSignature)
                        ?: throw DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS)
                return@mapNotNull Grant.newBuilder().setRole(collectionPermission.type.toFSRole()).setVersion(collectionPermission.wrappedKey.version).setProof(ByteString.copyFrom(signer)).build()
              } catch (e: DriveError) {}
              return@mapNotNull null
            }

            n.addAllGrants(latestPermissions)
          }

          // Node grants follow a similar rule for each node: only grants at that node's latest
          // version for the current user are kept, with user IDs compared case-insensitively. Each
          // one signs the device signature and carries its node ID. A grant without both key sets,
          // or without a signature, is left out.
          val filterGrants: List<Grant> = grants.flatMap { nodeGrants ->
            val version = nodeGrants.latestKeyVersion(currentUser.userID)
            nodeGrants.grants.mapNotNull { grant ->
              if (grant.wrappedKey.version != version || grant.userID.lowercase() != currentUser.userID.lowercase()) {
                null
              }
              else {
                val keys = currentUser.keysForVersion(grant.wrappedKey.userKeyVersion.toInt())
                val pair = keys?.publicKeySet?.let { pubSet ->
                  keys.privateKeySet?.let { privSet ->
                    pubSet to privSet
                  }
                }

                val signer = pair?.let { (pub, priv) ->
                  val restoredKey = DriveSigner(pub, priv, grant.wrappedKey.key.toByteArray())
                  restoredKey.signature(deviceSignature)
                }

                if (signer == null) {
                  null
                }
                else {
                  Grant.newBuilder()
                    .setAclRole(grant.role.aclRole())
                    .setVersion(grant.wrappedKey.version)
                    .setProof(ByteString.copyFrom(signer))
                    .setNodeID(nodeGrants.nodeID.toByteString())
                    .build()
                }
              }
            }
          }

          // nodeBuilder is the same builder as n, so these grants are appended after any
          // collection grants.
          nodeBuilder.addAllGrants(filterGrants)
          val collection = request.request.collectionId.collectionID() ?: "<none>"
          Logger.debug("$requestID : ${currentUser.userID} - $collection ${request.request.type.name}")
          socket.sendBinary(nodeBuilder.build().toByteArray())
        }
      }
    }
  }

  /**
   * The no-argument form uses a DriveSocket.
   */
  constructor(): this(DriveSocket())

  init {
    // Set at construction so answers reach processMessage even if connect() is never called; a
    // request's first send connects the socket by itself.
    socket.messageHandler = { document -> processMessage(document) }
  }

  private var requests: MutableMap<String, Request> = HashMap()
  private var subscriptions: MutableMap<ID, MutableList<Subscription>> = HashMap()

  fun connect() {
    // Set again because disconnect() clears it; without this, documents received after a reconnect
    // would be dropped.
    socket.messageHandler = { document -> processMessage(document) }
    socket.connect()
  }
  fun disconnect() {
    // Cleared first, so documents already posted to the main loop are ignored.
    socket.messageHandler = null
    socket.disconnect()
  }

  fun <T : Any> request(protoRequest: Profile, permissions: CollectionPermissionSet?, grants: NodeGrants?, completion: (document: Document) -> T) = request(permissions, listOfNotNull(grants), protoRequest, completion)

  /**
   * Nothing is sent until subscription, and each subscription makes a new nonce and Request, so a
   * retry signs and sends afresh. Only OK runs completion, which emits its value and then
   * completes; an exception from completion becomes onError. Every other status becomes a
   * DriveError, and unknown codes become INVALID_RESULT.
   */
  fun <T : Any> request(permissions: CollectionPermissionSet?, grants: List<NodeGrants>, protoRequest: Profile, completion: (document: Document) -> T) = Observable.create<T> { observer ->
    val nonce = UUID.randomUUID().toString()
    val request = Request(request = protoRequest) { document ->
      when (document.meta) {
        app.proto.StatusCode.OK -> try {
          observer.onNext(completion(document))
          observer.onComplete()
        }
        catch (error: Exception) {
          observer.onError(error)
        }

        app.proto.StatusCode.NOT_FOUND -> observer.onError(DriveError(DriveError.Type.NOT_FOUND))
        app.proto.StatusCode.UNSUPPORTED_VERSION -> observer.onError(DriveError(DriveError.Type.UNSUPPORTED_VERSION))
        app.proto.StatusCode.EXPIRED_DEVICE_KEY -> observer.onError(DriveError(DriveError.Type.EXPIRED_DEVICE_KEY))
        app.proto.StatusCode.EXPIRED_USER_KEY -> observer.onError(DriveError(DriveError.Type.EXPIRED_USER_KEY))
        app.proto.StatusCode.UNAUTHORIZED -> observer.onError(DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS))
        app.proto.StatusCode.CONFLICT -> observer.onError(DriveError(DriveError.Type.CONFLICT))
        app.proto.StatusCode.COLLECTION_NOT_FOUND -> observer.onError(DriveError(DriveError.Type.COLLECTION_NOT_FOUND))
        else -> observer.onError(DriveError(DriveError.Type.INVALID_RESULT))
      }
    }
    // Registered before sending so the answer can find it. A request that fails locally, as
    // unauthorized or unreachable, has its handler called directly by the socket.
    requests[nonce] = request
    socket.send(request, permissions, grants, nonce)
  }.retryWhen { errorObservable ->
    // An expired device key is refreshed and the request is sent again
    errorObservable.flatMap { throwable ->
      if (throwable !is DriveError) {
        Observable.error(throwable)
      }
      else {
        // Without a local user there are no keys to refresh, so the error passes through.
        val user = LocalUser.instanceIfExists() ?: return@flatMap Observable.error(throwable)
        // With EXPIRED_DEVICE_KEY, each emission of updateDeviceKeys subscribes the request again,
        // which builds a new nonce and signs with the device's current keys. Any other type ends
        // the observable with the error.
        when (throwable.type) {
          DriveError.Type.EXPIRED_DEVICE_KEY -> UserDeviceManager.updateDeviceKeys(user.userID)
          else -> Observable.error(throwable)
        }
      }
    }
  }

  /**
   * Called on the main thread when DriveSocket delivers; documents of any other type are ignored.
   */
  private fun processMessage(document: Document) {
    when (document.type) {
      Document.Type.NOTIFICATION -> {
        val collectionID = ID(document.body.collectionId)
        val subscriptions = subscriptions[collectionID]
        subscriptions?.forEach { it.updater(document) }
      }

      Document.Type.RESPONSE -> {
        // Answers with an unknown nonce are dropped, including a second answer for the same nonce
        // after its request was removed.
        val request = requests[document.nonce.toStringUtf8()] ?: return
        Logger.debug("${document.nonce.toStringUtf8()} : ${document.meta.name}")
        // Removed before the handler runs, so each request is answered at most once this way.
        requests.remove(document.nonce.toStringUtf8())
        request.handler(document)
      }

      else -> {}
    }
  }

  /**
   * Sends SUBSCRIBE for the collection first. Only after that request succeeds is a Subscription
   * registered, and from then on each NOTIFICATION for the collection is emitted. The inner
   * observable never calls onComplete.
   */
  fun notifications(collectionID: ID, permissions: CollectionPermissionSet?) = this.request<Unit>(permissions = permissions,
                                                                                                 grants = null,
                                                                                                 protoRequest = Profile.newBuilder().setType(RequestType.SUBSCRIBE).setCollectionId(collectionID.toByteString()).build(),
                                                                                                 completion = { _ -> }).flatMap {
    Observable.create<Document> { observer ->
      val subscription = Subscription { note ->
        observer.onNext(note)
      }
      val subscriptions = subscriptions
      // The list is made on the first subscription for the collection and later ones are appended,
      // so every subscriber gets each notification.
      subscriptions[collectionID] = subscriptions[collectionID] ?: ArrayList()
      subscriptions[collectionID]?.add(subscription)
    }
  }
}
