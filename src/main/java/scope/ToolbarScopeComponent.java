package scope;

/** The component scope of a toolbar. */
public interface ToolbarScopeComponent {
}
