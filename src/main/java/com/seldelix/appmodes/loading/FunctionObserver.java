package com.seldelix.appmodes.loading;

import androidx.lifecycle.a0_2;

import ga.l_2;

import ha.h_2;
import ha.m_2;

import u9.c_2;

/**
 * Adapts a function object to the observer interface, so each emitted value is passed straight to
 * the function.
 */
final class FunctionObserver implements a0_2, h_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        m_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final void b(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

    /**
     * Two such observers are equal when they wrap equal functions, and hashCode matches that rule.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof a0_2 && other instanceof h_2) {
            return m_2.a(this.a(), ((h_2) other).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.a().hashCode();
    }
}
