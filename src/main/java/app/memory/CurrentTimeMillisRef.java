package app.memory;

import r7.a_2;
import s7.k_2;

/**
 * Function reference to {@link System#currentTimeMillis()}.
 */
public final class CurrentTimeMillisRef extends k_2 implements a_2 {
    public static final CurrentTimeMillisRef INSTANCE = new CurrentTimeMillisRef();

    public CurrentTimeMillisRef() {
        // Arity 0, owner System, method name and JVM descriptor "()J": no arguments, long result.
        super(0, java.lang.System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }

    @Override
    public final Long a() {
        return Long.valueOf(java.lang.System.currentTimeMillis());
    }
}
