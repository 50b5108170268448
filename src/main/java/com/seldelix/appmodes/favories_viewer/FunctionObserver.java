/*
 * Adapts a one-argument function to a LiveData Observer and passes each value to it. Equality and
 * hash code go by the wrapped function, so two wrappers around the same function compare equal.
 */
package com.seldelix.appmodes.favories_viewer;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.Function;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final kotlin.jvm.functions.Function1 function;

    FunctionObserver(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }

    @Override
    public final boolean equals(Object other) {
        boolean ret = false;
        // Both interfaces are required, so only other function-backed observers can match.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            ret = kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return ret;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
