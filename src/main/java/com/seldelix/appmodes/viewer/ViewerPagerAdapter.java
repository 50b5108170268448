package com.seldelix.appmodes.viewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.layout.bindings.ModeleSlideBinding;

import com.seldelix.appmodes.models.SeldelixModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pager over SeldelixModel items, one slide per model with its image loaded through Picasso.
 */
public final class ViewerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private final List<SeldelixModel> items;
    private final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> toggleAds;

    /**
     * The list is kept, not copied, so addItems changes the caller's list too; it must be mutable.
     */
    public ViewerPagerAdapter(List<SeldelixModel> items, kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> toggleAds) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "mListModels");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toggleAds, "toggleAds");
        this.items = items;
        this.toggleAds = toggleAds;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(object, "object");
        // The object is the root view returned by instantiateItem, so it can be removed directly.
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
        SeldelixModel model = this.items.get(position);
        ModeleSlideBinding binding =  ModeleSlideBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Picasso holds targets weakly, hence the tag below.
        ImageTarget target = new ImageTarget(binding, this);
        // Keeps a strong reference to the target while the image loads
        binding.illustration.setTag(target);
        Picasso.get().load(model.getLien()).into(target);
        container.addView(binding.getRoot());
        LinearLayout root = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Appends and then notifies the pager so the count from getCount() is read again.
     */
    public final void addItems(List<SeldelixModel> items) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> getToggleAds(ViewerPagerAdapter adapter) {
        return adapter.toggleAds;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "object");
        // Pages are identified by their root view, the object instantiateItem returns.
        return view == obj;
    }
}
