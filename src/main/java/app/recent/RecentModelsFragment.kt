/*
 * Shows category tabs above a paged list of models and keeps the current query in the shared
 * RequestCache.request. When the view model delivers categories, the first one is selected and the
 * query is reset. Each change of category resets the sort order, loads the first page and swaps in
 * a fresh ModelsAdapter. Reaching the trailing loading row calls onLoadMore, which fetches the
 * next page with the same request and appends it while a blocking dialog is shown. Each successful
 * load advances request.page, so first loads and appends depend on running in that order.
 */
package app.recent

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import app.adapters.ModelsAdapter
import config.PreferenceKeys
import app.ads.SpacingDecoration
import app.layout.bindings.RecentFragmentBinding
import data.CategoryModel
import items.ListItem
import data.Result
import app.request.RequestCache
import com.seldelix.appmodes.home.MainActivity
import com.seldelix.appmodes.home.modeles.ModelsFragmentViewModel
import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.models.requests.ModeleRequest
import com.seldelix.appmodes.viewer.ViewerActivity
import com.google.android.play.core.review.ReviewManagerFactory
import niamoro.coiffures_hommes.R
import org.greenrobot.eventbus.EventBus

class RecentModelsFragment : BaseFragment(), ModelsAdapter.ItemClickListener, ModelsAdapter.LoadMoreListener {

    private lateinit var binding: RecentFragmentBinding
    private lateinit var activity: MainActivity
    private val viewModel: ModelsFragmentViewModel by viewModels()
    /**
     * Mirrors request.page after each successful load and is only written, never read, in this
     * fragment.
     */
    private var currentPage = 0
    private lateinit var categoriesAdapter: CategoryTabAdapter
    /**
     * Starts as an empty adapter, so appendPage and onLoadFailed have an adapter to work on until
     * showModels replaces it.
     */
    private var modelsAdapter = ModelsAdapter(clickListener = this, loadMoreListener = this)
    /**
     * Assigned in onViewCreated, and onLoadFailed and appendPage dismiss it, so they depend on
     * that having run.
     */
    private lateinit var loadingDialog: ProgressDialog

    /**
     * Creates and caches a request when none is cached; its callbacks replace the whole list state
     * with progress, error, empty view or a new adapter.
     */
    private fun loadModels() {
        val request = RequestCache.request
            ?: ModeleRequest().also { RequestCache.request = it }
        viewModel.loadModels(
            request,
            this::showProgress,
            this::showErrorMessage,
            this::showEmpty,
            this::showModels
        )
    }

    /**
     * Uses the same cached request as loadModels; each success has already incremented
     * request.page, so this asks for the following page. Errors and empty results both go to
     * onLoadFailed, and data is appended rather than replacing the adapter.
     */
    private fun loadNextPage() {
        val request = RequestCache.request
            ?: ModeleRequest().also { RequestCache.request = it }
        viewModel.loadModels(
            request,
            this::showLoadingDialog,
            this::onLoadFailed,
            this::onLoadFailed,
            this::appendPage
        )
    }

    /**
     * A tap on the already selected category does nothing. Otherwise the request is replaced, so
     * paging restarts from its default page, the sort order is set from category.type and the
     * matching title is posted on the EventBus. A type outside 1 to 4 posts an empty string and
     * keeps the default order.
     */
    private fun onCategorySelected(category: CategoryModel) {
        val selected = viewModel.selectedCategory.value
        if (category == selected)
            return
        RequestCache.request = ModeleRequest()
        EventBus.getDefault().post(when (category.type) {
            1 -> {
                RequestCache.request?.setOrder("recent")
                getString(R.string.menu_recent)
            }

            2 -> {
                RequestCache.request?.setOrder("note")
                getString(R.string.mieux_noter)
            }

            3 -> {
                RequestCache.request?.setOrder("popular")
                getString(R.string.populaires)
            }
            4 -> {
                RequestCache.request?.setOrder("random")
                getString(R.string.aleatoires)
            }
            else -> ""
        })
        // Clears the old category's flag before selecting the new one, so the tab refresh in the
        // selectedCategory observer highlights a single tab.
        viewModel.selectedCategory.value?.isSelected = false
        viewModel.selectCategory(category)
    }

    /**
     * Needs a non-empty list because categories[0] is read. The tab adapter is assigned before
     * selectCategory, because the selectedCategory observer calls notifyDataSetChanged on it and
     * then loads models.
     */
    private fun showCategories(categories: List<CategoryModel>) {
        val items = ArrayList<ListItem>()
        categories[0].isSelected = true
        categories.forEach { items.add(ListItem(data = it)) }
        categoriesAdapter = CategoryTabAdapter(items, this::onCategorySelected)
        binding.listCategories.adapter = categoriesAdapter
        // A newly built list starts from the first page of the first category.
        RequestCache.request = ModeleRequest()
        viewModel.selectCategory(categories[0])
    }

    /**
     * A null message keeps the empty view's current text.
     */
    private fun showEmpty(message: String?) {
        message?.let {
            binding.emptyView.text = message
        }
        binding.loadingState.root.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
    }

    /**
     * A null error keeps the previous error text; the retry button set up in onViewCreated reloads
     * the first page.
     */
    private fun showErrorMessage(error: String?) {
        binding.loadingState.root.visibility = View.GONE
        error?.let {
            binding.errorState.txtError.text = it
        }
        binding.errorState.root.visibility = View.VISIBLE
    }

    /**
     * Serves both failed and empty next pages. It shows a toast only for a non-null message,
     * rebinds the last row (the loading row when one is shown) and closes the dialog.
     */
    private fun onLoadFailed(message: String?) {
        message?.let {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        modelsAdapter.notifyItemChanged(modelsAdapter.itemCount - 1)
        loadingDialog.dismiss()
    }

    private fun showProgress() {
        binding.listModels.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.loadingState.root.visibility = View.VISIBLE
    }

    /**
     * Appends data pushed through viewModel.items with total -1, so appendPage always re-adds a
     * loading row. Exceptions are printed, not thrown.
     */
    private fun appendModels(models: List<SeldelixModel>) {
        try {
            appendPage(models, -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new adapter instead of changing the old one, so a category change drops earlier
     * pages. Example: 20 models with total 100 give 20 rows plus a loading row; 20 models with
     * total 20 give just 20 rows.
     */
    private fun showModels(models: List<SeldelixModel>, total: Int) {
        modelsAdapter = ModelsAdapter(toModelItems(models), this, this)
        when {
            total == -1 -> {}
            // A page shorter than total gets a trailing row with viewType 1 and data false; a
            // full page or total -1 gets none.
            models.size < total ->
                modelsAdapter.items.add(ListItem(data = false).apply { viewType = 1 })
            else -> {}
        }
        binding.listModels.adapter = modelsAdapter
        binding.loadingState.root.visibility = View.GONE
        binding.listModels.visibility = View.VISIBLE
        // Pre-increments request.page so the next loadNextPage asks for the following page; for
        // example, page 0 becomes 1 after the first load.
        RequestCache.request?.let {
            currentPage = ++it.page
        }
        // Because this flag is shared through the companion object, the review check runs once per
        // process and not once per fragment.
        if (isFirstLoad) {
            isFirstLoad = false
            maybeRequestReview()
        }
    }

    /**
     * Example: 20 models and a loading row (21 items), then 20 more arrive with total 100.
     * Removing the loading row leaves 20, adding the page gives 40, and since 40 < 100 a loading
     * row is added again, giving 41. With total 40, no loading row is added.
     */
    private fun appendPage(models: List<SeldelixModel>, total: Int) {
        // Drop the trailing loading item before appending the new page
        if (modelsAdapter.itemCount > 0)
            modelsAdapter.items.removeAt(modelsAdapter.itemCount - 1)
        modelsAdapter.items.addAll(toModelItems(models))
        when {
            // A loading item is re-added when total is -1 or when the list is still shorter
            // than total, so onLoadMore can fire again from the bottom row.
            total == -1 || modelsAdapter.items.size < total ->
                modelsAdapter.items.add(ListItem(data = false).apply { viewType = 1 })
            else -> {}
        }
        modelsAdapter.notifyDataSetChanged()
        RequestCache.request?.let {
            currentPage = ++it.page
        }
        loadingDialog.dismiss()
    }

    /**
     * Starts the Play in-app review only when the rated flag is false and the stored launch count
     * is above 2; a missing count reads as 1. Exceptions thrown while setting it up are printed
     * and ignored.
     */
    private fun maybeRequestReview() {
        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val isRated = prefs.getBoolean(PreferenceKeys.ratedKey, false)
            val launchCount = prefs.getInt(PreferenceKeys.launchCountKey, 1)
            if (!isRated && launchCount > 2) {
                val reviewManager = ReviewManagerFactory.create(requireContext())
                val reviewTask = reviewManager.requestReviewFlow()
                reviewTask.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        // Runs only after requestReviewFlow succeeds, since launchReviewFlow needs
                        // its ReviewInfo.
                        val reviewFlow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                        reviewFlow.addOnCompleteListener {
                            // Nothing to do once the review flow has finished
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * viewType 0 marks a model row, as opposed to 1 for the loading row.
     */
    private fun toModelItems(models: List<SeldelixModel>): MutableList<ListItem> {
        val items = ArrayList<ListItem>()
        models.forEach { items.add(ListItem(data = it).apply { viewType = 0 }) }
        return items
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.recent_fragment, container, false)
        binding = RecentFragmentBinding.bind(root)
        return root
    }

    override fun onResume() {
        super.onResume()
        activity.setCheckedNavItem(R.id.nav_home)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each change of selection refreshes the tab highlights and then loads the first page with
        // the cached request.
        viewModel.selectedCategory.observe(viewLifecycleOwner, {
            categoriesAdapter.notifyDataSetChanged()
            loadModels()
        })
        // Results pushed here are appended with total -1; errors close the dialog without a
        // message.
        viewModel.items.observe(viewLifecycleOwner, {
            when (it) {
                is Result.Success -> appendModels(it.data.toList())
                is Result.Error -> onLoadFailed(null)
                is Result.Loading -> showLoadingDialog()
            }
        })
        viewModel.categories.observe(viewLifecycleOwner, {
            when (it) {
                is Result.Success -> showCategories(it.data.toList())
                else -> {}
            }
        })
        // Must be set before onResume runs, since onResume calls setCheckedNavItem on it.
        activity = getActivity() as MainActivity
        binding.listModels.addItemDecoration(SpacingDecoration())

        // Not cancelable, so only appendPage or onLoadFailed closes it.
        loadingDialog = ProgressDialog(context).apply {
            setMessage(getString(R.string.load_more_modele))
            setTitle(R.string.loading)
            setCancelable(false)
        }

        binding.errorState.btnRetry.setOnClickListener {
            loadModels()
        }
    }

    override fun onLoadMore() {
        loadNextPage()
    }

    /**
     * Passes the tapped position and the selected category's name, which is null when no category
     * is selected.
     */
    override fun onModelClick(position: Int) {
        val intent = Intent(context, ViewerActivity::class.java).apply {
            putExtra(ViewerActivity.SELECTED_MODEL, position)
            putExtra(ViewerActivity.SELECTED_CATEGORY, viewModel.selectedCategory.value?.name)
        }
        startActivity(intent)
    }

    companion object {
        /**
         * Lives for the whole process and is shared by every instance of this fragment.
         */
        private var isFirstLoad = true
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }
}
