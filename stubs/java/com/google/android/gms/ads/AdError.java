// Stand-in for Google Mobile Ads' AdError (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: an error code with its message (the domain is not kept).
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
