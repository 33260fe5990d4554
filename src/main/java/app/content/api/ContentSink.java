package app.content.api;

/** Where content is written. */
public interface ContentSink {
}
