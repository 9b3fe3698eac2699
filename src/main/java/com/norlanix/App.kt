/*
 * Holds process-wide state for the app: an optional Room performance-log database switched by a
 * saved preference, the app name and version read at startup, and a lazily built Retrofit
 * ApiService sharing one Gson instance. onCreate assigns the static instance, which the companion
 * accessors apiService, getApi and getGson dereference, so they only work after it runs. The two
 * alarm methods build the same broadcast PendingIntent (same receiver, request code 0) so that
 * cancelling finds what scheduling created.
 */
package com.norlanix

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.result.c
import androidx.core.content.ContextCompat
import androidx.room.Room
import api.ApiInterceptor
import app.dialogs.ApiService

import com.norlanix.logging.PerfLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.ui2.BaseActivity as ContainerOwner
import java.time.format.DateTimeFormatter

class App: Application() {
    @JvmField
    var perfDb: PerfLog.PerfDb? = null
    @JvmField
    var collectPerfData = false
    @JvmField
    var currentActivity: Activity? = null

    fun isAppForeground(): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // getMyMemoryState overwrites the passed object with this process's own state, so the
        // first list entry only supplies an object to fill.
        val processInfo: ActivityManager.RunningAppProcessInfo = manager.runningAppProcesses[0]
        ActivityManager.getMyMemoryState(processInfo)

        // A visible but unfocused app counts as foreground here too.
        return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }

    fun scheduleNotificationAlarm() {
        // The setting is in minutes; 5 gives 300000 ms, and zero or a negative value leaves no
        // alarm scheduled.
        val interval = AppState.getInstance().settings.notificationCheckTimeout * 60000
        if (interval > 0) { //run timer
            val notificationReceiverIntent = Intent(this, NotificationReceiver::class.java)
            // FLAG_IMMUTABLE only exists from API 23, so older devices get no extra flag.
            val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent, so calling this again
            // replaces the previous repeating alarm instead of adding a second one.
            val pendingIntent = PendingIntent.getBroadcast(this, 0, notificationReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT or pendingIntentFlags)

            val alarmManager: AlarmManager? = getSystemService(ALARM_SERVICE) as AlarmManager?
            if (pendingIntent != null && alarmManager != null) {
                // The first broadcast fires one interval from now on the elapsed-realtime clock,
                // which keeps counting during sleep, and WAKEUP wakes the device for it.
                val time = SystemClock.elapsedRealtime() + interval
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, time, interval.toLong(), pendingIntent)
            }
        }
    }

    fun cancelNotificationAlarm() {
        val notificationReceiverIntent = Intent(this, NotificationReceiver::class.java)
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is
        // cancelled if the alarm was never scheduled.
        val pendingIntent = PendingIntent.getBroadcast(this, 0, notificationReceiverIntent, PendingIntent.FLAG_NO_CREATE or pendingIntentFlags)

        val alarmManager: AlarmManager? = getSystemService(ALARM_SERVICE) as AlarmManager?
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent)
        }
    }

    @SuppressLint("StaticFieldLeak")
    lateinit var sessionTracker: ContainerOwner

    override fun onCreate() {
        super.onCreate()

        // The crash handler is installed only in non-debuggable builds.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler(this))
        }

        instance = this
        // This file name and key must match those written by setCollectPerfData.
        val prefs = getSharedPreferences("COLLECT_PERF_DATA", MODE_PRIVATE)
        collectPerfData = prefs.getBoolean("SAVED_COLLECT_PERF_DATA", false)
        if (collectPerfData)
            openPerfDatabase()

        val pm = packageManager
        val pi = try {
            pm.getPackageInfo(packageName, 0)
        }
        catch (e: PackageManager.NameNotFoundException) {
            c.showToast(this, e.localizedMessage)
            null
        }
        // Falls back to a fixed version string when the package info cannot be read.
        versionName = if (pi == null) "20999999.9999" else pi.versionName

        val ai = try {
            pm.getApplicationInfo(applicationInfo.packageName, 0)
        }
        catch (e: PackageManager.NameNotFoundException) {
            c.showToast(this, e.localizedMessage)
            null
        }
        // Falls back to "WMS" when the application info lookup failed.
        appName = ai?.let { pm.getApplicationLabel(ai).toString() } ?: "WMS"
    }

    private fun openPerfDatabase() {
        // Main-thread queries are allowed, and the tables are wiped each time the database is
        // opened, so each session starts with an empty log.
        perfDb = Room.databaseBuilder(this, PerfLog.PerfDb::class.java, "perf_db").allowMainThreadQueries().build()
        perfDb?.clearAllTables()
    }

    fun setCollectPerfData(value: Boolean) {
        collectPerfData = value

        val prefs = getSharedPreferences("COLLECT_PERF_DATA", MODE_PRIVATE)
        with (prefs.edit()) {
            putBoolean("SAVED_COLLECT_PERF_DATA", collectPerfData)
            apply()
        }

        // Turning collection off clears the tables but keeps the database object open.
        if (collectPerfData)
            openPerfDatabase()
        else
            perfDb?.clearAllTables()
    }

    @JvmField
    var appName: String? = null
    @JvmField
    var versionName: String? = null
    @JvmField
    var apiService: ApiService? = null
    @JvmField
    var gson: Gson? = null
    @JvmField
    var taskDataJson: String? = null
    @JvmField
    var pendingLogs: List<PerfLog>? = null
    @JvmField
    var savedState: Bundle? = null

    /**
     * Pass forceInit to rebuild the client, for example after companyName changes; otherwise an
     * existing service is reused.
     */
    fun initApiService(forceInit: Boolean) {
        if (apiService == null || forceInit) {
            apiService = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                // Answers are handled on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .client(OkHttpClient().newBuilder()
                    .addInterceptor(ApiInterceptor(0))
                    .addInterceptor(ApiInterceptor(2))
                    .addInterceptor(ApiInterceptor(3))
                    .addInterceptor(ApiInterceptor(1))
                    .build())
                .baseUrl(AppState.getInstance().companyName.trim().let {
                    // Retrofit requires a base URL ending in a slash, so a value ending in api
                    // becomes api/.
                    if (it.endsWith("/")) it else it.plus("/")
                })
                .build()
                .create(ApiService::class.java)
        }
    }

    companion object {
        lateinit var instance: App
        @JvmStatic
        val apiService: ApiService
            get() {
                // Builds the service on first access through this getter.
                instance.initApiService(false)
                return instance.apiService!!
            }
        @JvmStatic
        fun getApi(): ApiService = apiService
        @JvmStatic
        fun getGson(): Gson {
            // Gson is created once and cached on the instance; the same pattern is used for Date
            // values and given as a formatter to DateFormatHolder and DateFormatWrapper.
            if (instance.gson == null) {
                val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"
                val formatter = DateTimeFormatter.ofPattern(dateFormat)
                val builder = GsonBuilder()
                builder.setDateFormat(dateFormat)
                builder.registerTypeAdapterFactory(DateFormatHolder(formatter))
                builder.registerTypeAdapterFactory(DateFormatWrapper(formatter))
                instance.gson = builder.create()
            }
            return instance.gson!!
        }
    }
}
