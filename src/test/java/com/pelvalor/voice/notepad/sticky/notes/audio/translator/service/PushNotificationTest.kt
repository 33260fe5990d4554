/*
 * Robolectric tests of `MyFirebaseMessagingService` receiving a data message. `deliver` builds the
 * message `Bundle` with a store link, a title, descriptions and image keys, and passes it straight
 * to `onMessageReceived` on a service made by `Robolectric.setupService`. It then idles the main
 * looper. One test expects a notification whose custom view shows the texts and whose tap opens
 * the store link. The other installs the linked package first and expects no notification.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.service

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A data message handed to the service as the messaging service hands it. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A shadow of the notification manager, which lists every notification the service posts.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * `appId` becomes the `id` parameter of the store link. The second test shows that the service
     * checks this id against the installed packages.
     */
    private fun deliver(appId: String) {
        val data = Bundle().apply {
            putString("app_url", "https://play.google.com/store/apps/details?id=$appId")
            putString("title", "Try our camera")
            putString("short_desc", "Sharper photos")
            // An empty long description, which leads the view to hide `tvDescription`.
            putString("long_desc_", "")
            putString("icon", "http://127.0.0.1:9/icon.png")
            putString("feature", "http://127.0.0.1:9/feature.png")
        }
        // `RemoteMessage(Bundle)` wraps the data the same way the messaging library does when it
        // hands a message over.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(data))
        // Runs any work the service posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMessageForAnAppNotInstalledShowsTheNotificationWithItsTexts() {
        deliver("com.example.camera")
        // The service builds the notification on its own thread, since it downloads the images.
        AppRun.waitFor { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        // The notification's `RemoteViews` are inflated into a throwaway `FrameLayout` parent so
        // their text views can be read.
        val view = notification.contentView.apply(context, FrameLayout(context))
        assertEquals("Try our camera", view.findViewById<TextView>(R.id.tvNotificationTitle).text)
        assertEquals("Sharper photos", view.findViewById<TextView>(R.id.tvNotificationMessage).text)
        assertEquals(android.view.View.GONE, view.findViewById<TextView>(R.id.tvDescription).visibility)
        // `contentIntent` is a `PendingIntent`. Its shadow exposes the wrapped intent, whose data
        // is the store link.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.camera",
            shadowOf(notification.contentIntent).savedIntent.dataString)
    }

    @Test
    fun aMessageForAnInstalledAppShowsNothing() {
        // The package is installed with an enabled `ApplicationInfo`, matching the id that
        // `deliver` puts in the link.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.camera"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.camera"; enabled = true }
        })
        deliver("com.example.camera")
        assertEquals(0, notifications.allNotifications.size)
    }
}
