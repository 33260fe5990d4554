package entry;

/** Entry points into a toolbar's component. */
public interface ToolbarEntryPoints {
    /** The toolbar's own entry point. */
    interface ForToolbar {
    }
}
