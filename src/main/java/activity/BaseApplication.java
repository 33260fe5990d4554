/*
 * Builds the application's dependency graph, AppComponent, from a factory that gives the graph
 * this application as its context. onCreate then casts that graph to AppMainInitializer and hands
 * it this app as an AppMainClass.
 */
package activity;

import android.app.Application;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.base.AppMainClass;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Creates the application's graph (AppComponent) on first use and injects the app before its own
 * onCreate runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The flag is set before initialize is called, so a second onCreate on the same instance skips
     * injection.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> AppComponent.builder().applicationContextModule(new ApplicationContextModule(BaseApplication.this)).build());

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((AppMainInitializer) generatedComponent()).initialize((AppMainClass) UnsafeCasts.unsafeCast(this));
        }
        // Injection runs before super.onCreate, so the fields set by initialize are already filled
        // when the superclass call runs.
        super.onCreate();
    }
}
