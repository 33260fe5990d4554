package app.content.holder;

/** Display configuration of a content holder. */
public interface HolderConfig {
}
