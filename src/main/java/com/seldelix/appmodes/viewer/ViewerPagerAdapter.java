package com.seldelix.appmodes.viewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.layout.bindings.ModeleSlideBinding;

import com.seldelix.appmodes.models.SeldelixModel;
import com.squareup.picasso.q_2;

import java.util.List;

/**
 * Pager over SeldelixModel items, one slide per model with its image loaded through Picasso.
 */
public final class ViewerPagerAdapter extends androidx.viewpager.widget.a_2 {

    private final List items;
    private final ga.l_2 toggleAds;

    /**
     * The list is kept, not copied, so addItems changes the caller's list too; it must be mutable.
     */
    public ViewerPagerAdapter(List items, ga.l_2 toggleAds) {
        super();
        ha.m_2.f(items, "mListModels");
        ha.m_2.f(toggleAds, "toggleAds");
        this.items = items;
        this.toggleAds = toggleAds;
    }

    @Override
    public void a(ViewGroup container, int position, Object obj) {
        ha.m_2.f(container, "container");
        ha.m_2.f(obj, "object");
        // The object is the root view returned by h, so it can be removed directly.
        container.removeView((View)obj);
    }

    @Override
    public Object h(ViewGroup container, int position) {
        ha.m_2.f(container, "container");
        // Raw list; a non-SeldelixModel element fails here with a ClassCastException.
        SeldelixModel model = (SeldelixModel)this.items.get(position);
        ModeleSlideBinding binding =  ModeleSlideBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        ha.m_2.e(binding, "inflate(...)");
        // Picasso holds targets weakly, hence the tag below.
        ImageTarget target = new ImageTarget(binding, this);
        // Keeps a strong reference to the target while the image loads
        binding.illustration.setTag(target);
        q_2.h().k(model.getLien()).f(target);
        container.addView(binding.getRoot());
        LinearLayout root = binding.getRoot();
        ha.m_2.e(root, "getRoot(...)");
        return root;
    }

    /**
     * Appends and then notifies the pager so the count from d() is read again.
     */
    public final void addItems(List items) {
        ha.m_2.f(items, "items");
        this.items.addAll(items);
        j();
    }

    public static final ga.l_2 getToggleAds(ViewerPagerAdapter adapter) {
        return adapter.toggleAds;
    }

    @Override
    public int d() {
        return this.items.size();
    }

    @Override
    public boolean i(View view, Object obj) {
        ha.m_2.f(view, "view");
        ha.m_2.f(obj, "object");
        // Pages are identified by their root view, the object h returns.
        return view == obj;
    }
}
