package com.seldelix.appmodes.loading;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.v0_2;

import n9.b_2;

public abstract class Hilt_LoadingActivity extends AppCompatActivity implements b_2 {
    private volatile l9.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_LoadingActivity() {
        // Registers the injection callback from the constructor so it is in place before the
        // activity receives its context.
        setupInjection();
    }

    public final l9.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Double-checked creation under the lock: the volatile field ensures only one
                    // component manager is built even if two threads race here.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNeeded() {
        // The flag makes injection run at most once, even if the context-available callback fires
        // again.
        if (!injected) {
            injected = true;
            ((LoadingActivityInjector) e())
                    .injectActivity((LoadingActivity) n9.d_2.a(this));
        }
    }

    private void setupInjection() {
        K(new e.b_2() {
            @Override
            public void a(Context context) {
                injectIfNeeded();
            }
        });
    }

    protected l9.a_2 createComponentManager() {
        return new l9.a_2(this);
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    @Override
    public v0_2.b_2 n() {
        // Wraps the default factory so view models can be supplied by the component manager.
        return k9.a_2.a(this, super.n());
    }
}
