/*
 * Shared callback that takes one argument, does nothing and returns Unit. sendUpdate passes it as
 * the second callback of updateModel.
 */
package com.seldelix.appmodes.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyRetryConsumer extends Lambda implements Function1 {
    public static final EmptyRetryConsumer INSTANCE = new EmptyRetryConsumer();

    EmptyRetryConsumer() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object message) {
        // A non-string argument fails this cast with ClassCastException.
        accept((String) message);
        return Unit.INSTANCE;
    }

    public final void accept(String message) {
    }
}
