package com.seldelix.appmodes.viewer;

import callbacks.AdCallback;

/**
 * Ad callback that does nothing after an interstitial shown between pages.
 */
public final class PageAdCallbackNoOp implements AdCallback {
    PageAdCallbackNoOp() {
    }

    @Override // callbacks.AdCallback
    public void onComplete() {
    }
}
