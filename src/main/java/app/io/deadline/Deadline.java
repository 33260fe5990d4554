package app.io.deadline;

/** A point in time by which a stream operation must finish. */
public interface Deadline {
}
