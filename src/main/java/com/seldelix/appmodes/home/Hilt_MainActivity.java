/*
 * Base activity that injects MainActivity through Hilt the first time its context becomes
 * available. The constructor registers a context-available listener that calls inject(), and
 * inject() casts the component returned by generatedComponent() to MainActivityInjector and passes
 * this activity to it. The component manager is created lazily under a lock and can be replaced by
 * overriding createComponentManager().
 */
package com.seldelix.appmodes.home;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked locking in componentManager() publishes a fully built manager
     * to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_MainActivity() {
        // Registered in the constructor so the listener is in place before onCreate, where
        // androidx ComponentActivity dispatches context availability.
        addOnContextAvailableListener();
    }


    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentInstance == null) {
            synchronized (componentLock) {
                if (componentInstance == null) {
                    componentInstance = createComponentManager();
                }
            }
        }
        return componentInstance;
    }

    /**
     * Injects this activity once, when its context becomes available.
     */
    protected void inject() {
        if (!injected) {
            // Set before injecting so a reentrant call cannot inject twice.
            injected = true;
            MainActivityInjector mainActivityInjector = (MainActivityInjector) generatedComponent();
            MainActivity mainActivity = (MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            mainActivityInjector.injectMainActivity(mainActivity);
        }
    }

    private void addOnContextAvailableListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Subclasses can override this method to provide a custom {@link dagger.hilt.android.internal.managers.ActivityComponentManager}.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory so view models can receive
        // injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());

    }
}
