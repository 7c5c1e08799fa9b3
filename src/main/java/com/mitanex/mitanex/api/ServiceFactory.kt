/*
 * Builds Retrofit service proxies whose OkHttp client adds an API version header to each request
 * and, when credentials can be resolved, a user ID and a chain of signatures over the request.
 * createService combines a Gson converter (optionally extended with custom parsers), the call
 * adapter factories and a client built for the chosen AuthenticationMode. The client's interceptor
 * calls addHeaders, which resolves credentials through requestCredentials and picks backup, device
 * or user-only signing. Credentials are resolved on every request rather than when the service is
 * created, so for non-Credentialed modes they reflect the local user and account at send time.
 */
package com.mitanex.mitanex.api

import logging.Logger
import app.util.toBase64String as asBase64String
import app.util.defaultConfig
import app.util.newConfigBuilder
import app.util.utf8Bytes
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.Device
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.SignerType
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

object ServiceFactory {
    /**
     * The private constructor restricts subclasses to the three nested ones. Default passes a null
     * user ID to the local-user lookup, SpecifiedUser passes its own ID, and Credentialed bypasses
     * the lookup with fixed credentials.
     */
    abstract class AuthenticationMode private constructor() {
        class Default() : AuthenticationMode()
        class SpecifiedUser(val userID: String) : AuthenticationMode()
        class Credentialed(val requestCredentials: RequestCredentials) : AuthenticationMode()
    }

    /**
     * Every field but userID may be null; addHeaders signs only when both userSigner and
     * userKeyVersion are present, and a backupSigner takes priority over a deviceSigner.
     */
    class RequestCredentials(
            val userID: String,
            val deviceID: String?,
            val deviceSigner: SignerType?,
            val deviceKeyVersion: Int?,
            val userSigner: SignerType?,
            val userKeyVersion: Int?,
            val backupID: String? = null,
            val backupSigner: SignerType? = null)

    // region Private
    private fun requestCredentials(authenticationMode: AuthenticationMode): RequestCredentials? {
        /**
         * Credentialed mode returns its stored credentials as-is, with no local user or account
         * lookup.
         */
        run {
            val m = authenticationMode
            if (m is AuthenticationMode.Credentialed) {
                return m.requestCredentials
            }
        }

        /**
         * For every mode except SpecifiedUser this is null. When no local user is found, the
         * result is null and addHeaders sends only the version header.
         */
        val userID = ((authenticationMode as? AuthenticationMode.SpecifiedUser)?.userID)
        val user = LocalUser.instanceIfExists(userID) ?: return null
        val userSigner = user.signKeySet?.signer()
        val account = Account.instanceIfExists(user.userID)
        /**
         * Device values come from the resolved user's account and may each be null; backup fields
         * keep their null defaults, so only Credentialed mode can reach the backup-signing branch.
         */
        val deviceSigner = account?.device?.signKeySet?.signer()
        return RequestCredentials(
                userID = user.userID,
                deviceID = account?.device?.id,
                deviceSigner = deviceSigner,
                deviceKeyVersion = account?.device?.keyVersion,
                userSigner = userSigner,
                userKeyVersion = user.keyVersion)
    }

    /**
     * As a getter, each access builds a new interceptor. Each log line is prefixed with the local
     * user ID read at log time, or "<unknown>" when there is none.
     */
    private val logger
        get() = HttpLoggingInterceptor { message ->
            val user = LocalUser.instanceIfExists()
            val userID = user?.userID ?: "<unknown>"
            Logger.debug("$userID $message")
        }.apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }

    /**
     * The header interceptor is added before the logger, so application interceptors see the
     * rebuilt request in that order.
     */
    private fun client(authenticationMode: AuthenticationMode): OkHttpClient {
        return OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(Interceptor { chain ->
                    val request = chain.request()
                    val builder = request.newBuilder()
                    addHeaders(builder, request, authenticationMode)
                    chain.proceed(builder.build())
                })
                .addInterceptor(logger)
                .build()
    }

    /**
     * With no custom parsers the default config is used; otherwise each parser's deserializer is
     * registered for its parserType on a fresh builder.
     */
    private fun createGsonConverterFactory(customParsers: List<Parser>) =
            if (customParsers.isEmpty()) {
                GsonConverterFactory.create(defaultConfig())
            } else {
                val builder = newConfigBuilder()
                for (parser in customParsers) {
                    builder.registerTypeAdapter(parser.parserType, parser.deserializer)
                }
                GsonConverterFactory.create(builder.create())
            }

    private fun addHeaders(builder: Request.Builder, originalRequest: Request, authenticationMode: AuthenticationMode) {
        // Set before credential resolution, so even unauthenticated requests carry the version
        // header.
        builder.header("Accept-Version", "v8")
        val credentials = requestCredentials(authenticationMode) ?: return
        builder.header("x-user-id", credentials.userID)
        val userSigner = credentials.userSigner
        val userKeyVersion = credentials.userKeyVersion
        // Without a user signer or key version, only x-user-id is added.
        if (userSigner == null || userKeyVersion == null) {
            return
        }
        // The signed string is "path;method;body" with the query string excluded; for example, a
        // GET to /v1/items?x=1 with no body signs "/v1/items;GET;".
        val body = originalRequest.url().uri().path + ";" + originalRequest.method() + ";" + bodyToString(originalRequest)
        val data = body.utf8Bytes
        builder.header("x-user-key-version", userKeyVersion.toString())
        val backupSigner = credentials.backupSigner
        val deviceSigner = credentials.deviceSigner
        when {
            // Signed with the backup key
            (backupSigner != null) -> {
                // BackupSignature = Sign(Data,BackupKey)
                // UserSignature   = Sign(BackupSignature,UserKey)
                // x-backup-signature: base64(BackupSignature)
                // x-user-signature: base64(UserSignature)
                val backupSignature = backupSigner.signature(data) ?: return
                // The user key signs the backup signature bytes, not the raw data. If either
                // signature is null, the method returns with only the version, user ID and user
                // key version headers set.
                val userSignature = userSigner.signature(backupSignature) ?: return
                builder.header("x-backup-signature", backupSignature.asBase64String)
                builder.header("x-user-signature", userSignature.asBase64String)
                // The signature headers are already set, so a missing backupID still sends them,
                // just without x-backup-id.
                val backupID = credentials.backupID ?: return
                builder.header("x-backup-id", backupID)
            }
            // Signed with the device key
            (deviceSigner != null) -> {
                // DeviceSignature   = Sign(Data,DeviceKey)
                // UserSignature     = Sign(DeviceSignature,UserKey)
                // x-device-signature: base64(DeviceSignature)
                // x-user-signature: base64(UserSignature)
                val deviceSignature = deviceSigner.signature(data) ?: return
                val userSignature = userSigner.signature(deviceSignature) ?: return
                builder.header("x-device-signature", deviceSignature.asBase64String)
                builder.header("x-user-signature", userSignature.asBase64String)
                // As in the backup branch, a missing device ID or key version leaves the signature
                // headers without the device ID, version or metadata headers.
                val deviceID = credentials.deviceID ?: return
                val deviceKeyVersion = credentials.deviceKeyVersion ?: return
                builder.header("x-device-id", deviceID)
                builder.header("x-device-key-version", deviceKeyVersion.toString())
                builder.header("x-device-metadata",
                        defaultConfig().toJson(mapOf("client_version" to Device.versionString)))
            }
            // Signed with the user key
            else -> {
                // UserSignature = Sign(Data,UserKey)
                // x-user-signature: base64(UserSignature)
                // x-device-key-version: -1
                val userSignature = userSigner.signature(data)
                // A null signature returns before either header is written, so the -1 device key
                // version is only sent alongside a user signature.
                builder.header("x-user-signature", userSignature?.asBase64String ?: return)
                builder.header("x-device-key-version", "-1")
            }
        }
    }

    /**
     * Returns "" for requests without a body; otherwise writes the body into an okio Buffer and
     * decodes it as UTF-8. An IOException is rethrown unchecked and propagates out of the
     * interceptor.
     */
    private fun bodyToString(request: Request): String {
        request.body() ?: return ""
        val mutable = request.newBuilder().build()
        val buffer = Buffer()
        try {
            mutable.body()!!.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Retrofit asks call adapter factories in registration order and uses the first that returns
     * an adapter; the RxJava2 factory subscribes calls on the io scheduler.
     */
    private fun addingCallAdapterFactories(builder: Retrofit.Builder): Retrofit.Builder = builder
            .addCallAdapterFactory(ObserveOnMainCallAdapterFactory.create())
            .addCallAdapterFactory(RxErrorTransformerCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))

    // endregion

    // region Public
    fun<Service> createService(
            serviceClass: Class<Service>,
            parserList: List<Parser> = emptyList(),
            mode: AuthenticationMode = AuthenticationMode.Default()): Service =
                    addingCallAdapterFactories(Retrofit.Builder())
                            .baseUrl(BaseURI.API.toString())
                            .addConverterFactory(createGsonConverterFactory(parserList))
                            .client(client(mode))
                            .build().create(serviceClass)
    // endregion
}
