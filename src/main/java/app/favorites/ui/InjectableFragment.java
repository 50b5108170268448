/*
 * Base fragment that wires Hilt injection. On attach it first wraps the host context with a
 * component-aware wrapper, once, and then injects the concrete FavoritesFragment, also once,
 * through the generated component. getContext and the layout inflater both expose that wrapper, so
 * lookups and inflated views go through the fragment component. The component manager is created
 * lazily under a lock. View model creation goes through Hilt's fragment factory, which wraps the
 * default one.
 */
package app.favorites.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext keeps returning the wrapper even after the fragment's own base context
   * is gone.
   */
  private boolean disableGetContext;

  /**
   * The component manager, created lazily by {@link #getComponentManager()}.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Lock guarding the creation of the component manager.
   */
  private final Object componentLock = new Object();

  /**
   * androidx's onAttach(Context) calls onAttach(Activity), so both overrides can run for one
   * attach, and this flag keeps injection to one call.
   */
  private boolean injected = false;

  InjectableFragment() {}

  protected void injectOnce() {
    if (!injected) {
      // Set before the call, so a re-entrant attach during injection does not inject twice.
      injected = true;
      ((FavoritesFragmentHandler) generatedComponent()).handle((FavoritesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      // Created only on the first attach. Later attaches reuse it, which is why onAttach(Activity)
      // checks that the activity has not changed.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the fix flag is disabled. In that case the wrapper
    // is returned, or built from a null base context if none exists yet.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater sees a component-aware context, so views inflated for this fragment can
    // be injected from the fragment component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Returns the component manager for this.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see only a fully built
    // manager, and the second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    // Overridable, so a subclass can supply its own manager, still built only once by
    // getComponentManager.
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is consulted first, with Fragment's own default factory passed as the
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
