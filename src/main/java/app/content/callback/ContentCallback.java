package app.content.callback;

/** Told when content changes. */
public interface ContentCallback {
}
