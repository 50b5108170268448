/*
 * Hands the host activity's default ViewModelProvider factory to the viewer's view-model lazy, so
 * ViewerModelsViewModel is built the way the activity builds its own view models.
 */
package com.seldelix.appmodes.viewer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelProvider.Factory invoke() {
        // Runs on the first access of the view model. requireActivity throws IllegalStateException
        // if the fragment is not attached at that moment.
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        return factory;
    }
}
