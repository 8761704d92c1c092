/*
 * Loads a course package from cwpPath, takes its first section, checks that the section audio is
 * AMR and drives an audio manager to play it, reporting status, progress and errors to the
 * presenter. initCwpData must run first. It builds the CwpEntity, sets baseSectionEntity, rebuilds
 * the cache point map, and creates or reuses the manager and seeks it to the preview point. Most
 * other getters read baseSectionEntity, currCwpEntity or the manager with no guard, so calling
 * them before a successful init throws. Each status change goes through setCurrentStatus so the
 * presenter sees it.
 */
package com.xh.player.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.util.Pair
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xh.player.action.base.BaseAction
import com.xh.player.action.pdf.PDFStrokesAction
import com.xh.player.audio.IPlayerManager
import com.xh.player.audio.PlayerManagerFactory
import com.xh.player.cover.model.CoverBlock
import com.xh.player.presenter.PlayerPresenter
import com.xh.player.util.ActionUtils
import com.xh.player.util.Base64
import com.xh.player.util.ImageUtils
import com.xh.player.util.audio.AmrConstant
import java.io.File

/**
 * The instance is passed to CwpEntity's constructor as its init-error callback.
 */
class PlayerModel(
    private val playerPresenter: PlayerPresenter,
    private val cwpPath: String,
    private val playerManagerFactory: PlayerManagerFactory
) : IPlayerModel, CwpEntity.CwpEntityInitError {
    /**
     * Holds IDLE, PLAY_ING or PLAY_PAUSE as set within this class.
     */
    private var currentStatus = IDLE
    private var mIPlayerManager: IPlayerManager? = null
    /**
     * Applied to the manager on every init, so a re-init resumes from the last seek position.
     */
    private var previewTimePoint = 0
    private var currCwpEntity: CwpEntity? = null
    /**
     * Assigned only in initSection; if that returns before assigning, every reader throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var baseSectionEntity: BaseSectionEntity

    /**
     * pdf资源路径
     */
    private var pdfResourcePath: String? = null
    private val gson = Gson()
    /**
     * Maps a handwriting action to its index in getAllActions, rebuilt on each init.
     */
    private val cachePointMap = HashMap<BaseAction, Int>()
    private val cachePointStep = 75

    override fun getCurrentStatus(): Int {
        return currentStatus
    }

    /**
     * The presenter is notified on every call, even when the value is unchanged.
     */
    override fun setCurrentStatus(currentStatus: Int) {
        this.currentStatus = currentStatus
        playerPresenter.onPlayerStatusChange(this.currentStatus)
    }

    override fun setPdfResourcePath(pdfResourcePath: String?) {
        this.pdfResourcePath = pdfResourcePath
    }

    override fun getPdfResourcePath(): String? {
        // The cast throws ClassCastException when the section is not a PDF section.
        val pdfSectionEntity = baseSectionEntity as PDFSectionEntity
        if (!pdfSectionEntity.isLocal()) {
            // For a non-local PDF, returns the path given to setPdfResourcePath and throws if none
            // was set.
            return pdfResourcePath!!
        }
        // For a local PDF, builds <section directory>/pdf/<pdfPath>.
        return StringBuilder()
            .append(baseSectionEntity.getDirectoryAbsolutePath()).append(File.separator)
            .append("pdf").toString() + File.separator + pdfSectionEntity.pdfPath
    }

    override fun getDuration(): Int {
        return mIPlayerManager!!.getDuration()
    }

    override fun getPreviewTimePoint(): Int {
        return previewTimePoint
    }

    override fun setPreviewTimePoint(previewTimePoint: Int) {
        this.previewTimePoint = previewTimePoint
    }

    private fun initCWPEntityData(): CwpEntity {
        currCwpEntity = CwpEntity(cwpPath, this)
        currCwpEntity!!.initCourse()
        return currCwpEntity!!
    }

    /**
     * 初始化
     *
     * @param cwpEntity CWP解析实体
     */
    private fun initPlayer(cwpEntity: CwpEntity) {
        setCurrentStatus(IDLE)
        initSection(cwpEntity)
        // initSection may return without assigning the section (null, empty or already failed
        // entity), or assign it and flag an error (non-AMR audio). Either way, player setup is
        // skipped.
        if (!this::baseSectionEntity.isInitialized || isInitError()) return
        initCachePointMap()
        val mFileName = baseSectionEntity.getAudioFileFullPath()
        // The manager is created once and reused on later inits.
        if (mIPlayerManager == null) {
            mIPlayerManager = playerManagerFactory.create()
            // The callback is attached only when the manager is created, so a reused manager keeps
            // the same presenter.
            mIPlayerManager!!.setCallBack(playerPresenter)
        }
        mIPlayerManager!!.initMediaPlayer(mFileName)
        mIPlayerManager!!.seekToProgress(getPreviewTimePoint())
    }

    override fun shouldCachePointEnable(): Boolean {
        // Caching applies only to handwriting type 2 together with one of the three listed course
        // types.
        if (getHandWiringViewType() != 2) return false
        val courseType = getCourseType()
        return courseType == "IMAGE" || courseType == "NONE" || courseType == "IMAGES_ZIP"
    }

    /**
     * 当前课件类型
     */
    override fun getCourseType(): String {
        return if (currCwpEntity != null) currCwpEntity!!.getCourseWareType() else ""
    }

    private fun initCachePointMap() {
        // Cleared before the enable check, so a re-init with caching disabled leaves no stale
        // entries.
        cachePointMap.clear()
        if (!shouldCachePointEnable()) {
            return
        }
        val actions = getAllActions()
        var validHandWritingActionCount = 0
        for (i in actions.indices) {
            val action = actions[i]
            // Only pen-up and clear-canvas handwriting actions are counted. With a step of 75, the
            // 75th and 150th such actions are stored with their list indices, so 200 counted
            // actions yield two entries.
            if (ActionUtils.isHandWritingAction(action) &&
                (action.getAction() == MouseAction.LBUTTONUP || action.getAction() == MouseAction.CLEAR_CANVAS)
            ) {
                validHandWritingActionCount++
                if (validHandWritingActionCount % cachePointStep == 0) {
                    cachePointMap.put(action, i)
                }
            }
        }
        Log.d(TAG, "cachePointMapSize:" + cachePointMap.size)
    }

    override fun seekTo(progress: Int) {
        // The preview point is updated before seeking, and the presenter hears of the progress
        // only afterwards.
        setPreviewTimePoint(progress)
        mIPlayerManager!!.seekToProgress(progress)
        playerPresenter.callOnProgressChange(progress)
    }

    override fun initCwpData() {
        val entity = initCWPEntityData()
        initPlayer(entity)
        // initPlayer runs even for a failed entity. The canvas-size callback fires only when no
        // error was flagged.
        if (entity.isInitError()) {
            return
        }
        playerPresenter.onInitCourseCanvasSize()
    }

    override fun isInitError(): Boolean {
        // Reports an error while no entity exists.
        return currCwpEntity?.isInitError ?: true
    }

    override fun getCourseWidthHeight(): IntArray {
        var width: Int = currCwpEntity!!.getCourseCanvasWidth()
        var height: Int = currCwpEntity!!.getCourseCanvasHeight()
        // If either dimension is zero, both fall back. For example, 1920x0 becomes 1024x768.
        if (width == 0 || height == 0) {
            width = DEFAULT_COURSE_WIDTH
            height = DEFAULT_COURSE_HEIGHT
        }
        return intArrayOf(width, height)
    }

    /**
     * 初始化章节
     */
    private fun initSection(cwpEntity: CwpEntity?) {
        // isInitError reads currCwpEntity, which initCWPEntityData has just set to this same
        // entity.
        if (cwpEntity == null || cwpEntity.isEmpty() || isInitError()) {
            playerPresenter.onInitCwpError()
            return
        }
        //取第一个section
        baseSectionEntity = cwpEntity.getSection(0)
        val fileName = baseSectionEntity.getAudioFileFullPath()
        // Flagging the entity makes isInitError true, so initPlayer stops before touching the
        // manager.
        if (!AmrConstant.isAmr(File(fileName))) {
            playerPresenter.onInitCwpError()
            cwpEntity.setInitError(true)
            playerPresenter.showToast("解析音频文件失败，文件不是AMR格式")
        } else {
            playerPresenter.onInitPlayer()
        }
    }

    override fun getCwpBgPictures(): Array<Pair<Bitmap?, IntArray>?>? {
        if (baseSectionEntity !is NewSectionEntity) return null
        val newSectionEntity = baseSectionEntity as NewSectionEntity
        val pictures = newSectionEntity.getPictures()
        // Every picture gets a slot. A failed or absent decode still stores a Pair with a null
        // bitmap and the left/top offsets truncated to Int.
        val bitmaps = arrayOfNulls<Pair<Bitmap?, IntArray>>(pictures.size)
        val unZipPicPath: String = newSectionEntity.cwpUnZipPath // 当前章节图片解析根路径
        for (i in bitmaps.indices) {
            val entity: PictureEntity = pictures.get(i)
            var bp: Bitmap? = null
            // An external graphic file takes precedence over an inline image. ARGB_4444 uses two
            // bytes per pixel instead of four.
            if (entity.hasGraphic()) {
                val path: String =
                    unZipPicPath + File.separator + entity.getGraphic()
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_4444
                bp = ImageUtils.getBitmapByPath(path, options)
            } else if (entity.hasImage()) {
                // A decode failure is printed and leaves the bitmap null rather than aborting the
                // loop.
                try {
                    val decodedString: ByteArray = Base64.decode(entity.getImage())
                    bp =
                        BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            bitmaps[i] = Pair(bp, intArrayOf(entity.getLeft().toInt(), entity.getTop().toInt()))
        }
        return bitmaps
    }

    override fun equalsStatus(status: Int): Boolean {
        return status == getCurrentStatus()
    }

    override fun getAllActions(): List<BaseAction> {
        return baseSectionEntity.getActions()
    }

    override fun startPlayer() {
        setCurrentStatus(PLAY_ING)
        mIPlayerManager!!.startMediaPlayer()
    }

    override fun pausePlayer() {
        setCurrentStatus(PLAY_PAUSE)
        mIPlayerManager!!.pauseMediaPlayer()
    }

    override fun onDestroy() {
        if (mIPlayerManager != null) {
            mIPlayerManager!!.releaseMediaPlayer()
        }
    }

    override fun setVolume(volume: Float) {
        if (mIPlayerManager != null) mIPlayerManager!!.setVolume(volume)
    }

    override fun getAxisUnit(): Int {
        return baseSectionEntity.getAxisUnit()
    }

    override fun onError() {
        playerPresenter.onInitCwpError()
    }

    override fun getHandWiringViewType(): Int {
        return currCwpEntity!!.getHandWritingType()
    }

    override fun setPlayerSpeed(playSpeed: Float) {
        mIPlayerManager!!.setSpeed(playSpeed)
    }

    override fun getPowerPointCanvasHeight(): Int {
        if (baseSectionEntity !is NewSectionEntity) return 0
        val mPowerPointEntity = (baseSectionEntity as NewSectionEntity).getPowerPointEntity()
        // Returns 0 when the section is not a NewSectionEntity or has no PowerPoint data.
        return if (mPowerPointEntity != null) mPowerPointEntity.getCourseCanvasHeight() else 0
    }

    override fun getPptIndexFile(): String? {
        if (baseSectionEntity !is NewSectionEntity) return null
        val newSectionEntity = baseSectionEntity as NewSectionEntity
        val mPowerPointEntity = newSectionEntity.getPowerPointEntity()
        // Resolves the PPT index file under the section's unzip root. Returns null when there is
        // no PowerPoint data.
        return if (mPowerPointEntity != null) newSectionEntity.cwpUnZipPath + File.separator + mPowerPointEntity.getPptIndexFile() else null
    }

    override fun getPDFCoverBlockList(): List<CoverBlock?>? {
        if (baseSectionEntity is PDFSectionEntity) {
            val pdfSectionEntity = baseSectionEntity as PDFSectionEntity
            //解析自己的pdf列表
            val coverListData = pdfSectionEntity.coverListData
            // Parses the section's JSON cover list into CoverBlock objects with Gson.
            return gson.fromJson<List<CoverBlock>>(
                coverListData,
                object : TypeToken<List<CoverBlock>>() {}.type
            )
        }
        return null
    }

    override fun getStrokeActionNotePath(strokesAction: PDFStrokesAction): String {
        return baseSectionEntity.getDirectoryAbsolutePath() + File.separator + strokesAction.getNoteDir()
    }

    /**
     * 动态获取录制课件时的高度，从CWP文件中获取
     */
    override fun getCourseFullHeight(): Int {
        // Falls back to a fixed height when no entity has been loaded.
        return if (currCwpEntity == null) 3968 else currCwpEntity!!.getCourseFullHeight()
    }

    override fun isMicroRecord(): Boolean {
        // Throws when no entity has been loaded.
        return currCwpEntity!!.getName() == "microRecord"
    }

    override fun getDefaultStrokePath(): String {
        return baseSectionEntity.getDirectoryAbsolutePath()
            .toString() + File.separator + DEFAULT_PDF_STROKE_PATH
    }

    override fun isPlaying(): Boolean {
        return equalsStatus(PLAY_ING)
    }

    override fun getPlayerSpeed(): Float {
        return mIPlayerManager!!.getSpeed()
    }

    override fun getAudioAmplitudeFile(): String {
        // Builds <unzip root>/<section directory>/audioAmplitude/audioAmplitudeData.
        return baseSectionEntity.cwpUnZipPath + File.separator +
                baseSectionEntity.directory + File.separator +
                "audioAmplitude" + File.separator +
                "audioAmplitudeData"
    }

    override fun cachePointMapGetAndRemove(action: BaseAction): Int? {
        // Lookup relies on BaseAction's equals and hashCode. Each cached index is returned once
        // and then removed, so a second call for the same action returns null.
        if (cachePointMap.isEmpty()) return null
        val cachedPointPosition: Int? = cachePointMap[action]
        if (cachedPointPosition != null) {
            cachePointMap.remove(action)
        }
        return cachedPointPosition
    }

    companion object {
        private const val TAG = "PlayerModel"
        /**
         * IDLE is distinct from both playing states, so isPlaying is false right after init.
         */
        const val IDLE = -1
        const val PLAY_ING = 0
        const val PLAY_PAUSE = 1
        private const val DEFAULT_COURSE_WIDTH = 1024
        private const val DEFAULT_COURSE_HEIGHT = 768
        private const val DEFAULT_PDF_STROKE_PATH = "default_pdf_stroke_path"
    }
}
