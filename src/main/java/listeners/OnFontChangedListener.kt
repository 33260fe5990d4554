package listeners

/** A screen with a font list hears the picked font file name here. */
interface OnFontChangedListener {
    fun onFontChanged(font: String)
}
