package com.seldelix.appmodes.videos;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.i0_2;

import app.layout.bindings.ViewerActivityBinding;

import niamoro.coiffures_hommes.R;

/**
 * Screen hosting a VideosFragment under a toolbar titled from the videos string.
 */
public final class VideosActivity extends Hilt_VideosActivity {

    private ViewerActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Super first, so the Hilt base has injected before the binding and menu are set up.
        super.onCreate(savedInstanceState);
        ViewerActivityBinding viewerActivityBinding = ViewerActivityBinding.inflate(getLayoutInflater());
        ha.m_2.e(viewerActivityBinding, "inflate(...)");
        this.binding = viewerActivityBinding;
        // Never true after inflate; the null checks mirror Kotlin lateinit access.
        if (viewerActivityBinding == null) {
            ha.m_2.t("mBinding");
            viewerActivityBinding = null;
        }
        setContentView(viewerActivityBinding.getRoot());
        // Adds the viewer menu through the activity's menu host.
        A(new MenuCallback());
        ViewerActivityBinding viewerActivityBinding2 = this.binding;
        if (viewerActivityBinding2 == null) {
            ha.m_2.t("mBinding");
            viewerActivityBinding2 = null;
        }
        w0(viewerActivityBinding2.contentView.toolbar);
        ActionBar actionBar = m0();
        if (actionBar != null) {
            actionBar.t(true);
        }
        ActionBar actionBar2 = m0();
        if (actionBar2 != null) {
            actionBar2.w(true);
        }
        ActionBar actionBar3 = m0();
        if (actionBar3 != null) {
            actionBar3.B(getString(R.string.videos));
        }
        ViewerActivityBinding viewerActivityBinding3 = this.binding;
        if (viewerActivityBinding3 == null) {
            ha.m_2.t("mBinding");
            viewerActivityBinding3 = null;
        }
        // 8 is View.GONE; the shared layout's actions row is hidden on this screen.
        viewerActivityBinding3.contentView.actionsLayout.actionsView.setVisibility(8);
        i0_2 transaction = b0().m();
        ha.m_2.e(transaction, "beginTransaction(...)");
        // Replace, not add, so a recreated activity does not stack a second fragment.
        transaction.n(R.id.fragment, new VideosFragment());
        transaction.g();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        ha.m_2.f(menuItem, "item");
        // The up arrow enabled above ends the screen, keeping any shared-element exit transition.
        if(menuItem.getItemId() == android.R.id.home){
            finishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
