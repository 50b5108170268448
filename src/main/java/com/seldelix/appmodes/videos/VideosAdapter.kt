/*
 * Shows each list item as a row that plays one video in a VideoView and reports the playback
 * lifecycle to a VideosListener. onCreateViewHolder inflates a row binding, and bindItem resets
 * the row to its loading state, installs fresh prepared and completion callbacks, and only then
 * sets the video path on the UI thread. Once the video is prepared, the loading overlay hides, the
 * listener receives the video and playback starts. When playback completes, the player is
 * suspended and the row's position is reported. Tapping a row pauses or resumes it.
 */
package com.seldelix.appmodes.videos

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.layout.bindings.VideoItemViewBinding
import com.seldelix.appmodes.models.SeldelixVideo
import adapters.ItemListAdapter
import adapters.ItemViewHolder
import items.ListItem

class VideosAdapter(items: List<ListItem>,
                    private val mVideosListener: VideosListener,
                    private val mActivity: VideosActivity) : ItemListAdapter(items) {
    /**
     * onVideoBound fires on every bind, onVideoPrepared fires before playback starts, and
     * onVideoCompleted receives the row's adapter position.
     */
    interface VideosListener {
        fun onVideoBound()
        fun onVideoPrepared(videoItem : SeldelixVideo)
        fun onVideoCompleted(videoItemPosition : Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemBinding = VideoItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(itemBinding)
    }

    inner class VideoViewHolder(private val binding: VideoItemViewBinding) : ItemViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                togglePlayback(it)
            }
        }
        private fun togglePlayback(view : View) {
            when(binding.videoView.isPlaying) {
                true -> binding.videoView.pause()
                else -> binding.videoView.start()
            }
        }
        /**
         * bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer
         * bound to an adapter item.
         */
        private fun onVideoCompleted(mediaPlayer : MediaPlayer) {
            binding.videoView.suspend()
            mVideosListener.onVideoCompleted(bindingAdapterPosition)
        }
        /**
         * The listener is notified before start(), so it sees the video before playback begins.
         */
        private fun onVideoPrepared(mediaPlayer : MediaPlayer, videoItem : SeldelixVideo) {
            binding.loadingState.root.visibility = View.GONE
            mVideosListener.onVideoPrepared(videoItem)
            binding.videoView.start()
        }
        private fun setVideoSource(videoItem : SeldelixVideo) {
            binding.videoView.setVideoPath(videoItem.lien)
        }
        override fun bindItem(item: ListItem) {
            super.bindItem(item)
            // The cast assumes every item given to this adapter carries an SeldelixVideo; any
            // other content throws ClassCastException here.
            val video = item.data as SeldelixVideo
            // Both listeners are reset on every bind, so a recycled holder reports its new video
            // rather than the one it showed before.
            binding.videoView.setOnCompletionListener { onVideoCompleted(it) }
            binding.videoView.setOnPreparedListener { onVideoPrepared(it,video) }
            // A recycled row may still show its previous state, so it is reset to loading each
            // time.
            binding.loadingState.root.visibility = View.VISIBLE
            binding.errorState.root.visibility = View.GONE
            mVideosListener.onVideoBound()
            // The path is set only after the listeners are installed, so the prepared callback
            // goes to this bind's video.
            mActivity.runOnUiThread {
                setVideoSource(video)
            }
        }
    }
}
