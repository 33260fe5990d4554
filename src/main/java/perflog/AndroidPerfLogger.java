/*
 * Lazily created shared logger. Its four methods write the message to the Android Log at debug,
 * error, warn or info level under one fixed tag. getInstance is synchronized so that concurrent
 * first calls share one instance.
 */
package perflog;

import android.util.Log;

public class AndroidPerfLogger
{
    public static AndroidPerfLogger instance = null;

    public synchronized static AndroidPerfLogger getInstance() {
        if (instance == null) {
            instance = new AndroidPerfLogger();
        }
        return instance;
    }

    public void debug(String msg) {
        Log.d("FirebasePerformance", msg);
    }

    public void error(String msg) {
        Log.e("FirebasePerformance", msg);
    }

    public void warn(String msg) {
        Log.w("FirebasePerformance", msg);
    }

    public void info(String msg) {
        Log.i("FirebasePerformance", msg);
    }
}
