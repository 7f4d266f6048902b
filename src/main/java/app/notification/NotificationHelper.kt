/*
 * Schedules a daily reminder alarm and posts the reminder notification. scheduleReminder picks the
 * next of five fixed daily times and sends that slot's index, together with the LIMIT_NOTIFICATION
 * preference, in a broadcast to AlarmReceiver. It sets one exact wake-up alarm under request code
 * 200, so each call replaces the previous alarm. showNotification builds a notification with a
 * custom layout and a random line from a string array, which opens SplashActivity when tapped. It
 * creates the notification channel on Android O and later and posts the notification under id 102;
 * the manager and builder it uses are kept in shared object fields.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.pdf.files.CommonUtils
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.GlobalApp
import com.melvarel.pdfviewer.pdfreader.receiver.AlarmReceiver
import com.melvarel.pdfviewer.pdfreader.ui.activities.SplashActivity
import common.utils.ViewUtils as PreferenceUtils
import core.utils.Logger
import java.util.Calendar
import java.util.Date

object NotificationHelper {

    var notificationManager: NotificationManager? = null
    @SuppressLint("StaticFieldLeak")
    var notificationBuilder: NotificationCompat.Builder? = null

    fun scheduleReminder(context: Context) {
        // The slots are in ascending order, so the loop below finds the earliest one still in the
        // future: 9:00, 11:30, 15:00, 17:30 and 21:00 local time.
        val listTime = listOf(
            hashMapOf<String, Int>(Pair("HOUR", 9), Pair("MINUTES", 0)),
            hashMapOf<String, Int>(Pair("HOUR", 11), Pair("MINUTES", 30)),
            hashMapOf<String, Int>(Pair("HOUR", 15), Pair("MINUTES", 0)),
            hashMapOf<String, Int>(Pair("HOUR", 17), Pair("MINUTES", 30)),
            hashMapOf<String, Int>(Pair("HOUR", 21), Pair("MINUTES", 0))
        )
        val currentDate = Date()
        val calNow = Calendar.getInstance()
        calNow.time = currentDate
        // This is seeded with today's first slot; every path through the loop overwrites both
        // values.
        calNow.set(Calendar.HOUR_OF_DAY, listTime[0]["HOUR"]!!)
        calNow.set(Calendar.MINUTE, listTime[0]["MINUTES"]!!)
        calNow.set(Calendar.SECOND, 0)
        calNow.set(Calendar.MILLISECOND, 0)
        var timeToTrigger = calNow.timeInMillis

        var positionToSend = 0
        for (i in listTime.indices) {
            calNow.set(Calendar.HOUR_OF_DAY, listTime[i]["HOUR"]!!)
            calNow.set(Calendar.MINUTE, listTime[i]["MINUTES"]!!)
            calNow.set(Calendar.SECOND, 0)
            calNow.set(Calendar.MILLISECOND, 0)

            // Example: at 12:10 the 9:00 and 11:30 slots have passed, so 15:00 today is chosen
            // with position 2.
            if (System.currentTimeMillis() < calNow.timeInMillis) {
                timeToTrigger = calNow.timeInMillis
                positionToSend = i
                break
            }
            // Every slot of today has passed: use the first slot of tomorrow
            if (i == listTime.size - 1) {
                calNow.set(Calendar.HOUR_OF_DAY, listTime[0]["HOUR"]!!)
                calNow.set(Calendar.MINUTE, listTime[0]["MINUTES"]!!)
                calNow.set(Calendar.SECOND, 0)
                calNow.set(Calendar.MILLISECOND, 0)
                // INTERVAL_DAY is 86,400,000 ms; at 22:00 this yields 9:00 on the next day, with
                // position 0.
                timeToTrigger = calNow.timeInMillis + AlarmManager.INTERVAL_DAY
                positionToSend = 0
            }
        }
        // init must run before getInt; the stored limit is only forwarded in the intent and is not
        // checked here.
        PreferenceUtils.init(context)
        val limitNotification = PreferenceUtils.getInt("LIMIT_NOTIFICATION", 0)

        val alarmManager = GlobalApp.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(GlobalApp.context, AlarmReceiver::class.java)
        // The action takes part in PendingIntent matching but extras do not, so
        // FLAG_UPDATE_CURRENT swaps in new extras on the existing intent.
        intent.action = "KEY_RUN_ALARM_DEFAULT"
        intent.putExtra("EXTRA_POSITION", positionToSend)
        intent.putExtra("LIMIT_NOTIFICATION", limitNotification)
        Logger.e("ALARM", "set time = ${CommonUtils.helper.formatDate(timeToTrigger)}")
        val pendingIntent = PendingIntent.getBroadcast(
            GlobalApp.context,
            200,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // setExactAndAllowWhileIdle, available from API 23, also fires during Doze; older versions
        // fall back to setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timeToTrigger, pendingIntent
            )
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeToTrigger, pendingIntent)
        }
    }

    fun showNotification(context: Context) {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationLayout = RemoteViews(context.packageName, R.layout.layout_notification)
        val intent = Intent(context, SplashActivity::class.java)
        // NEW_TASK is needed to start an activity from a context that is not an activity;
        // CLEAR_TASK makes the splash screen open in a fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        notificationBuilder = NotificationCompat.Builder(context, "NOTIFICATION_CHANNEL_ID").apply {
            setSmallIcon(R.drawable.ic_small_notification)
            // The later setDefaults(DEFAULT_VIBRATE) replaces this 0, so vibration is the only
            // default.
            setDefaults(0)
            setLights(Color.BLUE, 5000, 5000)
            setAutoCancel(true)
            setDefaults(Notification.DEFAULT_VIBRATE)
            setContent(notificationLayout)
            setContentIntent(pendingIntent)
        }
        val arrayTitle = context.resources.getStringArray(R.array.title_notification)
        // random() throws NoSuchElementException if the array is empty.
        val item = arrayTitle.random()
        notificationLayout.setTextViewText(R.id.txtContent, item)

        val manager = notificationManager!!
        // The channel id must match the builder's NOTIFICATION_CHANNEL_ID; creating a channel that
        // already exists only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            val description = context.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel("NOTIFICATION_CHANNEL_ID", name, importance)
            mChannel.description = description
            manager.createNotificationChannel(mChannel)
        }

        notificationBuilder?.build()
        // The id 102 is fixed, so a new reminder replaces one that is still shown.
        notificationManager!!.notify(102, notificationBuilder?.build())
        Logger.d("Create success notification")
    }
}
