package app.content.layout;

/** How content is laid out. */
public interface ContentLayout {
}
