/*
 * Supplies letter-paper lists and decoded paper images to view models, keeping the paper list in
 * an in-memory cache. Every list request goes through getLetterPaper. It emits a copy of the
 * cached list, or, when the cache is empty, fetches the app config, keeps only type 1 papers and
 * stores them. Picking a paper in the popup, or looking one up by id, then downloads its picture
 * and decodes it to a Bitmap before calling back. All results arrive through viewModel.request's
 * success block.
 */
package com.xh.letterpar.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.xh.letterpar.base.BaseViewModel
import com.xh.letterpar.http.download.DownloadItem
import com.xh.letterpar.http.res.LetterPaperInfoDto
import com.xh.letterpar.modules.create.LetterCreateCommonModel
import com.xh.letterpar.widget.BGLetterSelectPopupWindow
import com.xh.response.libcommon.base.core.request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

object LetterParPaperHelper {
    /**
     * Filled by saveLetterPaper and emptied by clearLetters. While it is empty, the next
     * getLetterPaper call goes to the network.
     */
    private val letters = mutableListOf<LetterPaperInfoDto>()


    @get:JvmName("lazyModel")
    private val model by lazy { LetterCreateCommonModel() }

    fun clearLetters()=letters.clear()

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun getModel(): LetterCreateCommonModel {
        return model
    }

    /**
     * Each clicked paper's picture is downloaded and decoded before selectPaper receives it,
     * together with this window.
     */
    fun choiceLetterPaper(viewModel: BaseViewModel, context: Context,defPaperId:String?=null, defPaperNeedCall: Boolean,selectPaper: (letterPaperInfoDto: LetterPaperInfoDto, bitmap: Bitmap, window: BGLetterSelectPopupWindow) -> Unit): BGLetterSelectPopupWindow {
        val window = BGLetterSelectPopupWindow(
            context,
            viewModel,
            defPaperId=defPaperId,
            defPaperNeedCall=defPaperNeedCall
        )
        window.setCallBack(object : BGLetterSelectPopupWindow.CallBack {
            override fun onItemClick(bean: LetterPaperInfoDto) {
                downloadPic(viewModel, bean) { letterPaperInfoDto, bitmap ->
                    this@LetterParPaperHelper.run { selectPaper(letterPaperInfoDto, bitmap, window) }
                }
            }
        })
        return window
    }


    fun getLetterPaper(viewModel: BaseViewModel, success: (list: List<LetterPaperInfoDto>) -> Unit) {

        viewModel.request(getLetterPaper()) {
            success { success(it) }
        }
    }


    fun getLetterPaperByDef(
        viewModel: BaseViewModel,
        defPaperId: String,
        error: () -> Unit,
        success: (paper: LetterPaperInfoDto, def: Bitmap) -> Unit
    ) {

        // find yields the first paper whose id equals defPaperId, or null, which calls error
        // instead of downloading.
        viewModel.request(getLetterPaper().map { paperInfoDtos->
            paperInfoDtos.find { return@find it.letterPaperId==defPaperId }
        }){
            success {
                if(it==null)error() else downloadPic(viewModel,it,success)
            }
        }
    }

    fun downloadPic(
        viewModel: BaseViewModel,
        paper: LetterPaperInfoDto,
        success: (paper: LetterPaperInfoDto, def: Bitmap) -> Unit
    ) {

        // The downloaded file path is decoded into a Bitmap. flowOn runs both the download and the
        // decode on the IO dispatcher.
        viewModel.request(getModel().downloadFile(DownloadItem(paper.pic?:""))
            .map { filePath->
                @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                BitmapFactory.decodeFile(filePath)
            }.flowOn(Dispatchers.IO)) {
                success{ success(paper, it) }
            }
    }

    private fun getLetterPaper(): Flow<List<LetterPaperInfoDto>> {

        return getLetterPaperFromLocal()
            .flatMapConcat {
            if (it.isEmpty()) {
                getLetterPaperFromNet().onEach { paperInfoDtos ->
                    saveLetterPaper(paperInfoDtos)
                }
            } else flowOf(it)

        }

    }

    private fun getLetterPaperFromLocal(): Flow<List<LetterPaperInfoDto>> {
        // Emits a copy, so a caller's list is unaffected by a later clear or save.
        return if (letters.isEmpty()) flowOf(mutableListOf())
        else
            mutableListOf<LetterPaperInfoDto>().apply {
                addAll(letters)
            }.run {
                flowOf(this)

            }

    }

    private fun getLetterPaperFromNet(): Flow<List<LetterPaperInfoDto>> {
        return getModel().getAppConfig()
            .map {
                // A null letterPaperInfo gives an empty list, which is saved as an empty cache, so
                // the next call fetches again.
                it.letterPaperInfo?.filterTo(mutableListOf()) {
                    info -> info.type == 1 } ?: mutableListOf<LetterPaperInfoDto>()
            }
    }

    private fun saveLetterPaper(save: List<LetterPaperInfoDto>) {
        // Clearing first replaces the cache instead of appending, so repeated fetches never
        // duplicate entries.
        letters.clear()
        letters.addAll(save)
    }

}
