/*
 * Shows videos one per page in a ViewPager2, fetching them a page at a time through the view model
 * shared with the activity. The first request builds the adapter and switches between the loading,
 * error and empty screens. Later requests append items, and the pageLoading flag keeps only one of
 * them in flight. When a video finishes, a view update is sent and the pager moves to the next
 * item or asks for more. An options menu, added once the first page arrives, downloads, shares or
 * likes the current video, writing its bytes to app storage and handing them out through a
 * FileProvider URI after an interstitial ad.
 */
package com.seldelix.appmodes.videos

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.ads.InterstitialAds
import app.layout.bindings.VideosFragmentBinding
import com.seldelix.appmodes.models.SeldelixVideo
import com.seldelix.appmodes.models.requests.UpdateRQ
import com.seldelix.appmodes.models.requests.VideosRQ
import dagger.hilt.android.AndroidEntryPoint
import callbacks.AdCallback
import niamoro.coiffures_hommes.R
import items.ListItem
import java.io.File
import java.io.FileOutputStream

/**
 * Implements the adapter's listener, so the adapter reports when each video is bound, prepared and
 * completed.
 */
@AndroidEntryPoint
class VideosFragment : HiltVideosFragment(),
    VideosAdapter.VideosListener {

    /**
     * Set in onCreateView; every method that touches the screen reads it, so none may run before
     * the view exists.
     */
    private lateinit var binding: VideosFragmentBinding

    // Shared with the hosting activity
    private val viewModel by activityViewModels<VideosFragmentViewModel>()

    /**
     * Created in applyVideos, so onVideoCompleted, appendVideosToList and the menu rely on a first
     * page having been applied.
     */
    private lateinit var adapter: VideosAdapter
    /**
     * Kept in the same order and length as adapter.items, so one pager position indexes both
     * lists.
     */
    private lateinit var videoList: MutableList<SeldelixVideo>
    /**
     * Created in onViewCreated; its page number picks the branch in loadVideos and grows by one
     * after each page that arrives.
     */
    private lateinit var videosRequest: VideosRQ
    private lateinit var progressDialog: ProgressDialog

    /**
     * The video last acted on; saveVideoToFile takes its file name from this, so it must be set
     * before a download starts.
     */
    private var currentVideo: SeldelixVideo? = null
    /**
     * Refreshed on every page selection and read by the lifecycle callbacks and the menu to pause
     * or start playback.
     */
    private var videoView: VideoView? = null

    /**
     * True while fewer videos are loaded than the total reported by the server.
     */
    private var hasMore: Boolean = false
    /**
     * Set to true when the download dialog is shown and back to false when it is dismissed.
     */
    private var downloadInProgress: Boolean = false
    /**
     * Set before a later page is requested and cleared on success, error or empty, so the next
     * page can be requested again.
     */
    private var pageLoading: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = VideosFragmentBinding.inflate(inflater, container, false)
        // Retry keeps the page unchanged: after a failed first request the page is still 1, so the
        // full-screen load runs again.
        binding.errorStateView.btnRetry.setOnClickListener {
            reloadVideos()
        }
        return binding.root
    }

    private fun reloadVideos() {
        loadVideos()
    }

    private fun loadVideos() {
        // Page 1 means nothing is shown yet, so the results replace the content through
        // applyVideos and problems use the full-screen error layout. Later pages append instead,
        // and their errors only show a toast.
        if (videosRequest.page == 1) {
            viewModel.loadVideos(
                request = videosRequest,
                showError = {
                    showErrorState(it)
                },
                showLoading = {
                    showLoadingView()
                },
                showEmpty = {
                    showErrorState(it)
                }, ::applyVideos
            )
        } else if (!pageLoading) {
            // One request per page: a video that ends while its page is on the way asks for
            // nothing more.
            pageLoading = true
            // For later pages, loading shows the blocking progress dialog, which
            // appendVideosToList and showDownloadError dismiss.
            viewModel.loadVideos(
                request = videosRequest,
                showError = {
                    pageLoading = false
                    showDownloadError(it)
                },
                showLoading =
                {
                    displayProgressDialog()
                },
                showEmpty = {
                    pageLoading = false
                    showDownloadError(it)
                }, ::appendVideosToList
            )
        }
    }

    /**
     * Hides the menu and the pager while the first page loads, so no action can target a video
     * that is not there yet.
     */
    private fun showLoadingView() {
        binding.menuLayout.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        binding.viewPager.visibility = View.GONE
    }

    /**
     * Keeps the input order, so adapter position i wraps videoList[i].
     */
    private fun List<SeldelixVideo>.toAdapterItems(): List<ListItem> {
        val items = ArrayList<ListItem>()
        for (video in this) {
            items.add(ListItem(video))
        }
        return items
    }

    /**
     * Example: 10 videos with a total of 25 gives hasMore true and moves the request to page 2. A
     * total of 0 returns early, which leaves the page at 1 and creates no adapter.
     */
    private fun applyVideos(videos: List<SeldelixVideo>, total: Int) {
        if (total == 0) {
            binding.loadingView.visibility = View.GONE
            binding.noMoreItem.visibility = View.VISIBLE
            return
        }
        videoList = videos.toMutableList()
        val adapterItems = videos.toAdapterItems()
        // The cast requires the host activity to be a VideosActivity.
        adapter = VideosAdapter(adapterItems, this, activity as VideosActivity)
        binding.viewPager.adapter = adapter
        binding.errorLayout.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        binding.menuLayout.visibility = View.VISIBLE
        hasMore = videoList.size < total
        videosRequest.page++
        setupMenu()
    }

    /**
     * A null message keeps whatever text the error view already shows; the first page uses this
     * for both errors and empty results.
     */
    fun showErrorState(message: String?) {
        if (message != null) {
            binding.errorStateView.txtError.text = message
        }
        binding.errorLayout.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Arrête la lecture de la video
        videoView?.suspend()
    }

    /**
     * Pairs with onResume: playback pauses when the fragment leaves the foreground and start() is
     * called again on return.
     */
    override fun onPause() {
        super.onPause()
        if (videoView != null) {
            // On met la vidéo en pause
            videoView?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        videoView?.let {
            it.start()
        }
    }

    /**
     * The dialog and the request are built before loadVideos runs at the end, because loadVideos
     * reads both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = ProgressDialog(context, R.style.AppCompatAlertDialogStyle).apply {
            setCancelable(false)
            setMessage(getString(R.string.loading))
        }
        videosRequest = VideosRQ()
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Looks up the video view under the pager's first child, so the lifecycle
                // callbacks and the menu act on it.
                videoView = binding.viewPager.getChildAt(0)?.findViewById(R.id.video_view)
                binding.viewPager.adapter?.let {
                    // Reaching the last item asks for the next page; with 10 items, selecting
                    // position 9 triggers it.
                    if (position == it.itemCount - 1) {
                        loadMoreIfNeeded()
                    }
                }
            }
        })
        loadVideos()
    }

    /**
     * Example with 10 items: position 4 scrolls to 5. Position 9 requests the next page when
     * hasMore is true, and otherwise shows the end screen.
     */
    override fun onVideoCompleted(position: Int) {
        currentVideo = videoList[position]
        currentVideo?.let { video ->
            // On ajoute à la vue
            val update = UpdateRQ()
            // Counts a view on the server; a failure only shows a toast through
            // showErrorMessageText.
            update.setType("views")
            update.setId(video.id)
            updateVideo(request = update)
        }
        when {
            position < adapter.itemCount - 1 -> binding.viewPager.setCurrentItem(position + 1, true)
            hasMore -> loadVideos()
            else -> {
                binding.viewPager.visibility = View.GONE
                binding.noMoreItem.visibility = View.VISIBLE
            }
        }
    }

    private fun displayProgressDialog() {
        progressDialog.show()
    }

    /**
     * The same fetch serves both actions; the share flag only chooses what happens to the bytes.
     */
    private fun downloadVideo(id: Int, share: Boolean) {
        viewModel.loadVideo(
            id = id,
            handleLoading = { displayProgressDialog() },
            handleError = { showDownloadError(it) },
            handleContent = {
                if (share) shareVideo(it) else showDownloadDialog(it)
            }
        )
    }

    /**
     * Without a context nothing is saved, and the progress dialog shown by the fetch stays up.
     */
    private fun shareVideo(videoBytes: ByteArray) {
        if(context == null) return
        try {
            val path = videoBytes.saveVideoToFile()
            // An empty path means storage was not mounted or the write failed; saveVideoToFile has
            // already shown a toast for a failed write.
            if (path.isEmpty()) return progressDialog.dismiss()
            // The authority is the application's package name plus .provider, and the URI lets
            // another app read a file in private storage.
            val uri: Uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().applicationContext
                    .packageName + ".provider",
                File(path)
            )
            if (path.isNotEmpty()) {
                progressDialog.dismiss()
                val share = Intent(Intent.ACTION_SEND).apply {
                    // The MIME type comes from the content resolver for this URI, so receivers can
                    // filter on the video type.
                    type = requireContext().contentResolver.getType(uri)
                    putExtra(Intent.EXTRA_STREAM, uri)
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    // The read grant lets the receiving app open the content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                InterstitialAds.INSTANCE.showInterstitial(
                    requireActivity(),
                    object : AdCallback {
                        override fun onComplete() {
                            // The share sheet only opens after the interstitial is closed. That is
                            // after the enclosing try has ended, so a missing receiver is caught here.
                            try {
                                startActivity(share)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(activity, R.string.aucune_app_pour_lirevideo, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                )
            } else progressDialog.dismiss()
        } catch (e: ActivityNotFoundException) {
            progressDialog.dismiss()
            Toast.makeText(activity, R.string.aucune_app_pour_lirevideo, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Called on page selection; once the last page is in, hasMore is false and nothing more is
     * requested.
     */
    private fun loadMoreIfNeeded() {
        if (hasMore) {
            loadVideos()
        }
    }

    /**
     * Order matters: the insert notification uses videoList.size before addAll as its start. With
     * 10 shown and 10 new, it inserts positions 10 to 19 and videoList then holds 20.
     */
    private fun appendVideosToList(videos: List<SeldelixVideo>, total: Int) {
        pageLoading = false
        adapter.items.addAll(videos.toAdapterItems())
        adapter.notifyItemRangeInserted(videoList.size, videos.size)
        videoList.addAll(videos)
        hasMore = videoList.size < total
        videosRequest.page++

        if (InterstitialAds.INSTANCE.shouldShowAd(requireContext())) {
            InterstitialAds.INSTANCE.showInterstitial(
                requireActivity(),
                object : AdCallback {
                    override fun onComplete() {

                    }
                }
            )
        }
        progressDialog.dismiss()
    }

    /**
     * A success result is ignored; only errors reach the user.
     */
    private fun updateVideo(request: UpdateRQ) {
        viewModel.updateVideo(
            request = request,
            handleError = { showErrorMessageText(it) },
            handleSuccess = {}
        )
    }

    /**
     * Skips both null and empty messages, whereas showDownloadError only skips null.
     */
    private fun showErrorMessageText(message: String?) {
        progressDialog.dismiss()
        if (!message.isNullOrEmpty())
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun showDownloadError(message: String?) {
        progressDialog.dismiss()
        message?.let { Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * onCreateMenu adds no items; the ids handled in onMenuItemSelected are matched against
     * whatever items the menu already holds.
     */
    private fun setupMenu() {
        // Tied to the view's lifecycle, so a destroyed view takes its provider with it.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (videoView == null) {
                    videoView = binding.viewPager.getChildAt(0).findViewById(R.id.video_view)
                }
                // The current pager position also indexes videoList, because both lists keep the
                // same order.
                currentVideo = videoList[binding.viewPager.currentItem]
                return when (menuItem.itemId) {
                    R.id.action_download, R.id.action_share -> {
                        currentVideo?.let {
                            videoView?.pause()
                            downloadVideo(it.id, menuItem.itemId == R.id.action_share)
                        }
                        true
                    }

                    R.id.action_like -> {
                        val update = UpdateRQ()
                        update.setType("favories")
                        // currentVideo was set just above from videoList, so it is not null here.
                        update.setId(currentVideo!!.id)
                        updateVideo(request = update)
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }

    /**
     * Writes the file, builds a view intent for it, and shows the success dialog only once the
     * interstitial completes.
     */
    private fun showDownloadDialog(videoBytes: ByteArray) {

        try {
            val path = videoBytes.saveVideoToFile()
            if (path.isEmpty()) {
                progressDialog.dismiss()
                return
            }
            progressDialog.dismiss()
            val video = Intent(Intent.ACTION_VIEW)
            // Returns after the progress dialog is already dismissed, so a detached fragment
            // simply shows nothing.
            if(context == null) return
            val uri: Uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().applicationContext
                    .packageName + ".provider",
                File(path)
            )
            video.setDataAndType(uri, requireContext().contentResolver.getType(uri))
            video.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            video.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val alertDialog = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(getString(R.string.succes))
                .setMessage(getString(R.string.video_download_ok))
                .setPositiveButton(getString(R.string.ouvrir_video)) { _, _ ->
                    try {
                        startActivity(video)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, R.string.aucune_app_pour_lirevideo, Toast.LENGTH_SHORT).show()
                    }
                }
                .setNegativeButton(getString(R.string.fermer), null)
                .setOnDismissListener {
                    downloadInProgress = false
                }
            InterstitialAds.INSTANCE.showInterstitial(
                requireActivity(),
                object : AdCallback {
                    override fun onComplete() {
                        alertDialog.show()
                        downloadInProgress = true
                    }
                }
            )
        } catch (e: ActivityNotFoundException) {
            progressDialog.dismiss()
            Toast.makeText(activity, R.string.aucune_app_pour_lirevideo, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns the saved path, or an empty string when nothing was written. The name is taken from
     * lien starting at its last slash, which stays in the name: ".../clip.mp4" gives "/clip.mp4".
     */
    private fun ByteArray.saveVideoToFile(): String {
        var savedPath: String = ""
        val fileName = currentVideo!!.lien.substring(currentVideo!!.lien.lastIndexOf("/"))
        // The file goes under the app's files directory, but only while external storage reports
        // mounted; otherwise the empty path is returned.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            //Get the media storage directory
            val videosDir = File(requireContext().filesDir.absolutePath + File.separator + "AfroMode")
            if (!videosDir.exists()) videosDir.mkdirs()
            // Create the video
            val videoFile = File(videosDir, fileName)
            // Delete any existing video with the same name
            if (videoFile.exists()) videoFile.delete()
            try {
                videoFile.createNewFile()
                // use closes the stream even when the write fails.
                FileOutputStream(videoFile).use {
                    it.write(this@saveVideoToFile)
                    it.flush()
                }
                savedPath = videosDir.absolutePath + File.separator + fileName
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(
                    context, getString(R.string.technical_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        return savedPath
    }

    /**
     * The menu stays hidden from binding until the video is prepared, so download, share and like
     * only act on a playable video.
     */
    override fun onVideoBound() {
        binding.menuLayout.visibility = View.GONE
    }

    override fun onVideoPrepared(video: SeldelixVideo) {
        binding.menuLayout.visibility = View.VISIBLE
    }
}
