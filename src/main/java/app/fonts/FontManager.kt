package app.fonts

import android.content.Context
import android.graphics.Typeface

/**
 * Makes a font file under assets the app's default typeface.
 */
object FontManager {
    fun applyFont(context: Context, fontName: String) {
        val typeface = Typeface.createFromAsset(context.assets, fontName)
        val field = Typeface::class.java.getDeclaredField("DEFAULT")
        field.isAccessible = true
        field.set(null, typeface)
    }
}
