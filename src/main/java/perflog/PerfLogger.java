/*
 * Gate in front of AndroidPerfLogger. Every plain and format method forwards to the wrapped logger
 * only while enabled is true, and enabled stays false until setDebugEnabled(true). getInstance
 * lazily creates one shared PerfLogger, and the no-argument constructor falls back to the shared
 * AndroidPerfLogger.
 */
package perflog;

import java.util.Locale;

public class PerfLogger
{
    public static volatile PerfLogger instance = null;

    public         boolean enabled  = false;
    public final   AndroidPerfLogger        andlogger;

    public PerfLogger(AndroidPerfLogger logger) {
        andlogger = logger == null ? AndroidPerfLogger.getInstance() : logger;
    }

    /**
     * Double-checked locking. The volatile field lets the first, unlocked check see a fully built
     * instance, and the lock stops two threads from each creating one.
     */
    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null)
                    instance = new PerfLogger();
            }
        }
        return instance;
    }

    public void debug(final String msg) {
        if (enabled)
            andlogger.debug(msg);
    }

    public void debugFormat(final String format, final Object... args) {
        // Formatting runs only when enabled. Locale.ENGLISH keeps the output fixed, so %.2f with
        // 1.5 gives 1.50 even where the device locale would print 1,50.
        if (enabled)
            andlogger.debug(String.format(Locale.ENGLISH, format, args));
    }

    public void error(final String msg) {
        if (enabled)
            andlogger.error(msg);
    }

    public void errorFormat(final String format, final Object... args) {
        if (enabled)
            andlogger.error(String.format(Locale.ENGLISH, format, args));
    }

    public void info(final String msg) {
        if (enabled)
            andlogger.info(msg);
    }

    public void infoFormat(final String format, final Object... args) {
        if (enabled)
            andlogger.info(String.format(Locale.ENGLISH, format, args));
    }

    public boolean isDebugEnabled() {
        return enabled;
    }

    public void setDebugEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void warn(final String msg) {
        if (enabled)
            andlogger.warn(msg);
    }

    public void warnFormat(final String format, final Object... args) {
        if (enabled)
            andlogger.warn(String.format(Locale.ENGLISH, format, args));
    }

    public PerfLogger() {
        this(null);
    }
}
