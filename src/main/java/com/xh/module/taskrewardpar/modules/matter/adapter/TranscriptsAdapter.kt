/*
 * Binds each level result into one list row, choosing which views to show by question type and
 * input mode. convert sends each item down one of five branches (recitation, fill-in-blank,
 * character dictation or choice, segmentation, and a plain default). Each branch uses the private
 * helpers to build styled text, switch between the normal and dictation view groups, and show or
 * hide the right answer. State set through setResult is shared by every row, so call it before the
 * list is bound or refreshed. Set click to receive taps on either voice icon.
 */
package com.xh.module.taskrewardpar.modules.matter.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.oneday.text.PowerTextCore
import com.oneday.text.span.TextSpan
import com.xh.basicliteracy.ptc.TagConstant
import com.xh.basicliteracy.ptc.TagHandlerCustomFactory
import com.xh.basicliteracy.ptc.tag.TagCustomBuilder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.matter.bean.BarrierResult
import com.xh.module.taskrewardpar.widget.OneChineseResultItemLayout
import com.xh.module.taskrewardpar.widget.ptc.SectionClickHolder
import com.xh.module.taskrewardpar.widget.ptc.span.SubSectionSpan
import com.xh.module.taskrewardstu.utils.AudioPlayerAnimHelper
import com.xh.module.taskrewardstu.widget.ptc.HandWriteTextInputView
import com.xh.module.taskrewardstu.widget.ptc.QuestionType
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.visible
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.provider.utils.JsonUtil

/**
 * 关卡结果适配器
 */
class TranscriptsAdapter :
    BaseQuickAdapter<BarrierResult, BaseViewHolder>(R.layout.task_reward_par_item_barrier_result) {

    /**
     * Only the value 0 turns on right-answer rows, explanation text and the correct segmentation;
     * any other value, including null, hides them in every branch that reads it.
     */
    private var result: Int? = 0
    /**
     * Read only by the recitation branch: 1 selects the reading label, and any other value,
     * including null, selects the recitation label.
     */
    private var type:Int? = 0

    /**
     * Stores the values only and does not refresh, so rows already bound keep their old look until
     * they are rebound.
     */
    fun setResult(result: Int?, type: Int?) {
        this.result = result
        this.type = type
    }

    /**
     * Rows are recycled, so every branch sets the visibility of each view it uses instead of
     * relying on layout defaults. The shared steps after the branches must run after them, because
     * hideOrShowChineseDictateLayout can make explanation and divider views visible and those
     * steps narrow that.
     */
    override fun convert(helper: BaseViewHolder, data: BarrierResult) {
        if (data.questionType == QuestionType.SUBJECT_COMPLETION_OBJ && data.inputType == 0) {
            //背听
            helper.getView<HandWriteTextInputView>(R.id.tv_content).visibility = View.GONE
            // The recitation row hides tv_content and uses tv_myanswer as a label, with the score
            // and voice icon beside it.
            helper.getView<TextView>(R.id.tv_myanswer).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_myanswer).includeFontPadding = false
            helper.getView<TextView>(R.id.tv_myanswer).text =if(type==1) "朗读" else "背诵"
            helper.getView<ImageView>(R.id.iv_voice).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_score).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_score).text = "${data.score}"
            hideOrShowChineseDictateLayout(helper, false)
            showRightAnswer(false, helper, "")
        } else if (data.questionType == QuestionType.SUBJECT_COMPLETION_OBJ && data.inputType == 2) {
            //填空题
            helper.getView<HandWriteTextInputView>(R.id.tv_content).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_myanswer).visibility = View.VISIBLE
            setCompletionContent(data.answerList, helper, data.content)
            // Strips brackets and double quotes so a stored array reads as a plain list, for
            // example ["a","b"] becomes a,b. This branch requires myAnswer to be non-null.
            val myAnswer = data.myAnswer!!.replace("[", "").replace("]", "").replace("\"","")
            helper.getView<TextView>(R.id.tv_myanswer).text = "【我的答案】 $myAnswer"
            helper.getView<ImageView>(R.id.iv_voice).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_score).visibility = View.GONE
            hideOrShowChineseDictateLayout(helper, false)
            if (!data.answerList.isNullOrEmpty()) {
                // The answer list is serialized and stripped the same way, so a list serialized as
                // ["x","y"] is shown as x,y.
                val answerStringList =
                    JsonUtil.objToJson(data.answerList)?.replace("[", "")?.replace("]", "")?.replace("\"","")
                // Both a non-empty list and result 0 are needed before the right answer appears.
                showRightAnswer(result == 0, helper, answerStringList)
            } else {
                showRightAnswer(false, helper, "")
            }
        } else if (data.questionType == QuestionType.TEXT_DICTATION || data.questionType == QuestionType.TEXT_CHOICE) {
            //文字听写
            hideOrShowChineseDictateLayout(helper, true)
            helper.getView<TextView>(R.id.tv_score2).text = data.myAnswer
            // Clears views left by an earlier item bound to this recycled holder, so characters
            // don't pile up across binds.
            helper.getView<LinearLayout>(R.id.ll_chinese_dictate).removeAllViews()
            data.pinyinAndWenZi?.forEach { pinyinAndWenZi ->
                val oneChineseResultItemLayout = OneChineseResultItemLayout(context)
                // Each pinyin and character pair gets a fixed dp_28 wide cell, followed by a dp_2
                // wide empty View as a spacer, so n pairs add 2n children.
                oneChineseResultItemLayout.layoutParams = LinearLayout.LayoutParams(
                    helper.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_28),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                oneChineseResultItemLayout.setContentText(pinyinAndWenZi.first, pinyinAndWenZi.second)
                helper.getView<LinearLayout>(R.id.ll_chinese_dictate)
                    .addView(oneChineseResultItemLayout)
                val view = View(context)
                view.layoutParams = LinearLayout.LayoutParams(
                    helper.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_2),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                helper.getView<LinearLayout>(R.id.ll_chinese_dictate)
                    .addView(view)
            }
            // The second voice icon appears only when the item has an audio url.
            if (data.url.isNullOrEmpty()) {
                helper.getView<View>(R.id.iv_voice2).gone()
            } else {
                helper.getView<View>(R.id.iv_voice2).visible()
            }
            showRightAnswer(false, helper, "")
        } else if (data.questionType == QuestionType.SUBJECT_SUBSECTION) {
            //分段
            helper.getView<HandWriteTextInputView>(R.id.tv_content).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_myanswer).visibility = View.VISIBLE
            // The correct split points are drawn in the lighter 60% colour and shown only when
            // result is 0; otherwise the unsplit text is shown.
            val showContent = getShowContent(data.realShowContent ?: "", data.subsectionIndexList,
                ContextCompat.getColor(helper.itemView.context, R.color.libcommon_color_60_000000))
            helper.getView<HandWriteTextInputView>(R.id.tv_content).text= if(result == 0) showContent else data.realShowContent
            // The student's split points use the darker 80% colour. Inserting the prefix at index
            // 0 moves the existing spans right along with the text, so they stay on the same
            // characters.
            val inputContent = getShowContent(data.realShowContent ?: "", data.stuSubsectionIndexList,
                ContextCompat.getColor(helper.itemView.context, R.color.libcommon_color_80_000000)).insert(0,"【我的答案】 ")
            helper.getView<TextView>(R.id.tv_myanswer).text = inputContent
            helper.getView<ImageView>(R.id.iv_voice).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_score).visibility = View.GONE
            hideOrShowChineseDictateLayout(helper, false)
            showRightAnswer(false, helper, "")
        } else {
            helper.getView<HandWriteTextInputView>(R.id.tv_content).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_myanswer).visibility = View.VISIBLE
            helper.getView<HandWriteTextInputView>(R.id.tv_content).text = data.realShowContent
            helper.getView<TextView>(R.id.tv_myanswer).text = "【我的答案】 " + (data.myAnswer ?: "")
            helper.getView<ImageView>(R.id.iv_voice).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_score).visibility = View.GONE
            hideOrShowChineseDictateLayout(helper, false)
            // The default branch shows the stored rightAnswer string as is, again only when result
            // is 0.
            showRightAnswer(result == 0, helper, data.rightAnswer)
        }
        // Level numbers start at 1, so the row at position 0 reads as level 1.
        helper.getView<TextView>(R.id.tv_index).text = "第 ${helper.layoutPosition + 1} 关"
        helper.getView<TextView>(R.id.tv_explain).text = data.explainContent ?: ""
        helper.getView<TextView>(R.id.tv_explain2).text = data.explainContent ?: ""
        // Runs after the branch has set explanation visibility, so an empty explanation is always
        // hidden even if result is 0.
        if (data.explainContent.isNullOrEmpty()) {
            helper.getView<TextView>(R.id.tv_explain).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_explain2).visibility = View.GONE
        }
        // Dictation and choice rows use the second icon and divider set, matching the views made
        // visible in hideOrShowChineseDictateLayout.
        if (data.questionType == QuestionType.TEXT_DICTATION || data.questionType == QuestionType.TEXT_CHOICE) {
            helper.getView<ImageView>(R.id.iv_score2)
                .setImageResource(if (data.isRight == true) R.mipmap.task_reward_par_ic_24_dui else R.mipmap.task_reward_par_ic_24_cuo)
            // The last row's divider becomes INVISIBLE rather than GONE, so it keeps its space;
            // with 5 items, position 4 hides it.
            helper.getView<View>(R.id.v_split2).visibility =
                if (helper.layoutPosition == this.data.size - 1) View.INVISIBLE else View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.iv_score)
                .setImageResource(if (data.isRight == true) R.mipmap.task_reward_par_ic_24_dui else R.mipmap.task_reward_par_ic_24_cuo)
            helper.getView<View>(R.id.v_split).visibility =
                if (helper.layoutPosition == this.data.size - 1) View.INVISIBLE else View.VISIBLE
        }
        // Both icons get the same status, because each row shows only one of them and either may
        // be the visible one.
        setVoiceStatus(helper.getView(R.id.iv_voice), data.playStatus)
        setVoiceStatus(helper.getView(R.id.iv_voice2), data.playStatus)
        // Both icons pass the item and the tapped ImageView to click, so the listener can animate
        // the icon that was tapped.
        helper.getView<View>(R.id.iv_voice).shakeClickNoMsg {
            click?.invoke(data, it as ImageView)
        }
        helper.getView<View>(R.id.iv_voice2).shakeClickNoMsg {
            click?.invoke(data, it as ImageView)
        }
    }

    /**
     * 显示内容，在分段位置插入分隔符
     */
    private fun getShowContent(
        realShowContent: String,
        subsectionIndexList: List<Int>?,
        color: Int
    ): SpannableStringBuilder {
        // Builds the text character by character. A character whose index is in
        // subsectionIndexList gets a TextSpan and is followed by a separator carrying a
        // SubSectionSpan. Every other character is followed by a space, unless it is the last one.
        // For "abc" with list [0], the result is a, separator, b, space, c. A null list returns
        // the text unchanged with no spaces, while an empty list spaces out every character.
        val inputContent = SpannableStringBuilder()
        val lastIndex = realShowContent.length - 1
        if (subsectionIndexList == null) {
            inputContent.append(realShowContent)
        } else {
            for (index in realShowContent.indices) {
                val char = realShowContent[index]
                // contains is a linear scan, so the cost grows with text length times list length.
                if (subsectionIndexList.contains(index)) {
                    val startIndex = inputContent.length
                    inputContent.append(char)
                    inputContent.setSpan(
                        TextSpan(DensityUtil.sp2px(14f), color),
                        startIndex,
                        inputContent.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val subSectionSpanStart = inputContent.length
                    inputContent.append(TagConstant.SECTION_SEPARATOR_RESULT)
                    // The holder marks the split as checked, green and not changeable, so the
                    // separator is drawn for display only.
                    val sectionClickHolder = SectionClickHolder()
                    sectionClickHolder.isCanChange = false
                    sectionClickHolder.sectionIndex = index
                    sectionClickHolder.sectionStatus=TagConstant.SectionImgStatus.SECTION_CHECKED
                    sectionClickHolder.color = TagConstant.PenColor.GREEN
                    inputContent.setSpan(
                        SubSectionSpan(DensityUtil.sp2px(14f), sectionClickHolder, null),
                        subSectionSpanStart,
                        inputContent.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    inputContent.append(char)
                    if (index < lastIndex) {
                        inputContent.append(" ")
                    }
                }
            }
        }
        return inputContent
    }

    private fun setVoiceStatus(ivVoice: ImageView?, playStatus: Int) {
        // Status values are compared against enum ordinals. NORMAL shows the animation parked on
        // frame 0 without starting it, PAUSE shows a static icon, and PLAYING restarts the
        // animation from frame 0. Any other value leaves the current image in place.
        if (playStatus == AudioPlayerAnimHelper.PlayStatus.NORMAL.ordinal) {
            ivVoice?.setImageResource(R.drawable.task_reward_par_audio_play_anim)
            (ivVoice?.drawable as AnimationDrawable).selectDrawable(0)
        } else if (playStatus == AudioPlayerAnimHelper.PlayStatus.PAUSE.ordinal) {
            //静止
            ivVoice?.setImageResource(R.mipmap.task_reward_par_ic_32_voice_zan)
        } else if (playStatus == AudioPlayerAnimHelper.PlayStatus.PLAYING.ordinal) {
            // The animation is reset to frame 0 before start, so each rebind while playing begins
            // from the first frame.
            ivVoice?.setImageResource(R.drawable.task_reward_par_audio_play_anim)
            val animationDrawable = (ivVoice?.drawable as AnimationDrawable)
            animationDrawable.selectDrawable(0)
            animationDrawable.start()
        }
    }

    /**
     * 隐藏或显示拼音默写
     */
    private fun hideOrShowChineseDictateLayout(helper: BaseViewHolder, isShow: Boolean) {
        // Switches the row between the dictation view group and the normal group, hiding every
        // view of the other group. Each group has its own explanation view, and that view is
        // visible only when result is 0; convert may still hide it later.
        if (isShow) {
            helper.getView<HandWriteTextInputView>(R.id.tv_content).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_myanswer).visibility = View.GONE
            helper.getView<ImageView>(R.id.iv_voice).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_score).visibility = View.GONE
            helper.getView<ImageView>(R.id.iv_score).visibility = View.GONE
            helper.getView<View>(R.id.v_split).visibility = View.GONE
            helper.getView<ConstraintLayout>(R.id.fl_chinese_dictate).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.iv_score2).visibility = View.VISIBLE
            helper.getView<View>(R.id.v_split2).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_explain).visibility = View.GONE
            if (result != 0) {
                helper.getView<TextView>(R.id.tv_explain2).visibility = View.GONE
            } else {
                helper.getView<TextView>(R.id.tv_explain2).visibility = View.VISIBLE
            }
        } else {
            helper.getView<ConstraintLayout>(R.id.fl_chinese_dictate).visibility = View.GONE
            helper.getView<ImageView>(R.id.iv_score2).visibility = View.GONE
            helper.getView<ImageView>(R.id.iv_score).visibility = View.VISIBLE
            helper.getView<View>(R.id.v_split2).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_explain2).visibility = View.GONE
            if (result != 0) {
                helper.getView<TextView>(R.id.tv_explain).visibility = View.GONE
            } else {
                helper.getView<TextView>(R.id.tv_explain).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置补全内容
     */
    private fun setCompletionContent(
        answerStringList: List<String>?,
        helper: BaseViewHolder,
        content: String?
    ) {
        // The same colour is passed for both colour arguments of the builder.
        val color = ContextCompat.getColor(helper.itemView.context, R.color.libcommon_color_60_000000)
        val tagCustomBuilder = TagCustomBuilder(
            color, color,
            DensityUtil.sp2px(14f),
            helper.getView<HandWriteTextInputView>(R.id.tv_content).width,
            TagHandlerCustomFactory(TagConstant.TYPE_COMPLETION_STYLE)
        )
        // A null answer list becomes an empty list, and clicks are turned off, so the blanks are
        // shown read-only.
        tagCustomBuilder.setAnswerList(answerStringList ?: ArrayList())
        tagCustomBuilder.setEnableClick(false)
        tagCustomBuilder.addTargetView(helper.getView(R.id.tv_content))
        // Requires content to be non-null. The parsed body is filtered through the builder, which
        // writes the result into the target view added above.
        PowerTextCore.initBodyElement(content!!).filter(tagCustomBuilder)
    }

    /**
     * 显示正确答案
     */
    private fun showRightAnswer(isShow: Boolean, helper: BaseViewHolder, answer: String?) {
        // The row shows only when isShow is true and the answer is non-empty. Otherwise the old
        // text stays in the view, but the view is hidden.
        helper.getView<TextView>(R.id.tv_right_answer).visibility =
            if (isShow && !answer.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (isShow && !answer.isNullOrEmpty()) {
            helper.getView<TextView>(R.id.tv_right_answer).text = "【正确答案】 $answer"
        }
    }

    /**
     * Set by the owner of the adapter. It stays null until set, in which case taps on the voice
     * icons do nothing.
     */
    var click: ((BarrierResult, ImageView) -> Unit)? = null
}
