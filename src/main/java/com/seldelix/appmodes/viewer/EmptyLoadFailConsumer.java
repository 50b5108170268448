/*
 * Shared callback that takes one argument, does nothing and returns Unit. loadMore passes it as
 * the first callback of loadModels.
 */
package com.seldelix.appmodes.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyLoadFailConsumer extends Lambda implements Function1 {
    public static final EmptyLoadFailConsumer INSTANCE = new EmptyLoadFailConsumer();

    EmptyLoadFailConsumer() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object message) {
        // Because of the String cast, any non-string argument throws ClassCastException, while
        // null passes.
        accept((String) message);
        return Unit.INSTANCE;
    }

    public final void accept(String message) {
    }
}
