package com.seldelix.appmodes.favories_viewer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import l9.f_2;

import n9.b_2;
import n9.c_2;
import n9.d_2;

/** A base class that dependency injects the favorites viewer fragment. */
public abstract class HiltInjectedFragment extends Fragment implements b_2 {
    private volatile f_2 componentInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltInjectedFragment() {
    }

    /**
     * Returns the component manager, creating it lazily on first access.
     */
    public final f_2 componentManager() {
        if (componentInstance == null) {
            synchronized (componentLock) {
                if (componentInstance == null) {
                    // Double-checked with the volatile field, so only one manager is ever created
                    // even under concurrent first calls.
                    componentInstance = createComponentManager();
                }
            }
        }
        return componentInstance;
    }

    // The Context wrapper handed out to Hilt and returned from J().
    private ContextWrapper componentContext;

    // Whether the getContext() fix is disabled for this fragment.
    private boolean disableGetContextFix;

    @Override
    public Context J() {
        // With no base context, null is returned unless the fix is disabled. Otherwise the wrapper
        // is handed out.
        if (super.J() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater R0(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.R0(savedInstanceState);
        // Cloned with the component context so views inflated for this fragment see the wrapper,
        // not the bare base context.
        return defaultInflater.cloneInContext(f_2.c(defaultInflater, this));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The wrapper is built once for the first Context, so a later attach to another activity
        // fails this check.
        c_2.c(wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.J(), this);
            // Read from the same base context at the moment the wrapper is built, never
            // re-evaluated.
            disableGetContextFix = h9.a_2.a(super.J());
        }
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object e() {
        return componentManager().e();
    }

    /**
     * Injects this fragment if not already injected.
     */
    protected void inject() {
        if (!injected) {
            // Set as true first to avoid issues from reentrancy.
            injected = true;
            ((FavoritesViewerInjector) e()).injectFavoritesViewerFragment((FavoritesViewerFragment) d_2.a(this));
        }
    }

    /**
     * Subclasses can override this method to provide a custom {@link f_2}.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return k9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
