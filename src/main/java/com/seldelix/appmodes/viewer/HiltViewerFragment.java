/*
 * Lets Hilt inject ViewerFragment during the fragment lifecycle. Both onAttach overloads set up
 * the component context wrapper once and then call inject. inject casts the lazily created
 * component to ViewerFragmentInjector and injects this instance at most once. getContext and
 * onGetLayoutInflater hand out wrappers bound to this fragment, so lookups through them reach its
 * component. Hilt supplies the default ViewModel factory around Fragment's own.
 */
package com.seldelix.appmodes.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltViewerFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created the first time it is needed and kept afterwards, so a later attach reuses the first
     * wrapper.
     */
    private ContextWrapper componentContext;
    private boolean getContextFixDisabled;
    /**
     * Volatile, so a thread that reads it outside the lock sees a completely built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    HiltViewerFragment() {
        componentManagerLock = new Object();
        injected = false;
    }

    /**
     * Builds the wrapper only once; getContextFixDisabled records whether Hilt's getContext fix is
     * disabled for the first host context.
     */
    private void initializeComponentContext() {
        if(componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A repeat attach has to come from the same activity that the cached wrapper belongs to.
        // Any other activity fails the state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // This overload skips the same-activity check done in the Activity overload.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Returns null before attach unless Hilt's getContext fix is disabled, matching plain Fragment
     * behaviour.
     */
    @Override
    public Context getContext() {
        if(super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a fresh wrapper, so views inflated here resolve against this fragment's
        // component.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if(componentManager == null) {
            // Checking null again under the lock prevents two threads that both saw null from each
            // building a manager.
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
            // Marked before injecting, so another onAttach or a re-entrant call does not inject
            // twice.
            injected = true;
            ((ViewerFragmentInjector)generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Called at most once per instance by getComponentManager. Subclasses can override it to
     * return another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
