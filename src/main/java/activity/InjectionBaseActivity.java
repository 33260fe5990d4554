/*
 * Holds the activity's Hilt component manager, created lazily and at most once per activity. In
 * onCreate, when the application is Hilt-generated, it takes the component's
 * SavedStateHandleHolder and releases it again in onDestroy. View-model creation goes through
 * Hilt's activity factory, which wraps the default factory.
 */
package activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Holds the activity's component (Hilt's ActivityComponentManager over the application's graph).
 * Each screen's *Base registers inject() to run once a context is available.
 */
public abstract class InjectionBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile lets the double-checked creation in componentManager() hand other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * This stays null when the application is not a GeneratedComponentManager, which is why
     * onDestroy checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public abstract void inject();

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized (this) {
                if (componentManager == null) componentManager = new ActivityComponentManager(this);
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Hilt-generated application can back the activity component; otherwise the holder
        // step is skipped.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // When the holder reports it is invalid, it is given the activity's default creation
            // extras.
            if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
