/*
 * Lets callers ask whether an implementing object has been closed.
 */
package app.io.stream;

public interface Stateful {

    boolean isClosed();
}
