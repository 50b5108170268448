/*
 * Shared callback that takes one argument, does nothing and returns Unit. loadMore passes it to
 * loadModels after the start callback.
 */
package com.seldelix.appmodes.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyProgressConsumer extends Lambda implements Function1 {
    public static final EmptyProgressConsumer INSTANCE = new EmptyProgressConsumer();

    EmptyProgressConsumer() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object message) {
        // Only a String or null gets past this cast; anything else throws ClassCastException.
        accept((String) message);
        return Unit.INSTANCE;
    }

    public final void accept(String message) {
    }
}
