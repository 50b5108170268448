package com.seldelix.appmodes.viewer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.layout.bindings.ModeleSlideBinding;

import com.squareup.picasso.q_2;
import com.squareup.picasso.y_2;

/**
 * Picasso callback for one slide: shows the loading, error or image state.
 */
public final class ImageTarget implements y_2 {

    final ModeleSlideBinding binding;
    final ViewerPagerAdapter adapter;

    ImageTarget(ModeleSlideBinding binding, ViewerPagerAdapter adapter) {
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public void a(Exception e, Drawable drawable) {
        // 8 is GONE and 0 is VISIBLE; loading gives way to the error view.
        ha.m_2.f(e, "e");
        this.binding.loadingLayout.getRoot().setVisibility(8);
        this.binding.errorLayout.getRoot().setVisibility(0);
        e.printStackTrace();
    }

    @Override
    public void b(Drawable drawable) {
        // Image hidden until loaded so an old bitmap is not shown while loading.
        binding.illustration.setVisibility(8);
        this.binding.loadingLayout.getRoot().setVisibility(0);
    }

    @Override
    public void c(Bitmap bitmap, q_2.e_2 from) {
        ha.m_2.f(bitmap, "bitmap");
        ha.m_2.f(from, "from");
        this.binding.illustration.setImageBitmap(bitmap);
        this.binding.illustration.setVisibility(0);
        this.binding.loadingLayout.getRoot().setVisibility(8);
        // Ads are shown only after an image has loaded successfully.
        ViewerPagerAdapter.getToggleAds(adapter).invoke(true);
    }
}
