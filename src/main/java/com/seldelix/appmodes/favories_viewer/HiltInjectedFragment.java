/*
 * Base fragment that builds a Hilt fragment component manager on demand and injects the fragment
 * once it is attached. Both onAttach overloads build a context wrapper around the host context and
 * then call inject(), which casts the generated component to FragmentInjector and hands it this
 * fragment. getContext() returns the same wrapper, and onGetLayoutInflater() builds its own
 * wrapper for the cloned inflater, so code that resolves the context or inflates views sees a
 * component-aware context. componentManager() creates the shared manager once, using
 * double-checked locking.
 */
package com.seldelix.appmodes.favories_viewer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** A base class that dependency injects the favorites viewer fragment. */
public abstract class HiltInjectedFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked locking in componentManager() publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentInstance;
    private final Object componentLock = new Object();
    /**
     * Guards inject() so the component injects this fragment at most once, even though both
     * onAttach overloads call it.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltInjectedFragment() {
    }

    /**
     * Returns the component manager, creating it lazily on first access.
     */
    public final FragmentComponentManager componentManager() {
        if (componentInstance == null) {
            synchronized (componentLock) {
                if (componentInstance == null) {
                    componentInstance = createComponentManager();
                }
            }
        }
        return componentInstance;
    }

    // The Context wrapper handed out to Hilt and returned from getContext().
    private ContextWrapper componentContext;

    // Whether the getContext() fix is disabled for this fragment.
    private boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // Before attach the base context is null, and null is returned unless the fix flag read in
        // initComponentContext() is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapper tied to this fragment instead
        // of the plain host context.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; attaching to
        // another activity fails here instead of reusing a stale wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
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
        // The wrapper is built once and kept; later calls reuse it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Injects this fragment if not already injected.
     */
    protected void inject() {
        // The flag is set before the cast and inject call, so a reentrant call during injection
        // returns at once.
        if (!injected) {
            // Set as true first to avoid issues from reentrancy.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Subclasses can override this method to provide a custom {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory so view models can be created with
        // injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
