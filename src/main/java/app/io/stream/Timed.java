/*
 * Lets callers read an object's Deadline through a single getter.
 */
package app.io.stream;

import app.io.deadline.Deadline;

public interface Timed {

    Deadline getTimeout();
}
