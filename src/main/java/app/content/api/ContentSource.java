package app.content.api;

/** Where content is read from. */
public interface ContentSource {
}
