/*
 * Handles data-only push messages: each one becomes a system notification, and then a
 * BackgroundFetchWorker run is scheduled for the same account and thread. Per-message
 * notifications are keyed by hashMessageId and sit beside one summary posted under the push's
 * notificationId. On every change, showNotifications re-posts the summary and each remaining
 * message notification, and it cancels the summary when none are left. Every content intent opens
 * RootActivity with the account and thread as launch arguments.
 */
package com.mitanex.mitanex.service.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import channel.NotificationChannelType as ChannelType
import app.startup.LaunchPresenter
import app.util.getColorForId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.mitanex.mitanex.R
import com.mitanex.mitanex.module.root.RootActivity
import java.util.UUID

class MessagingService : FirebaseMessagingService() {

  private val emailMode = true

  override fun onCreate() {
    super.onCreate()
    createNotificationChannels()
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    // Messages that carry a notification payload are skipped entirely: no notification is shown
    // and no fetch is scheduled.
    if (remoteMessage.notification != null) return

    val notification = if (emailMode) {
      // A push the factory cannot parse yields null, which ends handling with no fetch scheduled.
      val email = MessageNotification.factory.create(remoteMessage) ?: return
      showEmailNotification(email)
      email
    } else {
      val countNotification = MessageNotification.factory.create(remoteMessage)
        ?: ReconcileNotification.factory.create(remoteMessage)
        ?: return
      showCountNotification(countNotification)
      countNotification
    }

    val threadId = notification.alertThreadId
    // A null alert thread id makes the worker fetch the whole inbox instead of one thread.
    val inputData = BackgroundFetchWorker.buildInputData(notification.userId, threadId)
    val work = OneTimeWorkRequest.Builder(BackgroundFetchWorker::class.java)
      .setInputData(inputData)
      .build()

    WorkManager.getInstance(applicationContext).enqueue(work)
  }

  fun showCountNotification(countNotification: PushNotification) {
    val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // A count of zero clears any notification showing under this push's id instead of posting one.
    if (countNotification.unreadCount == 0) {
      cancelMatching(manager, countNotification)
      return
    }

    // For example, a count of 1 gives "You have 1 new encrypted message", and a count of 3 gives
    // "You have 3 new encrypted messages".
    val numMessages = "message".let { if (countNotification.unreadCount == 1) it else "${it}s" }
    val message = "You have ${countNotification.unreadCount} new encrypted $numMessages"

    NotificationCompat.Builder(applicationContext, countNotification.channel.id()).run {
      setAutoCancel(true)
      setContentTitle(countNotification.userId)
      setContentText(message)
      setNumber(countNotification.unreadCount)
      setColor(applicationContext.getColorForId())
      setSmallIcon(R.drawable.ic_notification)
      setContentIntent(createContentIntent(countNotification.userId, countNotification.alertThreadId))
      applySoundAndVibration(this, countNotification).build()
    }.also {
      // Posting under the same notificationId replaces the previous count notification instead of
      // adding another.
      manager.notify(countNotification.notificationId, it)
    }
  }

  fun showEmailNotification(emailNotification: MessageNotification) {
    val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The summary posted under notificationId is left out, so only per-message notifications are
    // carried into the rebuilt set.
    val activeNotifications = manager.activeNotifications.filter { it.id != emailNotification.notificationId }

    when (emailNotification.type) {
      NotificationType.NEW_MESSAGE,
      NotificationType.MARK_UNREAD -> {
        val notification = NotificationCompat.Builder(applicationContext, emailNotification.channel.id()).run {
          setAutoCancel(true)
          setContentText("New encrypted message")
          setContentTitle(emailNotification.userId)
          setColor(applicationContext.getColorForId())
          setSmallIcon(R.drawable.ic_notification)
          setSubText(emailNotification.recipientId)
          setContentIntent(createContentIntent(emailNotification.userId, emailNotification.threadId))
          build()
        }
        // The new message is keyed by its hashMessageId. Because the still-active notifications
        // are merged in after it, an active entry with the same key takes the place of the new
        // one.
        showNotifications(mapOf(emailNotification.hashMessageId() to notification)
            .plus(activeNotifications.associate { it.id to it.notification }), manager, emailNotification)
      }

      NotificationType.READ_MESSAGE -> {
        // The read message's notification is cancelled and dropped from the set; if nothing else
        // is active, showNotifications removes the summary too.
        manager.cancel(emailNotification.hashMessageId())
        showNotifications(activeNotifications
            .filter { it.id != emailNotification.hashMessageId() }
            .associateTo(HashMap()) { it.id to it.notification }, manager, emailNotification)
      }

      else -> Unit
    }
  }

  private fun createNotificationChannels() {
    val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Creating a channel whose id already exists does not change its importance, so these calls
    // can repeat on every service start.
    NotificationChannel(
      ChannelType.MAIL.id(),
      "Mail",
      NotificationManager.IMPORTANCE_DEFAULT
    ).apply {
      description = "Notifications for new email messages"
    }.also { manager.createNotificationChannel(it) }

    NotificationChannel(
      ChannelType.BADGE.id(),
      "Badge Count",
      NotificationManager.IMPORTANCE_LOW
    ).apply {
      description = "Silent notifications to update the app badge count"
    }.also { manager.createNotificationChannel(it) }
  }

  private fun createContentIntent(accountID: String, threadID: String?): PendingIntent {
    val activity = Intent(applicationContext, RootActivity::class.java)
      .apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Writes the account, the thread and the NOTIFICATION_TAPPED event into the intent through
        // LaunchIntentExtras.
        LaunchPresenter.LaunchIntentExtras(this)
          .putLaunchArgs(accountID, null, LaunchPresenter.LaunchEvent.NOTIFICATION_TAPPED, threadID)
      }
    return PendingIntent.getActivity(
      applicationContext,
      UUID.randomUUID().hashCode(),
      activity,
      PendingIntent.FLAG_IMMUTABLE
    )
  }

  private fun applySoundAndVibration(
    builder: NotificationCompat.Builder,
    push: PushNotification
  ): NotificationCompat.Builder {
    if (push.shouldAlert()) return builder
    // If the audio service is unavailable, the builder is returned unchanged.
    val audio = applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return builder
    return when (audio.ringerMode) {
      // The vibration pattern is in milliseconds: wait 0, vibrate 80, pause 100, vibrate 80.
      // Silent ringer mode adds neither sound nor vibration.
      AudioManager.RINGER_MODE_VIBRATE -> builder.setVibrate(longArrayOf(0, 80, 100, 80))
      AudioManager.RINGER_MODE_NORMAL  -> builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      else -> builder
    }
  }

  private fun cancelMatching(manager: NotificationManager, push: PushNotification) {
    // Cancels only when a notification with this push's id is currently showing.
    manager.activeNotifications
      .map { it.id }
      .filter { it == push.notificationId }
      .forEach { manager.cancel(it) }
  }

  fun showNotifications(
    notifications: Map<Int, Notification>,
    notificationManager: NotificationManager,
    emailNotification: MessageNotification
  ) {
    // An empty set means no message notifications remain, so the summary is removed instead of
    // rebuilt.
    if (notifications.isEmpty()) {
      cancelMatching(notificationManager, emailNotification)
      return
    }
    val latestNotification = notifications.values
      .maxByOrNull { it.`when` }!!
    NotificationCompat.Builder(applicationContext, emailNotification.channel.id())
      .apply {
        setAutoCancel(true)
        setContentTitle(emailNotification.userId)
        setNumber(emailNotification.unreadCount)
        setWhen(latestNotification.`when`)
        setColor(applicationContext.getColorForId())
        // Only the first posting of the summary alerts; later updates under the same id stay
        // quiet.
        setOnlyAlertOnce(true)
        setSmallIcon(R.drawable.ic_notification)
        setSubText(emailNotification.recipientId)
        setContentIntent(createContentIntent(emailNotification.userId, null))
      }
      .let { applySoundAndVibration(it, emailNotification) }
      .build()
      .also { notificationManager.notify(emailNotification.notificationId, it) }
    // Each message notification is posted again under its own key, after the summary.
    notifications
      .forEach { notificationManager.notify(it.key, it.value) }
  }

  override fun onNewToken(token: String) {
    applicationContext?.let {
      // Announces a token refresh inside the app; the new token itself is not put into the intent.
      LocalBroadcastManager.getInstance(it)
        .sendBroadcast(Intent("TokenRefreshedBroadcastKey"))
    }
  }
}
