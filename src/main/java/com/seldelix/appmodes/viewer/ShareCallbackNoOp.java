/*
 * Ad callback that ignores completion, so the interstitial shown by onMoreLoaded leads to no
 * follow-up.
 */
package com.seldelix.appmodes.viewer;

import callbacks.AdCallback;

public final class ShareCallbackNoOp implements AdCallback {
    ShareCallbackNoOp() {
    }

    @Override // callbacks.AdCallback
    public void onComplete() {
    }
}
