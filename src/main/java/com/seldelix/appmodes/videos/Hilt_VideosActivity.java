package com.seldelix.appmodes.videos;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.v0_2;

import l9.a_2;

import n9.b_2;

/**
 * Base activity that builds its injection component lazily and injects once.
 */
public abstract class Hilt_VideosActivity extends AppCompatActivity implements b_2 {

    private volatile a_2 componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    Hilt_VideosActivity() {
        componentManagerLock = new Object();
        injected = false;
        // Registered in the constructor so injection runs before any onCreate code uses injected
        // fields.
        addInjectionCallback();
    }

    /**
     * Double-checked locking; the volatile field makes the first fully built manager visible to
     * other threads.
     */
    public final a_2 getComponentManager() {
        if(componentManager == null) {
            synchronized(componentManagerLock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * The flag stops a second injection if the context callback fires again.
     */
    protected void inject() {
        if(!injected) {
            injected = true;
            ((VideosActivityInjector)e()).inject((VideosActivity)n9.d_2.a(this));
        }
    }

    // Injects as soon as a context is available to the activity
    private void addInjectionCallback() {
        K(new e.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    @Override
    public v0_2.b_2 n() {
        return k9.a_2.a(this, super.n());
    }
}
