package listeners;

/** Implemented by the screens whose font list reports the chosen font file. */
public interface OnFontChangedListener {
    void onFontChanged(String font);
}
