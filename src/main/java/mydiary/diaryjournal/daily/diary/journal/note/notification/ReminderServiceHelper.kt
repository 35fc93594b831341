/*
 * Schedules a repeating reminder alarm and posts the reminder notification when it fires. setAlarm
 * aims a broadcast PendingIntent back at this same receiver, with the title and ids as extras, and
 * hands it to AlarmManager. When the broadcast arrives, onReceive reads the stored hour, minute
 * and comma-separated weekday list from the "Daily_Journal" preferences and checks the "set_noti"
 * flag. It then calls createNotification if no weekdays are stored or if today's weekday name is
 * in the list. Every field is refilled at the start of each onReceive, so no state carries over
 * between broadcasts.
 */
package mydiary.diaryjournal.daily.diary.journal.note.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import mydiary.diaryjournal.daily.diary.journal.note.R
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity

class ReminderServiceHelper : BroadcastReceiver() {
    lateinit var sFun: SFun
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var DayList: String
    private var remiHour: Int = 0
    private var remiMinute: Int = 0

    lateinit var reminderTime: LocalTime
    private lateinit var lstSelectedDAY: ArrayList<String>
    private lateinit var currentDay: String
    var notificationTitle: String? = ""
    override fun onReceive(context: Context, intent: Intent) {
        sFun = SFun(context)
        sharedPreferences =
            context.getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE)
        // The default "" makes an absent key behave like an empty list, which later means notify
        // every day.
        DayList = sharedPreferences.getString("DaysList", "")!!
        remiHour = sharedPreferences.getInt("hour", 9)
        remiMinute = sharedPreferences.getInt("minute", 0)

        Log.e("asasasa", "onReceive: doneeee ")

        reminderTime = LocalTime.of(remiHour, remiMinute)
        // Java split semantics: trailing empty entries are dropped, an empty string yields [""]
        lstSelectedDAY = ArrayList(Pattern.compile(",").split(DayList).asList())
        val current: Date = Date()
        val formattertOnlyDay = SimpleDateFormat("EEEE")
        // "EEEE" gives the full weekday name in the device's default locale, e.g. "Monday", so the
        // stored names must be in the same locale to match.
        currentDay = formattertOnlyDay.format(current)


        notificationTitle = intent.getStringExtra("notificationTitle")

        // Nothing is posted unless the "set_noti" flag is set, whatever the weekday list says.
        if (sFun.getboolvalue("set_noti")) {

            // Notify only when today is one of the selected weekdays
            if (DayList != "") {
                // Every matching entry posts its own notification, so a list such as
                // "Monday,Monday" gives two notifications on a Monday.
                for (i in lstSelectedDAY.indices) {

                    if (currentDay == lstSelectedDAY[i]) {
                        Log.e("TAG", "onReceive:set_noti==>  true")
                        createNotification(context, notificationTitle)
                    }
                }
            } else {
                // No weekdays stored means the reminder is posted on every day the alarm fires.
                createNotification(context, notificationTitle)
            }

        }

        Log.e("TAG", "onReceive: " + sFun.getboolvalue("set_noti"))
        Log.e("TAG", "onReceive: " + notificationTitle)

    }

    fun setAlarm(
        context: Context,
        channelId: String,
        title: String,
        autoCancel: Boolean,
        notificationId: Int,
        date: LocalDate,
        time: LocalTime,
        repeatInterval: Long
    ) {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so a LocalDate in March (monthValue 3) becomes month 2.
        // The millisecond field keeps its value from getInstance.
        calendar.set(
            date.year, date.monthValue - 1, date.dayOfMonth,
            time.hour, time.minute, time.second
        )

        // If this time has already passed, AlarmManager fires the alarm at once and then repeats
        // it every repeatInterval milliseconds.
        val triggerTime = calendar.timeInMillis
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val intent = Intent(context, ReminderServiceHelper::class.java) // Intent in your receiver
        intent.putExtra("notificationId", notificationId)
        intent.putExtra("autoCancel", autoCancel)
        intent.putExtra("channelId", channelId)
        intent.putExtra("notificationTitle", title)

        // This only sets the field on the instance that schedules the alarm. The instance that
        // receives the broadcast reads the title from the intent extra instead.
        notificationTitle = title

        // FLAG_UPDATE_CURRENT puts this intent's extras into the PendingIntent of a reused
        // notificationId, and setRepeating replaces that earlier alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, triggerTime,
            repeatInterval, pendingIntent
        ) // Interval can be INTERVAL_FIFTEEN_MINUTES, INTERVAL_HALF_HOUR, INTERVAL_HOUR, INTERVAL_DAY etc.

    }


    // build notification using channel
    private fun createNotification(
        context: Context,
        title: String?

    ) {
        val contentIntent = Intent(context, MainActivity::class.java)
        contentIntent.putExtra("coming_from", true)
        val pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one PendingIntent
        // that opens MainActivity with coming_from set to true.
        val pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, pendingFlag)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(context, "1001")

        // The fixed planning text follows the title directly, and the newline splits it across two
        // lines.
        builder.setContentTitle(title + "Make Here Your Today's Planning...\nCreate and manage a daily to-do list...")
        Log.e("TAG", "createNotification: "+title )
        builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
        builder.setContentIntent(pendingIntent)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.app_logo_small
            )
        )
        builder.setSmallIcon(R.drawable.app_logo_small)
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)

        builder.setAutoCancel(true)
        // From Android O on, a notification needs a channel. Creating channel "1001" again on each
        // call keeps the existing channel rather than adding a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "1001",
                "NOTIFICATION_CHANNEL_NAME",
                NotificationManager.IMPORTANCE_HIGH
            )
            builder.setChannelId("1001")
            notificationManager.createNotificationChannel(channel)
        }

        // Using the current time cut down to Int as the id makes each reminder a separate
        // notification instead of replacing the last one.
        notificationManager.notify(
            System.currentTimeMillis().toInt(),
            builder.build()
        )
    }

}
