package com.seldelix.appmodes.home;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import n9.b_2;

public abstract class Hilt_MainActivity extends AppCompatActivity implements b_2 {

    private volatile l9.a_2 componentInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_MainActivity() {
        // Registered at construction so injection is hooked up before any later lifecycle step.
        addOnContextAvailableListener();
    }


    public final l9.a_2 componentManager() {
        if (componentInstance == null) {
            synchronized (componentLock) {
                if (componentInstance == null) {
                    // Double-checked with the volatile field so only one manager is ever created.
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
            // Set before injecting so a reentrant call does not inject twice.
            injected = true;
            MainActivityInjector mainActivityInjector = (MainActivityInjector) e();
            // Throws ClassCastException if the concrete subclass is not MainActivity.
            MainActivity mainActivity = (MainActivity) n9.d_2.a(this);
            mainActivityInjector.injectMainActivity(mainActivity);
        }
    }

    private void addOnContextAvailableListener() {
        K(new e.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Subclasses can override this method to provide a custom {@link l9.a_2}.
     */
    protected l9.a_2 createComponentManager() {
        return new l9.a_2(this);
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object e() {
        return componentManager().e();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return k9.a_2.a(
                this, super.getDefaultViewModelProviderFactory());

    }
}
