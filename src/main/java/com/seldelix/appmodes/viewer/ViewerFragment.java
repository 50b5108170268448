package com.seldelix.appmodes.viewer;

import android.app.Dialog;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;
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

/**
 * Pages through the models held in items, with selectedIndex as the visible page. items stays null
 * until onModelsLoaded, so the buttons, the menu and the page callbacks all assume the first load
 * has completed.
 */
public final class ViewerFragment extends HiltViewerFragment implements ViewPager.OnPageChangeListener, ImageListener {
    private ViewerPagerAdapter adapter;
    private ViewerFragmentBinding binding;
    private ProgressDialog dialog;
    /**
     * Starts true so that reaching the last page for the first time requests another page.
     * onMoreLoaded recomputes it from the reported total.
     */
    private boolean hasMorePages = true;
    private List items;
    private int selectedIndex;
    /** Picasso holds its targets weakly: the liked model's download is kept here until it ends. */
    private BitmapLoadCallback pendingLike;
    /**
     * Scoped to the activity's ViewModelStore and factory, so the instance outlives this fragment
     * and is shared with anything else in the activity that asks for the same class.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewerModelsViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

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
        List list = this.items;
        SeldelixModel seldelixModel = (SeldelixModel) list.get(this.selectedIndex);
        Context context = requireContext();
        String lien = seldelixModel.getLien();
        ImageShare.shareImage(context, lien, ShareAction.TO_VIEW, this);
    }

    /**
     * A liked model asks for confirmation before removal. An unliked one is downloaded first.
     * BitmapLoadCallback marks it liked only after the bitmap arrives, and it closes the progress
     * dialog on both outcomes.
     */
    private final void toggleFavorite() {
        List list = this.items;
        final SeldelixModel seldelixModel = (SeldelixModel) list.get(this.selectedIndex);
        if (seldelixModel.isLiked()) {
            final ViewerFragment viewerFragment = this;
            new AlertDialog.Builder(requireContext()).setTitle(R.string.menu_favories).setMessage(getString(R.string.modele_in_favoris)).setPositiveButton(getString(R.string.remove_from_favoris), new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int i10) {
                    ViewerFragment.onRemoveFavoriteConfirmed(viewerFragment, seldelixModel, dialogInterface, i10);
                }
            }).setNegativeButton(R.string.non, null).show();
            return;
        }
        onImageLoading();
        Picasso.get().load(seldelixModel.getLien()).into(pendingLike = new BitmapLoadCallback(seldelixModel, this));
    }

    /**
     * The model is the same object held in items, so clearing its flag here changes the icon
     * chosen by onPrepareMenu. localName is the name BitmapLoadCallback saved the file under.
     */
    private static final void onRemoveFavoriteConfirmed(ViewerFragment viewerFragment, SeldelixModel seldelixModel, DialogInterface dialogInterface, int i10) {
        viewerFragment.getViewModel().removeFavorite(seldelixModel);
        seldelixModel.setLiked(false);
        AppHelper appHelper = AppHelper.INSTANCE;
        String localName = seldelixModel.getLocalName();
        Context context = viewerFragment.requireContext();
        appHelper.deleteLocalFile(localName, context);
        ViewerFragmentBinding viewerFragmentBinding = viewerFragment.binding;
        Snackbar.make(viewerFragmentBinding.getRoot(), viewerFragment.getString(R.string.retrait_confirmation), Snackbar.LENGTH_LONG).show();
        viewerFragment.requireActivity().invalidateMenu();
    }

    private final ViewerModelsViewModel getViewModel() {
        return (ViewerModelsViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Without a request in RequestHolder nothing can be loaded, so the activity is finished.
     * Errors go to onLoadError and the result goes to onModelsLoaded.
     */
    private final void loadModels() {
        Unit unit;
        ModeleRequest request = RequestCache.INSTANCE.getRequest();
        if (request != null) {
            getViewModel().loadSession(message -> {
                onLoadError((String) message);
                return Unit.INSTANCE;
            }, EmptyAction.INSTANCE, EmptyMessageConsumer.INSTANCE, loaded -> {
                onModelsLoaded((List) loaded);
                return Unit.INSTANCE;
            });
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            requireActivity().finish();
        }
    }

    /**
     * Same rule as loadModels when no request is held. The start callback reuses the shared dialog
     * with the load-more message, and onMoreLoaded dismisses it.
     */
    private final void loadMore() {
        Unit unit;
        ModeleRequest request = RequestCache.INSTANCE.getRequest();
        if (request != null) {
            getViewModel().loadModels(request, EmptyLoadFailConsumer.INSTANCE, () -> {
                ProgressDialog progressDialog = this.dialog;
                progressDialog.setMessage(getString(R.string.load_more_modele));
                showDialog();
                return Unit.INSTANCE;
            }, EmptyProgressConsumer.INSTANCE, (loaded, total) -> {
                onMoreLoaded((List) loaded, ((Number) total).intValue());
                return Unit.INSTANCE;
            });
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            requireActivity().finish();
        }
    }

    /**
     * A null message skips the toast, but the dialog is still dismissed.
     */
    public final void onLoadError(String str) {
        if (str != null) {
            Toast.makeText(requireContext(), str, Toast.LENGTH_SHORT).show();
        }
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }

    /**
     * items is a separate ArrayList, so onMoreLoaded can append later pages to it.
     */
    private final void onModelsLoaded(List list) {
        this.items = new ArrayList();
        List list2 = this.items;
        list2.addAll(list);
        this.adapter = new ViewerPagerAdapter(kotlin.collections.CollectionsKt.toMutableList(list), toggled -> {
            getViewModel().getUiState().send(new ViewerModelsViewModel.ToggleState.Enabled((Boolean) toggled));
            return Unit.INSTANCE;
        });
        ViewerFragmentBinding viewerFragmentBinding = this.binding;
        ViewPager viewPager = viewerFragmentBinding.viewPager;
        ViewerPagerAdapter viewerPagerAdapter = this.adapter;
        viewPager.setAdapter(viewerPagerAdapter);
        ViewerFragmentBinding viewerFragmentBinding2 = this.binding;
        // Set after the adapter so the pager has pages to move to.
        viewerFragmentBinding2.viewPager.setCurrentItem(this.selectedIndex);
        // The menu is wired only now, because onPrepareMenu reads items.
        setupMenu();
        showTipsIfNeeded();
    }

    private final void onMoreLoaded(List list, int i10) {
        List list2 = this.items;
        list2.addAll(list);
        List list3 = this.items;
        // Example: a total of 45 with 40 items held gives true. At 45 items it is false, and
        // onPageSelected stops calling loadMore.
        this.hasMorePages = i10 > list3.size();
        ViewerPagerAdapter viewerPagerAdapter = this.adapter;
        viewerPagerAdapter.addItems(list);
        ModeleRequest request = RequestCache.INSTANCE.getRequest();
        if (request != null) {
            request.setPage(request.getPage() + 1);
        }
        Dialog dialog = this.dialog;
        dialog.dismiss();
        InterstitialAds interstitialAds = InterstitialAds.INSTANCE;
        Context context = requireContext();
        // Only some loads show an ad, as decided by shouldShowAd. Nothing follows when the ad
        // closes.
        if (interstitialAds.shouldShowAd(context)) {
            FragmentActivity activity = requireActivity();
            interstitialAds.showInterstitial(activity, new ShareCallbackNoOp());
        }
    }

    private final void scanMedia(String str) {
        MediaScannerConnection.scanFile(requireContext(), new String[]{str}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override // android.media.MediaScannerConnection.OnScanCompletedListener
            public final void onScanCompleted(String str2, Uri uri) {
                ViewerFragment.onMediaScanned(str2, uri);
            }
        });
    }

    /**
     * Counter updates use no-op callbacks, so their outcome is ignored here.
     */
    private final void sendUpdate(UpdateRQ updateRQ) {
        getViewModel().updateModel(updateRQ, EmptyRetryAction.INSTANCE, EmptyRetryConsumer.INSTANCE, EmptyDismissConsumer.INSTANCE);
    }

    private final void share() {
        List list = this.items;
        SeldelixModel seldelixModel = (SeldelixModel) list.get(this.selectedIndex);
        Context context = requireContext();
        String lien = seldelixModel.getLien();
        ImageShare.shareImage(context, lien, ShareAction.TO_SHARE, this);
    }

    /**
     * The welcome dialog takes precedence, and the review dialog is considered only once the
     * welcome flag is false. Both flags default to true when absent, so a first run shows the
     * welcome dialog. Each dialog is posted 500 ms later on the main thread.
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
                List list = items;
                if (((SeldelixModel) list.get(selectedIndex)).isLiked()) {
                    menu.findItem(R.id.action_like).setIcon(R.drawable.ic_liked);
                } else {
                    menu.findItem(R.id.action_like).setIcon(R.drawable.floating_like);
                }
            }

            @Override // androidx.core.view.MenuProvider
            public boolean onMenuItemSelected(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_download) {
                    openItem();
                } else if (itemId == R.id.action_like) {
                    toggleFavorite();
                } else {
                    // Returning false leaves other ids to other providers and to the activity.
                    if (itemId != R.id.action_share) {
                        return false;
                    }
                    share();
                }
                return true;
            }
        }, getViewLifecycleOwner());
    }

    /**
     * Reads the starting index from the arguments (0 when absent), builds the shared progress
     * dialog and wires the buttons before loading.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ViewerFragmentBinding inflated = ViewerFragmentBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflated;
        // A restored fragment reopens at the page it showed; a new one at the page it was given.
        Bundle arguments = savedInstanceState != null ? savedInstanceState : getArguments();
        this.selectedIndex = arguments != null ? arguments.getInt("seldelix.modeafrique.viewer.SELECTED_MODEL", 0) : 0;
        // Every method that shows or dismisses the dialog depends on this assignment, so they all
        // rely on onCreateView having run.
        this.dialog = new ProgressDialog(getContext(), R.style.AppCompatAlertDialogStyle);
        ProgressDialog dialog = this.dialog;
        // Not cancelable, so only the code paths that dismiss it can close it.
        dialog.setCancelable(false);
        ProgressDialog dialog2 = this.dialog;
        dialog2.setMessage(getString(R.string.download_progress));
        ViewerFragmentBinding viewerFragmentBinding2 = this.binding;
        final ViewerFragment viewerFragment = this;
        viewerFragmentBinding2.viewPager.setOnPageChangeListener(this);
        ViewerFragmentBinding viewerFragmentBinding3 = this.binding;
        viewerFragmentBinding3.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ViewerFragment.onShareClicked(viewerFragment, view);
            }
        });
        ViewerFragmentBinding viewerFragmentBinding4 = this.binding;
        viewerFragmentBinding4.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ViewerFragment.onViewClicked(viewerFragment, view);
            }
        });
        ViewerFragmentBinding viewerFragmentBinding5 = this.binding;
        viewerFragmentBinding5.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ViewerFragment.onFavoriteClicked(viewerFragment, view);
            }
        });
        // Called last because its callbacks use both binding and dialog.
        loadModels();
        ViewerFragmentBinding viewerFragmentBinding = this.binding;
        ConstraintLayout root = viewerFragmentBinding.getRoot();
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("seldelix.modeafrique.viewer.SELECTED_MODEL", this.selectedIndex);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i10) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i10, float f10, int i11) {
    }

    /**
     * Resets the message because loadMore leaves its own text on the same dialog.
     */
    @Override // listeners.ImageListener
    public void onImageLoading() {
        ProgressDialog dialog = this.dialog;
        dialog.setMessage(getString(R.string.download_progress));
        Dialog dialog2 = this.dialog;
        dialog2.show();
    }

    public final void showDialog() {
        Dialog dialog = this.dialog;
        dialog.show();
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i10) {
        List list = this.items;
        SeldelixModel seldelixModel = (SeldelixModel) list.get(i10);
        this.selectedIndex = i10;
        requireActivity().invalidateMenu();
        // Every page selection sends a "views" update for that model.
        UpdateRQ updateRQ = new UpdateRQ();
        int id = seldelixModel.getId();
        updateRQ.setId(id);
        updateRQ.setType("views");
        sendUpdate(updateRQ);
        // Reaching the last loaded page fetches the next one.
        if (this.hasMorePages) {
            List list2 = this.items;
            // Example: with 20 items, selecting index 19 requests the next page.
            if (i10 == list2.size() - 1) {
                loadMore();
            }
        }
    }

    @Override // listeners.ImageListener
    public void onImageFailed() {
        Dialog dialog = this.dialog;
        dialog.dismiss();
        new AlertDialog.Builder(requireContext()).setTitle(R.string.echec).setMessage(getString(R.string.echec_message_share)).setPositiveButton(R.string.ok, null).show();
    }

    /**
     * An empty path is treated as failure: an alert is shown and no update is sent. The id is read
     * from the page that is selected when the download finishes.
     */
    @Override // listeners.ImageListener
    public void onImageReady(String str, ShareAction shareAction) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
        List list = this.items;
        UpdateRQ updateRQ = new UpdateRQ();
        int id = ((SeldelixModel) list.get(this.selectedIndex)).getId();
        updateRQ.setId(id);
        if (!(str.length() > 0)) {
            new AlertDialog.Builder(requireContext()).setTitle(R.string.echec).setMessage(getString(R.string.echec_message_share)).setPositiveButton(R.string.ok, null).show();
            return;
        }
        // Registers the file with the media scanner so other apps can see it. The scan result is
        // ignored.
        scanMedia(str);
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(requireContext(), "niamoro.coiffures_hommes.provider", new File(str));
        final Intent intent = new Intent();
        // Lets the receiving app read the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Sharing sends the file as a stream and counts a share. Any other action opens the file
        // for viewing and counts a download.
        if (shareAction == ShareAction.TO_SHARE) {
            intent.setType(requireContext().getContentResolver().getType(uri));
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);
            updateRQ.setType("shares");
        } else {
            intent.setDataAndType(uri, requireContext().getContentResolver().getType(uri));
            intent.setAction("android.intent.action.VIEW");
            updateRQ.setType("downloads");
        }
        InterstitialAds interstitialAds = InterstitialAds.INSTANCE;
        FragmentActivity activity = requireActivity();
        // The intent starts only when the ad callback completes. The update below is sent without
        // waiting for it.
        interstitialAds.showInterstitial(activity, new AdCallback() {
            @Override // callbacks.AdCallback
            public void onComplete() {
                startActivity(intent);
            }
        });
        sendUpdate(updateRQ);
    }

    private static final void showWelcomeDialog(Context context) {
        new WelcomeDialog(context).show();
    }

    private static final void showReviewDialog(Context context) {
        new ReviewDialog(context).show();
    }

    private static final void onMediaScanned(String str, Uri uri) {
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
