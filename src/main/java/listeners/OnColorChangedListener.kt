package listeners

/** A screen with a colour palette (ColorPaletteAdapter) hears the picked colour here. */
interface OnColorChangedListener {
    fun onColorChanged(color: Int)
}
