/*
 * Handles two alarm broadcast actions, each of which may post a notification and then schedules
 * the next reminder while a partial wake lock is held. Both branches share the wake lock stored in
 * WakeLockHolder in the same order: release any lock already stored, create and store a new one,
 * acquire it with a ten-minute timeout, do the work, then release it and clear the holder. The
 * default action decides whether to show the notification from the LIMIT_NOTIFICATION and
 * EXTRA_POSITION extras, while the cancel action shows it unconditionally. Other actions are
 * ignored, and a null context does nothing.
 */
package com.melvarel.pdfviewer.pdfreader.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.Log
import app.notification.NotificationHelper
import app.power.WakeLockHolder
import core.utils.Logger
import common.utils.ViewUtils

class AlarmReceiver : BroadcastReceiver() {
    /**
     * Tag for the Log.i calls in the default branch; the cancel branch passes the same text to
     * Logger.info as a literal.
     */
    private val alarmTag = "ALARM MANAGER"

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            Logger.debug("onReceive  ${intent?.action}")
            when (intent!!.action) {
                "KEY_RUN_ALARM_DEFAULT" -> {
                    // A missing extra gives 0, which falls outside 1..3 and so reaches the
                    // unconditional branch below.
                    val position = intent.getIntExtra("EXTRA_POSITION", 0)

                    // Only the value 1 matters here: it makes the notification show whatever the
                    // position is.
                    val limitNotification = intent.getIntExtra("LIMIT_NOTIFICATION", 0)

                    // ✅ Đảm bảo WakeLock chỉ có 1 instance
                    WakeLockHolder.wakeLock?.release()

                    val powerManager =
                        context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    val newWakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK or
                                PowerManager.ACQUIRE_CAUSES_WAKEUP or
                                PowerManager.ON_AFTER_RELEASE, "tag"
                    )
                    WakeLockHolder.wakeLock = newWakeLock
                    // 10 * 60 * 1000L is 600000 ms, ten minutes, so the lock lapses on its own if
                    // the release below is never reached.
                    newWakeLock.acquire(10 * 60 * 1000L)
                    // Worked cases: limit 1 with any position shows; limit 0 with position 2
                    // depends on the random draw; limit 0 with position 0 or 5 always shows.
                    if (limitNotification == 1) {
                        Log.i(alarmTag, "show noti ")
                        NotificationHelper.showNotification(context)
                    } else if (position in 1..3) {
                        // Positions 1 to 3 show the notification only when this random draw
                        // is 0.
                        val randomInt = ViewUtils.getRandomInt(0, 2)
                        Log.i(alarmTag, "show noti with random = : $randomInt")

                        if (randomInt == 0) {
                            NotificationHelper.showNotification(context)

                        }

                    } else {
                        Log.i(alarmTag, "show noti ")


                        NotificationHelper.showNotification(context)

                    }
                    Logger.log("notification","create new notification in broad cast")
                    // Runs after every branch, including when the random draw skipped the
                    // notification, so the next reminder is always scheduled.
                    NotificationHelper.scheduleReminder(context)
                    // ✅ Release đúng WakeLock đang giữ
                    WakeLockHolder.wakeLock?.release()
                    // Clearing the holder makes the next broadcast's release call a no-op instead
                    // of releasing this lock twice.
                    WakeLockHolder.wakeLock = null
                }

                "KEY_CANCEL_ALARM" -> {
                    // Same wake lock sequence as the default branch, but the notification is shown
                    // with no position or limit check.
                    Logger.info("ALARM MANAGER", "onReceive: KEY_CANCEL_ALARM")
                    WakeLockHolder.wakeLock?.release()

                    val powerManager =
                        context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    val newWakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK or
                                PowerManager.ACQUIRE_CAUSES_WAKEUP or
                                PowerManager.ON_AFTER_RELEASE, "tag"
                    )
                    WakeLockHolder.wakeLock = newWakeLock
                    newWakeLock.acquire(10 * 60 * 1000L)
                    NotificationHelper.showNotification(context)
                    Logger.log("notification","create new notification in broad cast")
                    NotificationHelper.scheduleReminder(context)
                    // ✅ Release đúng WakeLock đang giữ
                    WakeLockHolder.wakeLock?.release()
                    WakeLockHolder.wakeLock = null
                }
            }

        }
    }
}
