/*
 * Relays Android trim-memory and low-memory callbacks to a host held only weakly, and tears itself
 * down once that host is gone. registerCallbacks attaches the object to the host's context once.
 * initDelegate lazily picks a pressure delegate from the host's config and seeds enabled from it;
 * after that, the delegate's onStateChanged keeps enabled current. Every entry point is
 * synchronized on this object and first fetches the host. A null host leads to release, which
 * unregisters, shuts the delegate down and clears the reference at most once.
 */
package app.memory;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

import app.host.ComponentHost;
import app.memory.pressure.MemoryDelegate;
import app.memory.pressure.MemoryDelegates;
import app.memory.pressure.NoOpMemoryDelegate;
import s7.g_2;

/**
 * Forwards system memory callbacks to a weakly held host and releases itself
 * once the host has been collected.
 */
public final class ComponentMemoryCallback implements ComponentCallbacks2, MemoryDelegate.Callback {

    public static final Companion Companion = new Companion(null);
    /**
     * A cleared reference is the signal to release. After release clears it, every later callback
     * finds null and returns through the released check.
     */
    public final WeakReference<ComponentHost> hostRef;
    public Context appContext;
    public boolean enabled;
    public MemoryDelegate delegate;
    public boolean released;

    public ComponentMemoryCallback(ComponentHost host) {
        hostRef = new WeakReference<>(host);
        enabled = true;
    }

    @Override
    public synchronized void onConfigurationChanged(Configuration newConfig) {
        if (hostRef.get() == null) {
            release();
        }
    }

    @Override
    public synchronized void onStateChanged(boolean active) {
        ComponentHost componentHost = hostRef.get();
        if (componentHost != null) {
            componentHost.refresh();
            this.enabled = active;
        } else {
            release();
        }
    }

    @Override
    public synchronized void onLowMemory() {
        // Routed through onTrimMemory with TRIM_MEMORY_COMPLETE, so the host sees low memory as
        // its most severe trim level.
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public synchronized void onTrimMemory(int level) {
        ComponentHost componentHost = hostRef.get();
        if (componentHost != null) {
            componentHost.refresh();
            componentHost.trimMemory(level);
        } else {
            release();
        }
    }

    public final synchronized boolean isEnabled() {
        // Creates the delegate on the first call, so the result starts as the delegate's
        // isActive() and later follows onStateChanged.
        initDelegate();
        return enabled;
    }

    public final synchronized void registerCallbacks() {
        ComponentHost componentHost = hostRef.get();
        if (componentHost != null) {
            // appContext doubles as the registered flag, so repeated calls register only once.
            if (appContext == null) {
                appContext = componentHost.getContext();
                Context ctx = appContext;
                ctx.registerComponentCallbacks(this);
            }
        } else {
            release();
        }
    }

    public final synchronized void initDelegate() {
        ComponentHost componentHost = hostRef.get();
        if (componentHost != null) {
            if (delegate == null) {
                MemoryDelegate d;
                if (componentHost.getConfig().isMemoryCallbacksEnabled()) {
                    Context context = componentHost.getContext();
                    componentHost.refresh();
                    d = MemoryDelegates.create(context, this, null);
                } else {
                    d = new NoOpMemoryDelegate();
                }
                delegate = d;
                // enabled is reset from the new delegate, replacing the true set in the
                // constructor.
                enabled = d.isActive();
            }
        } else {
            release();
        }
    }

    public final synchronized void release() {
        if (released) {
            return;
        }
        released = true;
        Context ctx = appContext;
        if (ctx != null) {
            ctx.unregisterComponentCallbacks(this);
        }
        MemoryDelegate d = delegate;
        if (d != null) {
            d.shutdown();
        }
        hostRef.clear();
    }

    public static final class Companion {
        public Companion(g_2 marker) {
            this();
        }

        public Companion() {
        }
    }
}
