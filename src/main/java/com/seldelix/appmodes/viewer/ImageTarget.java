/*
 * Picasso target that drives the visibility states of one slide. onPrepareLoad hides the image and
 * shows the loading view. onBitmapLoaded shows the bitmap, hides loading and passes true to the
 * adapter's toggleAds callback. onBitmapFailed swaps loading for the error view and prints the
 * stack trace.
 */
package com.seldelix.appmodes.viewer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.layout.bindings.ModeleSlideBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class ImageTarget implements Target {

    final ModeleSlideBinding binding;
    final ViewerPagerAdapter adapter;

    ImageTarget(ModeleSlideBinding binding, ViewerPagerAdapter adapter) {
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
        // Loading gives way to the error view.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
        this.binding.loadingLayout.getRoot().setVisibility(View.GONE);
        // The illustration is not touched here, so it stays as onPrepareLoad left it.
        this.binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
        e.printStackTrace();
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        binding.illustration.setVisibility(View.GONE);
        this.binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(from, "from");
        this.binding.illustration.setImageBitmap(bitmap);
        this.binding.illustration.setVisibility(View.VISIBLE);
        this.binding.loadingLayout.getRoot().setVisibility(View.GONE);
        // The callback is reached through the adapter's static accessor because the field is
        // private. Ads are toggled only on a successful load.
        ViewerPagerAdapter.getToggleAds(adapter).invoke(true);
    }
}
