/*
 * Lets callers assign a Deadline to an object through a single setter.
 */
package app.io.stream;

import app.io.deadline.Deadline;

public interface TimeoutAware {

    void setTimeout(Deadline deadline);
}
