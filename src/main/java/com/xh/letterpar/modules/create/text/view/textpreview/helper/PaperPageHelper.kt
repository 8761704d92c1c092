/*
 * Renders PaperPage objects onto a canvas and exports them as JPEG files. draw paints a blue debug
 * outline of the paper's usable area, then the paper background, then the text rows. producePaper
 * runs that drawing into a bitmap sized to the page's productRect. The saveToFile overloads turn a
 * list of pages into a Flow of file paths, one emission per page in list order, each path built by
 * a naming function. saveProducePaper renders and writes on the IO dispatcher, then recycles the
 * bitmap.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface

import com.xh.letterpar.modules.create.text.view.textpreview.page.PaperPage
import com.xh.response.libcommon.exception.CustomException
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.formatToDateStr
import com.xh.xhcore.common.util.XHFileUtil

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * description: 分页绘制助手
 */
class PaperPageHelper {

    private val bgPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }
    private val textPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            typeface = Typeface.DEFAULT
        }
    }
    private val debugPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    fun init() {

    }

    /**
     * 直接绘制
     */
    fun draw(canvas: Canvas, page: PaperPage) {
        // The debug outline is drawn first, so the paper background and text paint over it
        // wherever they overlap.
        drawContentDebug(canvas, page)
        page.drawPaper(canvas, bgPaint)
        page.drawRow(canvas, textPaint, page)
    }

    /**
     * debug
     */
    private fun drawContentDebug(c: Canvas, page: PaperPage) {
        val paperContentRect = page.paper.spaceUseRect
        debugPaint.color = Color.BLUE
        debugPaint.style = Paint.Style.STROKE
        debugPaint.strokeWidth = 1f.dp2px().toFloat()
        c.drawRect(paperContentRect, debugPaint)
    }

    /**
     * 路径创建器
     */
    fun pathCreator(dir: String): (PaperPage) -> String {
        // Every path from the returned function shares the single timestamp taken here, so dir
        // "/a" gives "/a/yyyy-MM-dd/HH-mm-ss-2.jpeg" for page 2, with one folder and one time
        // prefix for the whole batch.
        val newDir = if (dir.endsWith(File.separator)) dir else (dir + File.separator)
        val currentTimeMillis = System.currentTimeMillis()
        val dirDate = newDir + currentTimeMillis.formatToDateStr("yyyy-MM-dd") + File.separator
        val localPathPrefix = dirDate + currentTimeMillis.formatToDateStr("HH-mm-ss") + "-"
        return { paperPage ->
            localPathPrefix + paperPage.pageNum + ".jpeg"
        }
    }

    /**
     * 存储到指定路径的文件中,并返回具体的存储路径
     */
    fun saveToFileTemp(
        pageList: List<PaperPage>,
        dirTemp: String
    ): Flow<String> {
        return saveToFile(
            pageList,
            pathCreator(dirTemp)
        )
    }

    /**
     *
     * @param pageList List<PaperPage>
     * @param dir String 路径
     * @param pathNamePrefix String 文件名前缀
     * @return Flow<String>
     */
    fun saveToFile(
        pageList: List<PaperPage>,
        dir: String,
        pathNamePrefix: String
    ): Flow<String> {

        // The separator is appended only when missing, so dir "/out" with prefix "p" gives
        // "/out/p3.jpeg" for page 3.
        val newDir = if (dir.endsWith(File.separator)) dir else (dir + File.separator)
        return saveToFile(
            pageList,

            ) { paperPage ->
            newDir + pathNamePrefix + paperPage.pageNum + ".jpeg"
        }
    }

    /**
     * 整个[PaperPage]集合按[pathCreator]生成的路径保存到文件中，返回各文件的存储路径
     */
    fun saveToFile(
        pageList: List<PaperPage>,
        pathCreator: (PaperPage) -> String
    ): Flow<String> {
        // The error is raised only when the flow is collected, so callers receive it as a flow
        // failure rather than as an exception from this call.
        if (pageList.isEmpty()) {
            return flow {
                error("需要上传的信件为空")
            }
        }

        // flatMapConcat collects each page's inner flow to completion before starting the next, so
        // pages are rendered one at a time and paths are emitted in list order; flowOn runs this
        // upstream work on IO.
        return pageList.asFlow()
            .flatMapConcat { page ->
                saveToFile(page, pathCreator.invoke(page))
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 将[page]内的信息存储到文件中
     */
    fun saveToFile(
        page: PaperPage,
        localFile: String
    ): Flow<String> {
        return flow {
            emit(saveProducePaper(page, localFile))
        }
    }

    /**
     * 生产纸张[page]
     */
    fun producePaper(page: PaperPage): Bitmap {
        val productRect = page.productRect
        val bitmap = Bitmap.createBitmap(
            productRect.width(),
            productRect.height(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // 当提供的绘制矩形不为从0,0开始的画布时，往上移动
        canvas.translate(-productRect.left.toFloat(), -productRect.top.toFloat())
        draw(canvas, page)
        return bitmap
    }

    /**
     * 最终生成绘制好的一张纸
     */
    suspend fun saveProducePaper(page: PaperPage, localFile: String): String {
        return withContext(Dispatchers.IO) {
            saveProducePaper(producePaper(page), localFile)
        }
    }

    /**
     * Any failure, including the file-creation CustomException, is rethrown as one write-failure
     * CustomException. The bitmap is recycled in every case, so callers must not use it after this
     * call.
     */
    fun saveProducePaper(bitmap: Bitmap, localFile: String): String {
        try {
            val file = File(localFile)
            if (!XHFileUtil.createOrExistsFile(file)) {
                throw CustomException("创建文件失败")
            }
            // use closes the stream even if compress throws; the JPEG is written at quality 90.
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            throw CustomException("写入文件失败")
        } finally {
            runCatching {
                bitmap.recycle()
            }
        }
        return localFile
    }


}
