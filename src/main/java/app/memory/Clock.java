package app.memory;

import r7.a_2;

public final class Clock {

    public static final Clock INSTANCE = new Clock();
    public static a_2 timeSource = CurrentTimeMillisRef.INSTANCE;

    public final long now() {
        // Reassigning timeSource changes now() for every caller; a non-Number result throws
        // ClassCastException.
        Object obj = timeSource.a();
        return ((Number) obj).longValue();
    }
}
