/*
 * Shows models one per page in a ViewPager and lets the user rate each one. onCreateView resets
 * the paging state, observes two results (page loads and posted ratings) and asks for the first
 * page. A loaded page is appended to items and advances the request's page. A rating posts a
 * review, and its success moves to the next model or, at the end of the list, loads another page
 * while more remain. Each caller of setViewVisibilities makes exactly one of the pager, loading,
 * error and empty views visible.
 */
package notes;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ads.InterstitialAds;
import app.layout.bindings.ModelsPagerBinding;

import com.seldelix.appmodes.home.notes.NotesFragmentViewModel;
import com.seldelix.appmodes.models.SeldelixModel;
import com.seldelix.appmodes.models.requests.ModeleRequest;
import com.seldelix.appmodes.models.requests.ReviewModelRQ;
import com.seldelix.appmodes.models.responses.ModelesRS;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import niamoro.coiffures_hommes.R;

import org.greenrobot.eventbus.EventBus;

import data.Result;

public final class NotesFragment extends BaseNotesFragment implements ModelsPagerAdapter.RatingListener {

    /**
     * Set in onCreateView; every method that touches views relies on it being set.
     */
    private ModelsPagerBinding binding;
    /**
     * Shown while a rating is posted. It is not cancelable, so it stays until a result handler
     * dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * All models loaded so far across pages. The adapter is given this list and is notified after
     * each later page is appended.
     */
    private final List<SeldelixModel> items = new ArrayList<SeldelixModel>();
    private ModelsPagerAdapter adapter;
    /**
     * Becomes false once items holds the reported total. It decides whether reaching the end loads
     * another page or shows the empty view.
     */
    private boolean hasMore = true;
    /**
     * Stays true until the first non-empty page builds the adapter.
     */
    private boolean firstLoad = true;

    /**
     * The page of this request advances by one after each non-empty load, so a retry or a later
     * load asks for the first page not yet received.
     */
    private ModeleRequest request;

    private final Lazy viewModel;

    public NotesFragment() {
        // The view model is kept in this fragment's own store.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // An unsynchronized lazy owner shared by the store, extras and factory providers, so all
        // three resolve the same owner, which here is this fragment.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(NotesFragmentViewModel.class),
                new StoreProvider(owner),
                new CreationExtrasProvider(null, owner),
                new FactoryProvider(this, owner)
        );
    }

    /**
     * The page only advances on success, so after a failure this asks for the same page again.
     */
    private static void onRetryClicked(NotesFragment host, View v) {
        host.getViewModel().loadNotes(host.request);
    }

    private NotesFragmentViewModel getViewModel() {
        return (NotesFragmentViewModel) viewModel.getValue();
    }

    /**
     * Shows only the loading view.
     */
    private void showLoadingState() {
        setViewVisibilities(View.GONE, View.VISIBLE, View.GONE, View.GONE);
    }

    private void showLoadingDialog() {
        progressDialog.show();
    }

    /**
     * Rating failures use a toast and leave the pager as it is; a null message just closes the
     * dialog.
     */
    private void showError(String error) {
        progressDialog.dismiss();

        if (error != null) {
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * total is the count reported in the response. For example, with total 25, loading 10 and then
     * 10 more gives 20 < 25, so hasMore stays true; at 25 loaded it becomes false. A zero total
     * shows the empty view and leaves the page unchanged.
     */
    private void onModelsLoaded(List<SeldelixModel> data, int total) {
        if (total == 0) {
            setViewVisibilities(View.GONE, View.GONE, View.GONE, View.VISIBLE);
            return;
        }

        items.addAll(data);
        hasMore = items.size() < total;
        request.setPage(request.getPage() + 1);

        // The first page builds the adapter and shows the pager at its start.
        if (firstLoad) {
            adapter = new ModelsPagerAdapter(items, this);
            binding.viewPager.setAdapter(adapter);
            setViewVisibilities(View.VISIBLE, View.GONE, View.GONE, View.GONE);
            firstLoad = false;
            return;
        }

        // Later pages are loaded from a rating at the last item, so after the refresh the pager
        // moves on to the first new model.
        adapter.notifyDataSetChanged();
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
        progressDialog.dismiss();
        // Loading the page hid the pager behind the loading view; show it again.
        setViewVisibilities(View.VISIBLE, View.GONE, View.GONE, View.GONE);

        // Only later pages can lead to an interstitial, and InterstitialAds decides whether one
        // shows.
        InterstitialAds ads = InterstitialAds.INSTANCE;
        if (ads.shouldShowAd(requireContext())) {
            ads.showInterstitial(requireActivity(), new EmptyAdCallback());
        }
    }

    /**
     * Runs after a rating posts successfully. For example, at position 4 of 5 items, 4 + 1 < 5
     * fails, so with hasMore true it loads the next page.
     */
    private void showNextOrLoadMore() {
        progressDialog.dismiss();

        if (binding.viewPager.getCurrentItem() + 1 < items.size()) {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
            return;
        }

        if (hasMore) {
            // The pager moves on in onModelsLoaded once the page arrives.
            getViewModel().loadNotes(request);
            return;
        }

        setViewVisibilities(View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    /**
     * Visibilities for the pager, loading, error and empty views, in that order.
     */
    private void setViewVisibilities(int pager, int loading, int error, int empty) {
        binding.viewPager.setVisibility(pager);
        binding.loadingState.getRoot().setVisibility(loading);
        binding.errorState.getRoot().setVisibility(error);
        binding.noMoreItem.getRoot().setVisibility(empty);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.note_models_fragment, container, false);
        binding = ModelsPagerBinding.bind(view);
        binding.errorState.btnRetry.setOnClickListener(v -> onRetryClicked(this, v));

        // Built for each view with that view's context.
        progressDialog = new ProgressDialog(getContext(), R.style.AppCompatAlertDialogStyle);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        // A fresh request for each created view, starting from its default page, with the list and
        // paging state of an earlier view cleared so the new pager gets its own adapter.
        request = new ModeleRequest();
        items.clear();
        hasMore = true;
        firstLoad = true;

        // Tied to the view lifecycle. Success with a list appends it, Success without a list or an
        // Error shows the error view, and Loading shows the loading view.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object result) {
                onResult((Result) result);
                return Unit.INSTANCE;
            }

            public final void onResult(Result result) {
                if (result instanceof Result.Success) {
                    // The response's total is read alongside the list to set hasMore.
                    List<SeldelixModel> data = ((ModelesRS) ((Result.Success) result).getData()).getListModels();
                    if (data != null) {
                        NotesFragment.this.onModelsLoaded(data, ((ModelesRS) ((Result.Success) result).getData()).getTotal());
                    } else {
                        NotesFragment.this.showLoadError(((ModelesRS) ((Result.Success) result).getData()).getMessage());
                    }
                } else if (result instanceof Result.Error) {
                    NotesFragment.this.showLoadError(((Result.Error) result).getMessage());
                } else if (result instanceof Result.Loading) {
                    NotesFragment.this.showLoadingState();
                }
            }
        }));

        // Rating results: Loading opens the dialog, Success advances, and Error closes the dialog
        // with a toast.
        getViewModel().getReviews().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object result) {
                onResult((Result) result);
                return Unit.INSTANCE;
            }

            public final void onResult(Result result) {
                // The dialog shows from a rating's Loading until its answer; an answer kept from
                // an earlier view, redelivered to this one, answers no rating here.
                if (!(result instanceof Result.Loading) && !progressDialog.isShowing()) return;
                if (result instanceof Result.Success) {
                    NotesFragment.this.showNextOrLoadMore();
                } else if (result instanceof Result.Error) {
                    NotesFragment.this.showError(((Result.Error) result).getMessage());
                } else if (result instanceof Result.Loading) {
                    NotesFragment.this.showLoadingDialog();
                }
            }
        }));

        // The result comes back through the loading observer above.
        getViewModel().loadNotes(request);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the menu title string on the default EventBus each time the fragment resumes.
        EventBus.getDefault().post(getString(R.string.noter_menu));
    }

    /**
     * Used for failed or list-less page loads; a null message keeps whatever error text is already
     * shown.
     */
    public void showLoadError(String error) {
        progressDialog.dismiss();

        if (error != null) {
            binding.errorState.txtError.setText(error);
        }
        setViewVisibilities(View.GONE, View.GONE, View.VISIBLE, View.GONE);
    }

    /**
     * The adapter calls this because the fragment passes itself as the listener; the review's
     * result then drives the reviews observer.
     */
    @Override
    public void onRatingChanged(SeldelixModel model, float rating) {
        ReviewModelRQ review = new ReviewModelRQ();
        review.setId(model.getId());
        review.setNote(rating);
        getViewModel().postReview(review);
    }
}
