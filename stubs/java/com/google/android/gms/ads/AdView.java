// Stand-in for Google Mobile Ads' AdView (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: a 320x50 dp banner that, once loadAd runs, draws one solid rectangle with the word "Ad". Never calls a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, while the public AdView is a ViewGroup holding the ad's views.
 */
public final class AdView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        this(context, null);
    }

    /** Used by layout inflation; the ads:adSize / ads:adUnitId attributes are not read. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        setContentDescription("Ad");
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** "Loads" at once: on the main looper the placeholder appears and AdListener.onAdLoaded runs. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            invalidate();
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (320 * density), widthSpec), resolveSize((int) (50 * density), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loaded) return;
        paint.setColor(0xFF37474F);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() * 0.5f);
        canvas.drawText("Ad", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
