/*
 * Screen that hosts VideosFragment inside the viewer layout. onCreate inflates the binding, adds
 * the menu provider, sets the toolbar as the action bar with an up arrow and the videos title,
 * hides the banner, and puts a new VideosFragment in the fragment container. Pressing up finishes
 * the activity with its exit transition.
 */
package com.seldelix.appmodes.videos;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import app.layout.bindings.ViewerActivityBinding;

import niamoro.coiffures_hommes.R;

public final class VideosActivity extends Hilt_VideosActivity {

    private ViewerActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewerActivityBinding viewerActivityBinding = ViewerActivityBinding.inflate(getLayoutInflater());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewerActivityBinding, "inflate(...)");
        this.binding = viewerActivityBinding;
        setContentView(viewerActivityBinding.getRoot());
        addMenuProvider(new MenuCallback());
        // The toolbar comes from the included contentView layout and must be set before
        // getSupportActionBar returns a bar.
        setSupportActionBar(this.binding.contentView.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.videos));
        }
        // The shared layout's banner is hidden on this screen.
        this.binding.contentView.mainContent.adView.setVisibility(View.GONE);
        // savedInstanceState is not checked, so each onCreate, including after recreation,
        // replaces the slot with a fresh VideosFragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
        transaction.replace(R.id.fragment, new VideosFragment());
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "item");
        // android.R.id.home is the id the action bar gives the up button enabled in onCreate.
        // Other ids go to the default handling.
        if(menuItem.getItemId() == android.R.id.home){
            finishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
