/*
 * Shows the models in a ViewPager and lets the user like, share or open the current one.
 * onCreateView restores the selected index, builds the progress dialog and buttons, and asks the
 * activity-scoped view model to load the session. onModelsLoaded then fills items and the adapter,
 * installs the menu and may show a welcome or review dialog. Every action reads items at
 * selectedIndex, so nothing works before that first load completes. Page selection, a like, a
 * share and an open each send an UpdateRQ counter. Share and open hand this fragment to ImageShare
 * as its ImageListener.
 */
package com.seldelix.appmodes.viewer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import callbacks.AdCallback;
import listeners.ImageListener;

import com.seldelix.appmodes.models.SeldelixModel;
import com.seldelix.appmodes.models.requests.ModeleRequest;
import com.seldelix.appmodes.models.requests.UpdateRQ;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import app.layout.bindings.ViewerFragmentBinding;

import dialogs.ReviewDialog;
import dialogs.WelcomeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import niamoro.coiffures_hommes.R;

import app.request.RequestCache;

import app.ads.AppHelper;
import app.ads.ImageShare;
import app.ads.InterstitialAds;
import app.ads.ShareAction;

public final class ViewerFragment extends HiltViewerFragment implements ViewPager.OnPageChangeListener, ImageListener {
    /**
     * Built in onModelsLoaded and extended by onMoreLoaded. It holds its own copy of the list, so
     * every batch must be added to both it and items to keep positions aligned.
     */
    private ViewerPagerAdapter adapter;
    /**
     * Set in onCreateView. BitmapLoadCallback reads it through bindingOf to anchor its snackbar.
     */
    private ViewerFragmentBinding binding;
    /**
     * A single non-cancelable progress dialog reused for image downloads and for loading more. Its
     * message is replaced before each use.
     */
    private ProgressDialog dialog;
    /**
     * Starts true and is recomputed after each extra page. For example, a total of 40 with 40
     * items loaded sets it false, and paging then stops fetching.
     */
    private boolean hasMorePages = true;
    /**
     * Null until onModelsLoaded runs, so any button, menu or page callback before then would fail
     * on items.get.
     */
    private List<SeldelixModel> items;
    /**
     * Position in items of the page on screen. It is written by onPageSelected, saved under
     * SELECTED_MODEL and read back in onCreateView.
     */
    private int selectedIndex;
    /** Picasso holds its targets weakly: the liked model's download is kept here until it ends. */
    private BitmapLoadCallback pendingLike;
    /**
     * Created on the first getViewModel call, using the activity's store, extras and factory, so
     * the same instance outlives a recreated fragment.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewerModelsViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    /**
     * Static forwarders targeted by the button listeners set in onCreateView.
     */
    private static final void onFavoriteClicked(ViewerFragment viewerFragment, View view) {
        viewerFragment.toggleFavorite();
    }

    private static final void onShareClicked(ViewerFragment viewerFragment, View view) {
        viewerFragment.share();
    }

    private static final void onViewClicked(ViewerFragment viewerFragment, View view) {
        viewerFragment.openItem();
    }

    /**
     * Passes this fragment as the ImageListener with TO_VIEW. onImageReady uses that action
     * to open the file instead of sharing it.
     */
    private final void openItem() {
        SeldelixModel seldelixModel = this.items.get(this.selectedIndex);
        ImageShare.shareImage(requireContext(), seldelixModel.getLien(), ShareAction.TO_VIEW, this);
    }

    /**
     * A liked model asks for confirmation before removal. An unliked one shows the download dialog
     * and fetches the image, and BitmapLoadCallback finishes the like when the bitmap arrives.
     */
    private final void toggleFavorite() {
        final SeldelixModel seldelixModel = this.items.get(this.selectedIndex);
        if (seldelixModel.isLiked()) {
            new AlertDialog.Builder(requireContext()).setTitle(R.string.menu_favories).setMessage(getString(R.string.modele_in_favoris)).setPositiveButton(getString(R.string.remove_from_favoris), new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int which) {
                    ViewerFragment.onRemoveFavoriteConfirmed(ViewerFragment.this, seldelixModel, dialogInterface, which);
                }
            }).setNegativeButton(R.string.non, null).show();
            return;
        }
        // Shows the download message, and BitmapLoadCallback later dismisses the dialog on either
        // outcome.
        onImageLoading();
        // The target is stored before into() so it stays reachable during the download. A second
        // like replaces the earlier reference.
        Picasso.get().load(seldelixModel.getLien()).into(pendingLike = new BitmapLoadCallback(seldelixModel, this));
    }

    /**
     * Reverses a like: drops the model from the view model's favourites, clears the flag, deletes
     * the file saved under its local name and refreshes the menu so the icon flips back.
     */
    private static final void onRemoveFavoriteConfirmed(ViewerFragment viewerFragment, SeldelixModel seldelixModel, DialogInterface dialogInterface, int which) {
        viewerFragment.getViewModel().removeFavorite(seldelixModel);
        seldelixModel.setLiked(false);
        AppHelper.INSTANCE.deleteLocalFile(seldelixModel.getLocalName(), viewerFragment.requireContext());
        Snackbar.make(viewerFragment.binding.getRoot(), viewerFragment.getString(R.string.retrait_confirmation), Snackbar.LENGTH_LONG).show();
        viewerFragment.requireActivity().invalidateMenu();
    }

    /**
     * The cast is needed because the Kotlin Lazy is untyped here. The first call creates the view
     * model through the three providers.
     */
    private final ViewerModelsViewModel getViewModel() {
        return (ViewerModelsViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Without a cached request the activity is finished instead of loading. Errors go to
     * onLoadError and the loaded list to onModelsLoaded, while the other two callbacks are the
     * shared no-ops.
     */
    private final void loadModels() {
        ModeleRequest request = RequestCache.INSTANCE.getRequest();
        if (request != null) {
            getViewModel().loadSession(message -> {
                onLoadError(message);
                return Unit.INSTANCE;
            }, EmptyAction.INSTANCE, EmptyMessageConsumer.INSTANCE, loaded -> {
                onModelsLoaded(loaded);
                return Unit.INSTANCE;
            });
        } else {
            requireActivity().finish();
        }
    }

    /**
     * The start callback swaps the dialog text to the load-more message before showing it.
     * onMoreLoaded receives the new batch with the overall total and advances the cached request's
     * page.
     */
    private final void loadMore() {
        ModeleRequest request = RequestCache.INSTANCE.getRequest();
        if (request != null) {
            getViewModel().loadModels(request, EmptyLoadFailConsumer.INSTANCE, () -> {
                this.dialog.setMessage(getString(R.string.load_more_modele));
                showDialog();
                return Unit.INSTANCE;
            }, EmptyProgressConsumer.INSTANCE, (loaded, total) -> {
                onMoreLoaded(loaded, total);
                return Unit.INSTANCE;
            });
        } else {
            requireActivity().finish();
        }
    }

    /**
     * A null message skips the toast, but the dialog is dismissed in both cases.
     */
    public final void onLoadError(String message) {
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }

    /**
     * items gets a fresh copy and the adapter a separate mutable copy of the same list. Later
     * batches must be appended to both so that onPageSelected positions match the pager.
     */
    private final void onModelsLoaded(List<SeldelixModel> list) {
        this.items = new ArrayList<>();
        this.items.addAll(list);
        this.adapter = new ViewerPagerAdapter(kotlin.collections.CollectionsKt.toMutableList(list), toggled -> {
            // The adapter's toggle flag is forwarded to the view model's UI state as
            // ToggleState.Enabled.
            getViewModel().getUiState().send(new ViewerModelsViewModel.ToggleState.Enabled(toggled));
            return Unit.INSTANCE;
        });
        this.binding.viewPager.setAdapter(this.adapter);
        // This must follow setAdapter so the pager has pages to move to. It opens at the restored
        // or passed index.
        this.binding.viewPager.setCurrentItem(this.selectedIndex);
        // The menu is set up only now because onPrepareMenu reads items at selectedIndex.
        setupMenu();
        showTipsIfNeeded();
    }

    /**
     * Worked example: 20 items plus a batch of 20 against a total of 50 gives 40 < 50, so more
     * pages remain; a later batch of 10 reaches 50 and stops paging. The page number is advanced
     * only after a batch arrives, so the next loadMore asks for the following page.
     */
    private final void onMoreLoaded(List<SeldelixModel> list, int total) {
        this.items.addAll(list);
        this.hasMorePages = total > this.items.size();
        this.adapter.addItems(list);
        ModeleRequest request = RequestCache.INSTANCE.getRequest();
        if (request != null) {
            request.setPage(request.getPage() + 1);
        }
        // The dialog is closed before any interstitial; shouldShowAd decides whether one appears.
        this.dialog.dismiss();
        if (InterstitialAds.INSTANCE.shouldShowAd(requireContext())) {
            InterstitialAds.INSTANCE.showInterstitial(requireActivity(), new ShareCallbackNoOp());
        }
    }

    /**
     * Registers the saved file with the media scanner so media apps can list it. A null MIME array
     * lets the scanner infer the type from the extension, and the completion callback does
     * nothing.
     */
    private final void scanMedia(String path) {
        MediaScannerConnection.scanFile(requireContext(), new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override // android.media.MediaScannerConnection.OnScanCompletedListener
            public final void onScanCompleted(String scannedPath, Uri uri) {
                ViewerFragment.onMediaScanned(scannedPath, uri);
            }
        });
    }

    /**
     * Fire-and-forget counter update: all three callbacks are no-ops, so the result is ignored.
     */
    private final void sendUpdate(UpdateRQ updateRQ) {
        getViewModel().updateModel(updateRQ, EmptyRetryAction.INSTANCE, EmptyRetryConsumer.INSTANCE, EmptyDismissConsumer.INSTANCE);
    }

    /**
     * Same path as openItem but with TO_SHARE, so onImageReady builds a send intent instead of a
     * view intent.
     */
    private final void share() {
        SeldelixModel seldelixModel = this.items.get(this.selectedIndex);
        ImageShare.shareImage(requireContext(), seldelixModel.getLien(), ShareAction.TO_SHARE, this);
    }

    /**
     * Both flags are read with a default of true. The welcome dialog therefore takes priority, and
     * the review dialog is shown only when the welcome flag is stored as false. Each dialog is
     * posted 500 ms later on the main looper, using the context captured here.
     */
    private final void showTipsIfNeeded() {
        final Context context = getContext();
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
            if (preferences.getBoolean(AppHelper.WELCOME_SHOWN_KEY, true)) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        ViewerFragment.showWelcomeDialog(context);
                    }
                }, 500L);
            } else if (preferences.getBoolean(AppHelper.REVIEW_SHOWN_KEY, true)) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        ViewerFragment.showReviewDialog(context);
                    }
                }, 500L);
            }
        }
    }

    private final void setupMenu() {
        // onCreateMenu inflates nothing, so action_like must already be in the menu; otherwise
        // findItem returns null.
        // Tied to the view's lifecycle, so a destroyed view takes its provider with it.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override // androidx.core.view.MenuProvider
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
            }

            @Override // androidx.core.view.MenuProvider
            public void onPrepareMenu(Menu menu) {
                MenuProvider.super.onPrepareMenu(menu);
                // Because this reads items at selectedIndex, onPageSelected, the like flow and
                // removal all call invalidateMenu to rerun it and flip the icon.
                if (items.get(selectedIndex).isLiked()) {
                    menu.findItem(R.id.action_like).setIcon(R.drawable.ic_liked);
                } else {
                    menu.findItem(R.id.action_like).setIcon(R.drawable.floating_like);
                }
            }

            @Override // androidx.core.view.MenuProvider
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Download opens the file, like toggles the favourite and share sends it. Any
                // other id returns false so another handler can take it.
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_download) {
                    openItem();
                } else if (itemId == R.id.action_like) {
                    toggleFavorite();
                } else {
                    if (itemId != R.id.action_share) {
                        return false;
                    }
                    share();
                }
                return true;
            }
        }, getViewLifecycleOwner());
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.binding = ViewerFragmentBinding.inflate(layoutInflater, viewGroup, false);
        // A restored fragment reopens at the page it showed; a new one at the page it was given.
        Bundle arguments = savedInstanceState != null ? savedInstanceState : getArguments();
        this.selectedIndex = arguments != null ? arguments.getInt(ViewerActivity.SELECTED_MODEL, 0) : 0;
        // Made non-cancelable so the user cannot close it while a download or page load runs.
        this.dialog = new ProgressDialog(getContext(), R.style.AppCompatAlertDialogStyle);
        this.dialog.setCancelable(false);
        this.dialog.setMessage(getString(R.string.download_progress));
        // Routes page selections to onPageSelected, which drives counters, the menu icon and
        // paging.
        this.binding.viewPager.setOnPageChangeListener(this);
        this.binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ViewerFragment.onShareClicked(ViewerFragment.this, view);
            }
        });
        this.binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ViewerFragment.onViewClicked(ViewerFragment.this, view);
            }
        });
        this.binding.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ViewerFragment.onFavoriteClicked(ViewerFragment.this, view);
            }
        });
        loadModels();
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the launch arguments, so onCreateView reads either bundle the same
        // way.
        outState.putInt(ViewerActivity.SELECTED_MODEL, this.selectedIndex);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // listeners.ImageListener
    public void onImageLoading() {
        this.dialog.setMessage(getString(R.string.download_progress));
        this.dialog.show();
    }

    /**
     * Shows whatever message was set last; loadMore sets its own text just before calling this.
     */
    public final void showDialog() {
        this.dialog.show();
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        SeldelixModel seldelixModel = this.items.get(position);
        this.selectedIndex = position;
        requireActivity().invalidateMenu();
        UpdateRQ updateRQ = new UpdateRQ();
        updateRQ.setId(seldelixModel.getId());
        updateRQ.setType("views");
        sendUpdate(updateRQ);
        // Reaching the last loaded page fetches the next one.
        if (this.hasMorePages) {
            // With 20 items loaded, landing on position 19 fetches the next page while
            // hasMorePages is true.
            if (position == this.items.size() - 1) {
                loadMore();
            }
        }
    }

    @Override // listeners.ImageListener
    public void onImageFailed() {
        // The dialog is closed first so the failure alert is not hidden behind it.
        this.dialog.dismiss();
        new AlertDialog.Builder(requireContext()).setTitle(R.string.echec).setMessage(getString(R.string.echec_message_share)).setPositiveButton(R.string.ok, null).show();
    }

    @Override // listeners.ImageListener
    public void onImageReady(String path, ShareAction shareAction) {
        // The id comes from the page selected when this callback runs.
        this.dialog.dismiss();
        UpdateRQ updateRQ = new UpdateRQ();
        updateRQ.setId(this.items.get(this.selectedIndex).getId());
        // An empty path counts as failure: it shows the same alert as onImageFailed and sends no
        // update.
        if (path.isEmpty()) {
            new AlertDialog.Builder(requireContext()).setTitle(R.string.echec).setMessage(getString(R.string.echec_message_share)).setPositiveButton(R.string.ok, null).show();
            return;
        }
        scanMedia(path);
        // The authority has to match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(requireContext(), "niamoro.coiffures_hommes.provider", new File(path));
        final Intent intent = new Intent();
        // Lets the receiving app read the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // TO_SHARE attaches the file as a stream and counts a "shares" update. Every other action
        // opens the file for viewing and counts a "downloads" update.
        if (shareAction == ShareAction.TO_SHARE) {
            intent.setType(requireContext().getContentResolver().getType(uri));
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            updateRQ.setType("shares");
        } else {
            intent.setDataAndType(uri, requireContext().getContentResolver().getType(uri));
            intent.setAction(Intent.ACTION_VIEW);
            updateRQ.setType("downloads");
        }
        // The intent starts only when the ad reports completion, which is why it is captured as a
        // final local.
        InterstitialAds.INSTANCE.showInterstitial(requireActivity(), new AdCallback() {
            @Override // callbacks.AdCallback
            public void onComplete() {
                startActivity(intent);
            }
        });
        // The counter is sent straight away, without waiting for the ad or the started activity.
        sendUpdate(updateRQ);
    }

    /**
     * Static helpers for the delayed runnables in showTipsIfNeeded, so the runnables hold only a
     * Context.
     */
    private static final void showWelcomeDialog(Context context) {
        new WelcomeDialog(context).show();
    }

    private static final void showReviewDialog(Context context) {
        new ReviewDialog(context).show();
    }

    private static final void onMediaScanned(String path, Uri uri) {
    }

    // Accessors used by BitmapLoadCallback.
    public static final ViewerFragmentBinding bindingOf(ViewerFragment viewerFragment) {
        return viewerFragment.binding;
    }

    public static final ProgressDialog dialogOf(ViewerFragment viewerFragment) {
        return viewerFragment.dialog;
    }

    public static final ViewerModelsViewModel viewModelOf(ViewerFragment viewerFragment) {
        return viewerFragment.getViewModel();
    }

    public static final void sendUpdateOf(ViewerFragment viewerFragment, UpdateRQ updateRQ) {
        viewerFragment.sendUpdate(updateRQ);
    }
}
