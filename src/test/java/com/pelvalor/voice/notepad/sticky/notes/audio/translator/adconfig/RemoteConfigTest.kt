/*
 * Puts remote values in place before the launch, so the splash applies them to AdConfig. The test
 * then checks AdConfig's fields and which home screen follows the language pick.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.adconfig

import android.content.pm.PackageInfo
import app.adconfig.AdConfig
import app.adconfig.RemoteConfigLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.MainActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.SelectLanguageActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Remote config sets the ad flags at the splash; a screen reads them. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    @Before
    fun online() {
        // The splash fetches only when the device is online and a WebView package is installed, so
        // both are set up before each launch.
        AppRun.online()
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
    }

    /** AdConfig outlives the test: the defaults go back for the tests that follow. */
    @After
    fun clear() {
        // Emptying the remote values and activating again leaves only the defaults, which
        // applyRemoteConfig then writes back into AdConfig.
        FirebaseRemoteConfig.remoteValues.clear()
        FirebaseRemoteConfig.getInstance().activate()
        RemoteConfigLoader.applyRemoteConfig(FirebaseRemoteConfig.getInstance())
    }

    @Test
    fun theMainScreenVariantFollowsTheRemoteValueAfterTheLanguagePick() {
        FirebaseRemoteConfig.remoteValues["AB_TESTING_OLD_NEW_UI"] = "1"
        FirebaseRemoteConfig.remoteValues["ENABLE_BANNER_DICTIONARY"] = "false"
        // The launch stops on the language pick screen, and by then the fetched values are in
        // AdConfig.
        val language = AppRun.launch() as SelectLanguageActivity
        assertEquals(1L, AdConfig.adIntervalSeconds)
        assertFalse(AdConfig.bannerOnDetail)
        language.binding.actionButton.performClick()
        // With "AB_TESTING_OLD_NEW_UI" at "1", the screen started after the pick is the drawer
        // home.
        assertTrue(AppRun.follow(language) is MainActivity)
    }
}
