package com.seldelix.appmodes.viewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.seldelix.appmodes.models.SeldelixModel;
import com.seldelix.appmodes.models.requests.UpdateRQ;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.layout.bindings.ViewerFragmentBinding;

import niamoro.coiffures_hommes.R;

import app.ads.AppHelper;

/**
 * Picasso target that adds a model to the favorites once its bitmap arrives. Both outcomes dismiss
 * the fragment's progress dialog.
 */
public final class BitmapLoadCallback implements Target {
    final ViewerFragment fragment;
    final SeldelixModel model;

    BitmapLoadCallback(SeldelixModel seldelixModel, ViewerFragment viewerFragment) {
        this.model = seldelixModel;
        this.fragment = viewerFragment;
    }

    @Override // com.squareup.picasso.Target
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override // com.squareup.picasso.Target
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        String lien = this.model.getLien();
        // The file name is the last path segment of the link.
        String fileName = lien.substring(lien.lastIndexOf("/") + 1);
        Context context = this.fragment.requireContext();
        AppHelper.saveBitmapLocally(context, bitmap, fileName);
        // Stored so that removing the favorite deletes the same file that was saved here.
        this.model.setLocalName(fileName);
        this.model.setLiked(true);
        ViewerFragment.viewModelOf(this.fragment).addFavorite(this.model);
        Dialog dialog = ViewerFragment.dialogOf(this.fragment);
        dialog.dismiss();
        ViewerFragmentBinding viewerFragmentBinding = ViewerFragment.bindingOf(this.fragment);
        Snackbar.make(viewerFragmentBinding.getRoot(), this.fragment.getString(R.string.modele_add_confirmation), Snackbar.LENGTH_SHORT).show();
        UpdateRQ updateRQ = new UpdateRQ();
        SeldelixModel seldelixModel = this.model;
        ViewerFragment viewerFragment = this.fragment;
        int id = seldelixModel.getId();
        updateRQ.setId(id);
        String str = "favories";
        updateRQ.setType(str);
        ViewerFragment.sendUpdateOf(viewerFragment, updateRQ);
        // Runs after the liked flag is set, so anything reading the model sees the new state.
        this.fragment.requireActivity().invalidateMenu();
    }

    @Override // com.squareup.picasso.Target
    public void onBitmapFailed(Exception exc, Drawable drawable) {
        Dialog dialog = ViewerFragment.dialogOf(this.fragment);
        dialog.dismiss();
    }
}
