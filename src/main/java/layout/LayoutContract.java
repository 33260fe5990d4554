package layout;

/** What a base layout of the app's views fulfils. */
public interface LayoutContract {
}
