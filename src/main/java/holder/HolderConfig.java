package holder;

/** Display configuration of a list holder. */
public interface HolderConfig {
}
