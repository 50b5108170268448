// Stand-in for Google Mobile Ads' AdManagerAdRequest (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: an AdRequest for Ad Manager, built the same way.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequest.Builder {
        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
