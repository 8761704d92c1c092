/*
 * Handles paragraph tags while spanned text is built from a parsed HTML node tree. start adds
 * paragraph spacing through handleP, snapshots the text built so far and reads a text-align entry
 * from the inline style. end adds spacing again, takes a title from the text added since start,
 * and applies an AlignmentSpan from the recorded offset to the current end. The snapshot,
 * alignment and offset are per-instance state set by start and read by end, so start must run
 * before its matching end. When type equals TYPE_COMPLETION_STYLE, style parsing and the closing
 * spacing are skipped.
 */
package com.xh.basicliteracy.ptc.tag

import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AlignmentSpan
import android.util.Log
import com.oneday.text.listener.ITagHandlerConfig
import com.oneday.text.tag.TagHandler
import com.xh.basicliteracy.ptc.TagConstant
import org.jsoup.nodes.Node

class TagCustomP<Config : ITagHandlerConfig>     //定义一个样式的开关/必需的构造函数，将标记名称传递给Supper构造函数
(var type: Int) : TagHandler<Config>("p") {
    val TAG = "TagCustomP"

    //定义一个对齐变量
    private var mAlignment: Layout.Alignment? = null

    //保存Align标记的起始位置
    private var mAlignmentStart = 0

    var title:String?=null

    /**
     * 每次找到开始标记时都会调用
     *
     * @param text  当前spanned
     * @param node  找到的元素
     */
    override fun start(text: SpannableStringBuilder, node: Node) {
        handleP(text)

        // Taken after the leading spacing, so end can use its length as the offset where this
        // paragraph's own content begins.
        currentText= SpannableStringBuilder.valueOf(text.toString())

        //设置默认对齐
        mAlignment = null
        /*
         *获取CSS样式并检查文本对齐样式
         */
        val style = node.attr("style")
        if (!TextUtils.isEmpty(style)&&type!=TagConstant.TYPE_COMPLETION_STYLE) {
            // For "text-align: center; color:red;" this gives "text-align: center" and "
            // color:red"; empty pieces at the end are dropped.
            val children = style.split(";".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (child in children) {
                val index = child.indexOf(":") //获取键值分隔符的索引
                if (index == -1) continue  //如果是-1，则这对无效，请忽略此样式条目
                val key = child.substring(0, index) //获取键的名称示例。CSS的“Text-alignment”部分
                if (key.trim().equals("text-align", ignoreCase = true)) {  //如果是对齐系数

                    //通过+1获取合适的索引
                    val value = child.substring(index + 1)
                    val setting = value.trim() //去掉不需要的空格

                    //检查它介于哪个部分，并相应地设置对齐变量
                    if (setting.equals("center", ignoreCase = true)) {
                        mAlignment = Layout.Alignment.ALIGN_CENTER
                    } else if (setting.equals("right", ignoreCase = true)) {
                        //使用view.opposite表示右对齐
                        mAlignment = Layout.Alignment.ALIGN_OPPOSITE
                    } else if (setting.equals("left", ignoreCase = true)) {
                        mAlignment = Layout.Alignment.ALIGN_NORMAL
                    }

                    //如果我们没有文本且已定义对齐方式，只需处理br标记
                    if (text.isEmpty() && mAlignment != null) {
                        handleBr(text)
                    }

                    //对齐元素开头的记录要调整的长度
                    mAlignmentStart = text.length
                }
            }
        }//如果在标记中找到一些属性，则测试样式
    }

    /**
     * 为每个结束的结束标记调用
     *
     * @param text  当前spanned
     * @param node  找到的元素
     */
    override fun end(text: SpannableStringBuilder, node: Node) {
        //当段落结束时，我们希望确保段落在一行
        //添加期间，我们不影响其他空格内容。
        if (type != TagConstant.TYPE_COMPLETION_STYLE) {
            handleP(text)
        }
        //根据内容设置标题 超过 30 个字时取前 19 个字
        if(TextUtils.isEmpty(title)){
            try {
                // If start never ran, currentText is null and the resulting exception is caught
                // below, leaving the title unset.
                title = text.subSequence(currentText!!.length, text.length).toString().trim()
                if (title!!.length > 30) {
                    title = title!!.substring(0, 19)
                }
                Log.d(TAG, "end: sub文本： $title")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        if (mAlignment == null) {
            return
        }

        //为我们的跨度创建更改对齐的标记，并添加标记
        //开始标记和当前位置标记之间
        val aligmentSpan = AlignmentSpan.Standard(mAlignment!!)
        // EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge outside this alignment.
        text.setSpan(aligmentSpan, mAlignmentStart, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    var currentText:SpannableStringBuilder? = null


}
