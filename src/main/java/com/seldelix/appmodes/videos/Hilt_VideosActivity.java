/*
 * Lets Hilt inject VideosActivity. The constructor registers a context-available listener that
 * calls inject. inject casts the lazily created component to VideosActivityInjector and injects
 * this instance at most once. The default ViewModel factory comes from Hilt, wrapping the
 * activity's own.
 */
package com.seldelix.appmodes.videos;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_VideosActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile for the double-checked creation in getComponentManager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    Hilt_VideosActivity() {
        componentManagerLock = new Object();
        injected = false;
        // Registered in the constructor so the listener exists before the activity makes its
        // context available.
        addInjectionCallback();
    }

    public final ActivityComponentManager getComponentManager() {
        if(componentManager == null) {
            // The second null check inside the lock keeps concurrent first callers from creating
            // two managers.
            synchronized(componentManagerLock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if(!injected) {
            // The flag is set first, so a repeated callback skips injection.
            injected = true;
            ((VideosActivityInjector)generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    // Injects as soon as a context is available to the activity
    private void addInjectionCallback() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
