package app.io.stream;

import app.io.deadline.Deadline;

/** A stream's time limit: the Deadline its reads and writes must meet (Timed holds it as one). */
public interface Timeout extends Deadline {
}
