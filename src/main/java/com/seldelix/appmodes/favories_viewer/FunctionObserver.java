package com.seldelix.appmodes.favories_viewer;

import androidx.lifecycle.a0_2;

import ha.h_2;

import u9.c_2;

/**
 * Adapts a function to an observer. Two instances are equal when they wrap equal functions.
 */
final class FunctionObserver implements a0_2, h_2 {
    private final ga.l_2 function;

    FunctionObserver(ga.l_2 function) {
        this.function = function;
    }

    @Override
    public final c_2 a() {
        return function;
    }

    @Override
    public final void b(Object p0) {
        function.invoke(p0);
    }

    @Override
    public final boolean equals(Object other) {
        boolean ret = false;
        // The comparison only requires the other object to implement both interfaces. It does not
        // need to be of the same class.
        if (other instanceof a0_2 && other instanceof h_2) {
            ret = ha.m_2.a(a(), ((h_2) other).a());
        }
        return ret;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
