/*
 * Adapts a Kotlin one-argument function into a LiveData Observer and passes each changed value
 * straight to that function.
 */
package app.favorites.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;
    FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers count as equal when they wrap equal functions, and hashCode hashes the same
        // delegate so the two methods stay consistent.
        return other instanceof Observer && other instanceof FunctionAdapter && Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
