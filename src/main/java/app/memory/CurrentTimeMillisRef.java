/*
 * Kotlin function object for System.currentTimeMillis, serving as Clock's default time source;
 * invoke boxes the time as a Long.
 */
package app.memory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to {@link System#currentTimeMillis()}.
 */
public final class CurrentTimeMillisRef extends FunctionReferenceImpl implements Function0 {
    public static final CurrentTimeMillisRef INSTANCE = new CurrentTimeMillisRef();

    public CurrentTimeMillisRef() {
        // Reflection metadata: arity 0, owner System, name and JVM signature.
        super(0, java.lang.System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }

    @Override
    public final Long invoke() {
        return Long.valueOf(java.lang.System.currentTimeMillis());
    }
}
