/*
 * Hands out ids from one static AtomicLong, starting at 1 and unique across threads for the life
 * of the process.
 */
package app.checklist;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Provides unique ids.
 */
public final class IdGenerator {

    public static final AtomicLong counter = new AtomicLong();

    public static final IdGenerator instance = new IdGenerator();

    public IdGenerator() { }

    public final long nextId() {
        return counter.incrementAndGet();
    }
}
