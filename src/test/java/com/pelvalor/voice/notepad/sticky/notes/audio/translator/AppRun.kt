package com.pelvalor.voice.notepad.sticky.notes.audio.translator

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Runs the app as a device does: the launcher screen first, then each screen it starts. */
object AppRun {
    /** Runs the main looper for [seconds] of simulated time, so delayed work (the splash) runs. */
    fun settle(seconds: Int = 10) = repeat(seconds * 2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    /** Starts the launcher screen and follows the screens it opens; returns the one that shows. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return follow(start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
    }

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
    }

    /** Starts each screen [from] opened (for a result or not) until none is opened; returns the last. */
    fun follow(from: Activity): Activity {
        var current = from
        while (true) {
            val next = shadowOf(current).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return current
            if (next.component == null) return current
            current = start(next)
        }
    }

    /** The texts a person sees on [view] and its children. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The device goes on line: Robolectric's network has no internet capability. */
    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /**
     * Runs the main looper while the app's background work goes on, until [done]; fails after 20 s
     * of real time, so that a loaded machine's slow threads are waited for.
     */
    fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!done()) {
            if (System.nanoTime() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
