/*
 * Supplies CreationExtras to the viewer's view-model lazy. It returns the producer's result when
 * there is a producer and that result is non-null, and otherwise the host activity's default
 * extras.
 */
package com.seldelix.appmodes.viewer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 producer;
    final Fragment fragment;

    public CreationExtrasProvider(Function0 producer, Fragment fragment) {
        super(0);
        this.producer = producer;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        // ViewerFragment passes a null producer, so it gets the activity's extras.
        if (this.producer == null || (creationExtras = (CreationExtras) this.producer.invoke()) == null) {
            creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
        return creationExtras;
    }
}
