/*
 * Gives FavoritesActivity its Hilt activity component and its injection. The component manager is
 * made on first use. inject runs from the context-available callback, before the subclass's
 * onCreate body, and the view model factory is resolved through the same component.
 */
package com.seldelix.appmodes.favories_viewer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import components.AppActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FavoritesActivity, in the shape of the other activities' bases: builds its component
 * lazily, injects once a context is available, and gives Hilt's view model factory.
 */
public abstract class Hilt_FavoritesActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * volatile together with the lock gives double-checked creation, so only one
     * ActivityComponentManager is built even if two threads ask at once.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Registering here makes injection happen when super.onCreate makes the context available,
     * before FavoritesActivity uses its injected fields.
     */
    Hilt_FavoritesActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so any later call returns without injecting again.
            injected = true;
            ((AppActivityComponent) generatedComponent()).injectFavoritesActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
