/*
 * Shows one page of a transcript: the round's level results, read from a JSON list in the
 * arguments, with each row's recording playable by a tap. player and playing together hold the
 * single playback in progress. Every new tap, each completion or error, and onPause go through
 * stopPlay, which releases the player and returns the playing row to its normal status. initView
 * shows whatever getBundleData left in results.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseFragment
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.matter.adapter.TranscriptsAdapter
import com.xh.module.taskrewardpar.modules.matter.bean.BarrierResult
import com.xh.module.taskrewardpar.utils.MediaPlayerManager
import com.xh.module.taskrewardstu.utils.AudioPlayerAnimHelper
import com.xh.response.libcommon.helper.GsonHelper

/**
 * 成绩单的一页：一轮的各关结果（"params" 为这一轮结果的 JSON），录音可点击播放
 */
class TranscriptsFragment : BaseFragment<BaseViewModel>() {

    private var results: List<BarrierResult> = emptyList()
    private var qualityType = 0
    private val adapter = TranscriptsAdapter()
    private var player: MediaPlayerManager? = null
    private var playing: BarrierResult? = null

    override fun layoutId(): Int = R.layout.task_reward_par_fragment_transcripts

    override fun getBundleData() {
        // A missing qualityType argument reads as 0.
        qualityType = arguments?.getInt("qualityType") ?: 0
        // A page whose JSON can't be read shows no rows.
        results = runCatching {
            GsonHelper.gson.fromJson<List<BarrierResult>>(
                arguments?.getString("params"), object : TypeToken<List<BarrierResult>>() {}.type
            )
        }.getOrNull() ?: emptyList()
    }

    override fun initView() {
        val recyclerView = mRootView?.findViewById<RecyclerView>(R.id.rv_transcripts) ?: return
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.setResult(0, qualityType)
        recyclerView.adapter = adapter
        adapter.setList(results)
        // The click handler ignores the position and works from the tapped item itself.
        adapter.click = { item, _ -> onVoiceClick(item) }
    }

    /**
     * A tap plays the row's recording; a tap on the playing row stops it.
     */
    private fun onVoiceClick(item: BarrierResult) {
        val url = item.url
        // Identity is captured before stopPlay clears playing, so that a second tap on the same
        // row only stops it.
        val wasPlaying = playing === item
        // The previous row is reset first, so at most one row ever shows the playing state.
        stopPlay()
        // A row without a url only stops whatever was playing.
        if (wasPlaying || url.isNullOrEmpty()) return
        playing = item
        // The row is marked playing before the player starts, so the animation appears at once.
        setStatus(item, AudioPlayerAnimHelper.PlayStatus.PLAYING)
        player = MediaPlayerManager(url, object : MediaPlayerManager.PreviewObserver {
            override fun onPreviewComplete(audioPath: String?) {
                // Both completion and error end in the same reset, so the row never stays stuck in
                // the playing state.
                stopPlay()
            }

            override fun onStopByError(audioPath: String?) {
                stopPlay()
            }
        }).apply {
            initPlayer()
            startPlayer(0)
        }
    }

    private fun stopPlay() {
        player?.stopPlay()
        player = null
        playing?.let { setStatus(it, AudioPlayerAnimHelper.PlayStatus.NORMAL) }
        playing = null
    }

    private fun setStatus(item: BarrierResult, status: AudioPlayerAnimHelper.PlayStatus) {
        item.playStatus = status.ordinal
        // A row no longer in the adapter's list gets its status changed but is not redrawn.
        val index = adapter.data.indexOf(item)
        if (index >= 0) adapter.notifyItemChanged(index)
    }

    override fun onPause() {
        super.onPause()
        stopPlay()
    }
}
