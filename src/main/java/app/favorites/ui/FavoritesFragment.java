/*
 * Shows the user's favorite models in a three-column grid and switches among loading, empty, error
 * and list views as the view model's Result values arrive. The constructor only wires a lazy view
 * model scoped to this fragment; nothing is created until getViewModel is first called.
 * onCreateView inflates the binding and registers the observer, onViewCreated builds the grid and
 * adapter, and onResume asks for a reload. LiveData delivers values only once the view lifecycle
 * is started, which comes after onViewCreated, so the adapter exists before any handler runs.
 */
package app.favorites.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import com.seldelix.appmodes.home.MainActivity;
import com.seldelix.appmodes.home.favories.FavoritesModelsListViewModel;
import com.seldelix.appmodes.models.SeldelixModel;
import com.google.android.material.snackbar.Snackbar;

import items.ListItem;
import data.Result;

import app.layout.bindings.RecentFragmentBinding;

import app.ads.SpacingDecoration;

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

public final class FavoritesFragment extends InjectableFragment {

    private RecentFragmentBinding binding;

    private FavoritesAdapter adapter;

    private final Lazy viewModel;

    private MainActivity mainActivity;

    public FavoritesFragment() {
        // The producer returns this fragment, so the store, extras and factory all come from the
        // fragment itself.
        FragmentOwnerGetter ownerProducer = new FragmentOwnerGetter(this);
        // NONE mode adds no locking, so the owner must be first read from a single thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerGetter(ownerProducer));
        // The view model is built on the first getValue, using the store, extras and factory
        // getters, and is then reused from the fragment's store.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(FavoritesModelsListViewModel.class),
                new ViewModelStoreGetter(owner), new CreationExtrasGetter(null, owner),
                new ViewModelFactoryGetter(this, owner));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = RecentFragmentBinding.inflate(inflater, container, false);
        // The cast throws ClassCastException if another activity hosts this fragment; onResume
        // depends on the field being set.
        mainActivity = (MainActivity) getActivity();
        // Tying the observer to the view lifecycle removes it when the view is destroyed, so a
        // recreated view registers once more without stacking observers.
        getViewModel().getFavorites().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Result<List<SeldelixModel>>, Unit>() {
            @Override
            public Unit invoke(Result<List<SeldelixModel>> result) {
                handleResult(result);
                return Unit.INSTANCE;
            }

            private void handleResult(Result<List<SeldelixModel>> result) {
                // A Result of any other subtype is ignored and leaves the views as they are.
                if(result instanceof Result.Success) {
                    List<SeldelixModel> items = ((Result.Success<List<SeldelixModel>>) result).getData();
                    // Example: Loading hides the list, and then an empty Success shows only the
                    // empty view, so the list stays hidden.
                    if(items.isEmpty()) {
                        showEmptyState();
                    }
                    else {
                        showItems(items);
                    }
                } else if(result instanceof Result.Error) {
                    String message = ((Result.Error<List<SeldelixModel>>) result).getMessage();
                    showError(message);
                } else if(result instanceof Result.Loading) {
                    showLoadingState();
                }
            }
        }));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the title event and the checked navigation item are
        // refreshed when the user returns from another screen.
        EventBus.getDefault().post(getString(R.string.menu_favories));
        mainActivity.setCheckedNavItem(R.id.nav_favories);
        // Every onResume call starts a reload; the outcome reaches the observer registered in
        // onCreateView.
        getViewModel().loadFavorites();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        binding.listModels.setLayoutManager(manager);
        binding.listModels.addItemDecoration(new SpacingDecoration());

        // The adapter starts with an empty list; showItems later refills that same list in place.
        adapter = new FavoritesAdapter(requireContext(), new ArrayList<>());
        binding.listModels.setAdapter(adapter);


        // The error panel's text is fixed to the empty-list string and it has no retry, so the
        // Snackbar carries the actual error message.
        binding.errorState.txtError.setText(R.string.empty_list);
        binding.errorState.btnRetry.setVisibility(View.GONE);
    }

    public void showError(String message) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show();

        // Only the loading and error panels change here; the list and the empty view keep the
        // state left by the previous result.
        binding.loadingState.getRoot().setVisibility(View.GONE);
        binding.errorState.getRoot().setVisibility(View.VISIBLE);
    }

    private void showItems(List<SeldelixModel> items) {
        // The contents are replaced in place and then the whole list is redrawn, so an old item
        // never survives a new Success.
        adapter.getItems().clear();
        adapter.getItems().addAll(toItemModels(items));
        adapter.notifyDataSetChanged();

        binding.loadingState.getRoot().setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.errorState.getRoot().setVisibility(View.GONE);
        binding.listModels.setVisibility(View.VISIBLE);
    }

    private void showLoadingState() {
        binding.loadingState.getRoot().setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        binding.errorState.getRoot().setVisibility(View.GONE);
        binding.listModels.setVisibility(View.GONE);
    }

    /**
     * This leaves the list and error panel untouched and relies on the prior Loading step having
     * hidden them.
     */
    private void showEmptyState() {
        binding.loadingState.getRoot().setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Produces one ListItem per model in the same order; an empty input gives an empty list.
     */
    private List<ListItem> toItemModels(List<SeldelixModel> itemList) {
        List<ListItem> items = new ArrayList<>();
        for (SeldelixModel item : itemList) {
            items.add(new ListItem(item));
        }
        return items;
    }



    private FavoritesModelsListViewModel getViewModel() {
        // The first call creates or fetches the view model; later calls return the same instance.
        return (FavoritesModelsListViewModel) viewModel.getValue();
    }
}
