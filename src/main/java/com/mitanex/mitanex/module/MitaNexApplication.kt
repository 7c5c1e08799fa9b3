/*
 * Sets up the process at launch and gates activities behind authentication while a local user
 * exists. onCreate runs error handling, third-party setup, the crypto loader and the databases in
 * that order. It then creates the listener and registers both the process lifecycle observer and
 * this class for activity callbacks. checkAuthOnStart is the shared state: onActivityStarted reads
 * it and clears it. The observer sets it back to true once the process has stayed stopped for one
 * minute without starting again.
 */
package com.mitanex.mitanex.module

import logging.Logger
import thirdparty.Setup
import logtree.FileLogTree
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import app.util.isAuthRequired
import app.util.logsDir
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mitanex.fipscrypto.FipsCrypto
import com.mitanex.mitanex.model.CouchbaseInitializer
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.RealmInitializer
import com.mitanex.mitanex.module.authentication.AuthenticationActivity
import com.mitanex.mitanex.module.root.RootActivity
import session.finish.FinishFlowPresenter

class MitaNexApplication : androidx.multidex.MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Registers a receiver for the broadcast tied to its completion key; that key travels to
     * AuthenticationActivity inside the launching intent.
     */
    private class AuthenticationListener(context: Context) : ContextModule(context) {

        val completionKey = broadcastKeyFor(BroadcastType.COMPLETION)

        fun awaitCompletion(onCompletion: () -> Unit) {
            registerReceiver(completionKey) { onCompletion() }
        }
    }

    /**
     * Starts true so the first started activity is checked.
     */
    private var checkAuthOnStart = true
    private lateinit var authenticationListener: AuthenticationListener

    private fun enableCrashReporting() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun initLogging() {
        val logFolder = applicationContext.logsDir()
        Logger.plant(FileLogTree(logFolder))
    }

    private fun initDatabases() {
        RealmInitializer.initializeRealm(applicationContext)
        CouchbaseInitializer.initializeCouchbase(applicationContext)
    }

    private fun initCrypto() {
        //Initially load in the crypto lib.
        val defaultBuildMode = FipsCrypto.BuildMode.RELEASE

        FipsCrypto.loader.load(defaultBuildMode)
    }

    private fun initThirdParty() {
        Setup.init()
    }

    private fun initErrorHandling() {
        // Logging is planted before the Rx error handler is set, since that handler reports
        // through Logger.
        initLogging()
        enableCrashReporting()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { e -> Logger.error(e, "Rx error handler triggered") }
    }

    override fun onActivityStarted(activity: Activity) {
        if (checkAuthOnStart) {
            // RootActivity and AuthenticationActivity are skipped, so the authentication screen
            // cannot trigger itself. Without a local user nothing happens, and the flag stays
            // true.
            if (activity !is RootActivity && activity !is AuthenticationActivity) {

                val localUser = LocalUser.instanceIfExists()

                if (localUser != null) {
                    if (activity.isAuthRequired()) {
                        val intent = Intent(activity, AuthenticationActivity::class.java)
                        // The flag clears only when the completion broadcast arrives. Until then,
                        // every other activity that starts is checked again and registers another
                        // completion callback.
                        FinishFlowPresenter.FinishCompletionKeyIntent(intent).completionKey = authenticationListener.completionKey

                        authenticationListener.awaitCompletion {
                            checkAuthOnStart = false
                        }

                        activity.startActivity(intent)
                    } else {
                        // An activity that needs no authentication clears the flag, so no later
                        // activity is checked until the session expires.
                        checkAuthOnStart = false
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        initErrorHandling()
        initThirdParty()
        initCrypto()
        initDatabases()

        authenticationListener = AuthenticationListener(applicationContext)

        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver { checkAuthOnStart = true })

        // Registered after authenticationListener is assigned, so onActivityStarted never reads
        // the lateinit field before it is set.
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
