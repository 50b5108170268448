package com.seldelix.appmodes.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.v0_2;

import l9.f_2;

import n9.c_2;
import n9.d_2;

/**
 * Base fragment that wraps its context so views and inflaters resolve injected dependencies.
 */
public abstract class HiltViewerFragment extends Fragment implements n9.b_2 {
    private ContextWrapper componentContext;
    private boolean contextChecked;
    private volatile f_2 componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    /**
     * Unlike the activity base, injection waits for attach, when a host context exists.
     */
    HiltViewerFragment() {
        componentManagerLock = new Object();
        injected = false;
    }

    /**
     * Builds the wrapper only once; contextChecked records the result of the check on the first
     * host context.
     */
    private void initializeComponentContext() {
        if(componentContext == null) {
            componentContext = f_2.b(super.J(), this);
            contextChecked = h9.a_2.a(super.J());
        }
    }

    @Override
    public void E0(Activity activity) {
        super.E0(activity);
        ContextWrapper contextWrapper = componentContext;
        // A retained fragment reattached to a different activity would keep a wrapper around the
        // old one, so this fails fast.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void F0(Context context) {
        super.F0(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Returns null before attach unless the context was already checked, matching plain Fragment
     * behaviour.
     */
    @Override
    public Context J() {
        if(super.J() == null && !contextChecked) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater R0(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.R0(savedInstanceState);
        // The cloned inflater uses the wrapped context, so views inflated here can be injected
        // too.
        return superInflater.cloneInContext(f_2.c(superInflater, this));
    }

    public final f_2 getComponentManager() {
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
     * Both attach callbacks call this; the flag keeps injection to one run.
     */
    protected void inject() {
        if(!injected) {
            injected = true;
            ((ViewerFragmentInjector)e()).inject((ViewerFragment)d_2.a(this));
        }
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    @Override
    public v0_2.b_2 n() {
        return k9.a_2.b(this, super.n());
    }
}
