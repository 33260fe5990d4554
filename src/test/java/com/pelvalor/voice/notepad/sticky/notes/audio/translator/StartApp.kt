package com.pelvalor.voice.notepad.sticky.notes.audio.translator

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.LocalServices
import java.io.File

/**
 * The README's start command (not one of the tests): starts the app from its launcher as a device
 * does, follows each screen it opens, prints the screen that shows with its visible texts and
 * writes a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = LocalServices.start()
        val activity = AppRun.launch()
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        AppRun.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop(0)
    }
}
