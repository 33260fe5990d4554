/*
 * Supplies the current time in milliseconds from a replaceable static function,
 * System.currentTimeMillis unless reassigned.
 */
package app.memory;

import kotlin.jvm.functions.Function0;

public final class Clock {

    public static final Clock INSTANCE = new Clock();
    public static Function0 timeSource = CurrentTimeMillisRef.INSTANCE;

    public final long now() {
        Object obj = timeSource.invoke();
        return ((Number) obj).longValue();
    }
}
