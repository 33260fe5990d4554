package marker;

/** Marks a type as a component of the injection graph. */
public interface ComponentMarker {
}
