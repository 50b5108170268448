/*
 * Shows the saved favourite models in a swipeable pager and lets the user open, share or remove
 * the one on screen. The view model is built lazily through the provider chain in the instance
 * initializer, and that chain resolves to this fragment as owner. onViewCreated starts the load.
 * Each observed Success rebuilds the adapter, restores the position, sends a views update and
 * attaches the menu. Page changes, the buttons, the menu and the image callbacks all read
 * selectedPosition, so it must stay in step with the adapter's list.
 */
package com.seldelix.appmodes.favories_viewer;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewpager.widget.ViewPager;

import com.seldelix.appmodes.models.SeldelixModel;
import com.seldelix.appmodes.models.requests.UpdateRQ;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import data.Result;

import app.layout.bindings.ViewerFragmentBinding;

import kotlin.jvm.internal.Reflection;

import app.ads.ImageShare;
import app.ads.ShareAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listeners.ImageListener;

import niamoro.coiffures_hommes.R;

import kotlin.Lazy;

public final class FavoritesFragment extends HiltInjectedFragment implements ImageListener, ViewPager.OnPageChangeListener {

    /**
     * Created anew on each successful load and holds the list that every index lookup uses.
     * Removals edit that list in place.
     */
    private ImageSlideAdapter adapter;

    /**
     * Index into the adapter's list of the favourite on screen. It starts from the fragment
     * arguments and follows page selection.
     */
    private int selectedPosition;

    private ViewerFragmentBinding binding;

    /**
     * Resolves to the FavoritesFragmentViewModel on the first getValue and returns the same
     * instance afterwards.
     */
    private final Lazy viewModelLazy;

    /**
     * One dialog is reused for every image load. onImageLoading shows it, and the other image
     * callbacks and showRemoveDialog dismiss it.
     */
    private ProgressDialog progressDialog;

    {
        // The chain runs FragmentProvider, then StoreOwnerProvider, which casts it, then one Lazy.
        // The store, extras and factory providers all take that Lazy, so the owner is resolved
        // once.
        final FragmentProvider fragmentProvider = new FragmentProvider(this);
        final StoreOwnerProvider storeOwnerProvider =
                new StoreOwnerProvider(fragmentProvider);
        // NONE mode adds no synchronization around the first read.
        Lazy lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, storeOwnerProvider);
        // With a null extras producer, CreationExtrasProvider falls back to this fragment's
        // default extras.
        this.viewModelLazy =
                FragmentViewModelLazyKt.createViewModelLazy(
                        this,
                        Reflection.getOrCreateKotlinClass(FavoritesFragmentViewModel.class),
                        new ViewModelStoreProvider(lazy),
                        new CreationExtrasProvider(null, lazy),
                        new FactoryProvider(this, lazy));
    }

    private FavoritesFragmentViewModel getViewModel() {
        return (FavoritesFragmentViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ViewerFragmentBinding.inflate(inflater, container, false);

        // Missing arguments and a missing key both start at index 0.
        this.selectedPosition = getArguments() != null ? getArguments().getInt(FavoritesActivity.SELECTED_MODEL_FAVORITES, 0) : 0;

        // Observing with the view lifecycle owner stops delivery once the view is destroyed. Each
        // Success replaces the adapter instead of updating it.
        getViewModel().getFavorites().observe(getViewLifecycleOwner(), result -> {
            // Loading and Error results change nothing on screen.
            if (result instanceof Result.Loading) {
            } else if (
                    result instanceof Result.Success) {
                // Copying into a fresh ArrayList means later removals edit this list and not the
                // list held by the result.
                List<SeldelixModel> items = new ArrayList<>();
                items.addAll(((Result.Success<List<SeldelixModel>>) result).getData());

                this.adapter = new ImageSlideAdapter(items);
                this.binding.viewPager.setAdapter(adapter);
                // Restores the position passed in the arguments; a position past the end shows the
                // last favourite.
                this.selectedPosition = Math.max(0, Math.min(selectedPosition, items.size() - 1));
                // With 5 items and a stored 7, the clamp gives 4. With an empty list, min gives -1
                // and max lifts it to 0, so setCurrentItem never gets a negative index.
                this.binding.viewPager.setCurrentItem(selectedPosition);

                // The first shown item is counted as a "views" update; an empty list counts none.
                if (!items.isEmpty()) {
                    final UpdateRQ rq = new UpdateRQ();
                    // The id is read through the adapter at the clamped index, so the count goes
                    // to the item actually shown.
                    rq.setId(this.adapter.getItems()
                            .get(this.selectedPosition).getId());
                    rq.setType("views");
                    getViewModel().updateFavorite(rq);
                }

                // Runs after the adapter exists, so onPrepareMenu can read its list.
                setupMenu();
            } else if (
                    result instanceof Result.Error) {
            }
        });

        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setTitle(getString(R.string.download));
        // Not cancelable, so the user cannot dismiss it while an image loads.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getString(R.string.download_progress));

        // Page selection updates selectedPosition, which the buttons below read when pressed.
        this.binding.viewPager.setOnPageChangeListener(this);
        // Share and download both go through the storage permission check before any image work
        // starts.
        this.binding.shareButton.setOnClickListener(v -> {
            requestSharePermission();
        });

        // The like button opens the removal confirmation; it does not toggle a like.
        this.binding.likeButton.setOnClickListener(v -> {
            showRemoveDialog();
        });

        this.binding.downloadButton.setOnClickListener(v -> {
            requestViewPermission();
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load is triggered after onCreateView has registered the observer.
        getViewModel().loadFavorites();
    }

    //  Requesting  permissions using Dexter library
    public void requestViewPermission() {
        // false selects the open path in the permission callback.
        requestStoragePermissions(false);
    }

    private void requestSharePermission() {
        // true selects the share path.
        requestStoragePermissions(true);
    }

    /**
     * Asks for both storage permissions through Dexter at once. The action runs only when all are
     * granted. The settings dialog is offered separately when any permission is permanently
     * denied, so a partial grant without a permanent denial does neither.
     */
    private void requestStoragePermissions(boolean isShare) {
        Dexter.withActivity(getActivity()).withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (isShare) {
                                shareModel();
                            } else {
                                openModel();
                            }
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // permission is denied permanently, offer to open the app settings
                            showPermissionRationale();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing shows the system prompt again with no explanation first.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(error -> Toast.makeText(getContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                .onSameThread()
                .check();
    }

    private void showPermissionRationale() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.need_permissions);
        builder.setMessage(R.string.need_permissions_message);
        // Both buttons cancel the dialog; only the positive one goes on to the settings screen.
        builder.setPositiveButton(R.string.goto_settings, (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        builder.show();
    }

    // navigating to app settings for enabling the permissions
    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with this app's name opens the settings screen on this app's details page.
        Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the menu is invalidated, because onPrepareMenu reads it to pick the like
        // icon.
        this.selectedPosition = position;
        requireActivity().invalidateMenu();
        final UpdateRQ rq = new UpdateRQ();
        rq.setId(this.adapter.getItems().get(this.selectedPosition).getId());
        rq.setType("views");
        // Every page change counts a view for the newly shown item.
        getViewModel().updateFavorite(rq);
    }

    private void scanFile(String path) {
        // Registers the saved file with the media scanner.
        MediaScannerConnection.scanFile(getContext(), new String[]{
                path}, null, (scannedPath, uri) -> {
            // nothing to do once the scan has completed
        });
    }

    /**
     * Confirming removes the item from the stored favourites and then from the local list. The removal
     * is by index, so it must happen after the item is read.
     */
    private void showRemoveDialog() {
        // Any load dialog still on screen is closed before the confirmation opens.
        progressDialog.dismiss();
        // Once the last favourite is removed there is nothing left to act on.
        if (selectedPosition >= adapter.getItems().size()) return;
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.menu_favories))
                .setMessage(getString(R.string.modele_in_favoris))
                .setPositiveButton(getString(R.string.remove_from_favoris), (dialog, which) -> {
                    getViewModel().removeFavorite(adapter.getItems().get(selectedPosition));
                    adapter.getItems().remove(selectedPosition);
                    // Example: with 3 items at position 2, removal leaves 2 items. Position 2 is
                    // then past the end, which the bounds checks in the actions and the menu
                    // catch. From an earlier position, the same index now points at the next item.
                    adapter.notifyDataSetChanged();
                    // getView may be null if the view is gone by the time the user confirms.
                    View view = getView();
                    if (view != null) {
                        Snackbar.make(view, getString(R.string.retrait_confirmation), Snackbar.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(getString(R.string.non), null).show();
    }

    private void openModel() {
        if (selectedPosition >= adapter.getItems().size()) return;
        final SeldelixModel item = adapter.getItems().get(selectedPosition);
        // TO_VIEW makes onImageReady build an ACTION_VIEW intent and count a download. The result
        // comes back through this fragment's ImageListener callbacks.
        ImageShare.shareImage(requireContext(), item.getLien(),
                ShareAction.TO_VIEW, this);
    }

    private void shareModel() {
        if (selectedPosition >= adapter.getItems().size()) return;
        final SeldelixModel item = adapter.getItems().get(selectedPosition);
        // TO_SHARE makes onImageReady build an ACTION_SEND intent and count a share.
        ImageShare.shareImage(requireContext(), item.getLien(),
                ShareAction.TO_SHARE, this);
    }

    @Override
    public void onImageLoading() {
        progressDialog.show();
    }

    @Override
    public void onImageFailed() {
        progressDialog.dismiss();
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(R.string.echec)
                .setMessage(getString(R.string.echec_message_share))
                .setPositiveButton(R.string.ok, null).show();
    }

    /**
     * Either hands the saved file to another app or shows the failure dialog. The update request
     * is built first but sent only on the success path.
     */
    @Override
    public void onImageReady(String imagePath, ShareAction shareAction) {
        progressDialog.dismiss();

        // Reads the item at selectedPosition when the callback runs.
        final SeldelixModel item = adapter.getItems().get(selectedPosition);
        final UpdateRQ rq = new UpdateRQ();
        rq.setId(item.getId());

        // An empty path is handled like onImageFailed.
        if (imagePath.length() > 0) {
            scanFile(imagePath);
            File file = new File(imagePath);
            Intent intent = null;

            if (shareAction == ShareAction.TO_SHARE) {
                intent = new Intent(Intent.ACTION_SEND);
                rq.setType("shares");
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                rq.setType("downloads");
            }

            // The file is exposed through FileProvider, and that authority must match the provider
            // declared for the app.
            Uri photoURI = FileProvider.getUriForFile(requireContext(), "niamoro.coiffures_hommes.provider", file);
            intent.setType("image/*");
            // Opening needs the file as the intent's data; setType above clears any data.
            if (shareAction != ShareAction.TO_SHARE) intent.setDataAndType(photoURI, "image/*");
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
            // The read grant lets the receiving app open the content URI. NO_HISTORY keeps the
            // launched activity out of the history stack once the user leaves it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            // The counter update is sent after the intent starts, as shares or downloads by
            // action.
            getViewModel().updateFavorite(rq);
        } else {
            new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                    .setTitle(R.string.echec)
                    .setMessage(getString(R.string.echec_message_share))
                    .setPositiveButton(R.string.ok, null).show();
        }
    }

    /**
     * onCreateMenu adds no items; this provider handles selection and adjusts the like icon.
     */
    private void setupMenu() {
        // Tied to the view's lifecycle, so a destroyed view takes its provider with it.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Returns true only for the three ids handled here.
                boolean handled = false;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_download) {
                    handled = true;
                    openModel();
                } else if (itemId == R.id.action_share) {
                    handled = true;
                    shareModel();
                } else if (itemId == R.id.action_like) {
                    handled = true;
                    showRemoveDialog();
                }
                return handled;
            }

            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {

            }

            @Override
            public void onPrepareMenu(Menu menu) {
                MenuProvider.super.onPrepareMenu(menu);
                // Skips the icon update when the index is past the end, as after removing the last
                // item.
                if (selectedPosition >= adapter.getItems().size()) return;
                final SeldelixModel item = adapter.getItems().get(selectedPosition);
                // invalidateMenu in onPageSelected makes this run for each newly shown item.
                if (item.isLiked()) {
                    menu.findItem(R.id.action_like).setIcon(R.drawable.ic_liked);
                } else {
                    menu.findItem(R.id.action_like).setIcon(R.drawable.floating_like);
                }
            }
        }, getViewLifecycleOwner());
    }

    /**
     * The instance initializer runs right after super(), so viewModelLazy is set before the
     * constructor returns.
     */
    public FavoritesFragment() {
        super();
    }
}
