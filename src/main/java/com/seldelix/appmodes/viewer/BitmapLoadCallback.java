/*
 * Picasso target that completes a like once the model's image has downloaded. On success it saves
 * the bitmap locally, marks the model liked and adds it to favourites, closes the progress dialog,
 * confirms with a snackbar, sends a "favories" update and refreshes the menu. On failure it only
 * closes the dialog.
 */
package com.seldelix.appmodes.viewer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.seldelix.appmodes.models.SeldelixModel;
import com.seldelix.appmodes.models.requests.UpdateRQ;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import niamoro.coiffures_hommes.R;

import app.ads.AppHelper;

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
        // For a link ending in "/img/a.jpg", lastIndexOf finds the final slash and +1 skips it,
        // giving "a.jpg". With no slash, -1 + 1 = 0 keeps the whole link.
        String lien = this.model.getLien();
        // The file name is the last path segment of the link.
        String fileName = lien.substring(lien.lastIndexOf("/") + 1);
        AppHelper.saveBitmapLocally(this.fragment.requireContext(), bitmap, fileName);
        // Recorded so that removing the favourite later deletes this same file.
        this.model.setLocalName(fileName);
        this.model.setLiked(true);
        ViewerFragment.viewModelOf(this.fragment).addFavorite(this.model);
        ViewerFragment.dialogOf(this.fragment).dismiss();
        Snackbar.make(ViewerFragment.bindingOf(this.fragment).getRoot(), this.fragment.getString(R.string.modele_add_confirmation), Snackbar.LENGTH_SHORT).show();
        UpdateRQ updateRQ = new UpdateRQ();
        updateRQ.setId(this.model.getId());
        updateRQ.setType("favories");
        ViewerFragment.sendUpdateOf(this.fragment, updateRQ);
        this.fragment.requireActivity().invalidateMenu();
    }

    @Override // com.squareup.picasso.Target
    public void onBitmapFailed(Exception exc, Drawable drawable) {
        // The model stays unliked and no message is shown.
        ViewerFragment.dialogOf(this.fragment).dismiss();
    }
}
