package listeners;

/**
 * Implemented by the screens that host a colour palette; ColorPaletteAdapter casts its activity to
 * it and reports the tapped colour.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
