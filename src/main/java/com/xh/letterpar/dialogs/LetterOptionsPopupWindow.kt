/*
 * Shows a dropdown popup listing options in a vertical RecyclerView, where tapping a row selects
 * it or, if it is already selected, clears the selection. init inflates the layout, builds the
 * adapter with an optional initial selection, wires the click listener and configures the popup to
 * wrap its content and close on outside touch. init must run before the popup is shown, because it
 * sets the content view. On a tap, the row holder updates the adapter's selectedPosition, rebinds
 * all rows and then reports either the position and its option or -1 and null.
 */
package com.xh.letterpar.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xh.letterpar.R
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.inflate
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.visible

/**
 * 信件操作弹窗
 */
class LetterOptionsPopupWindow : PopupWindow() {
    /**
     * Stays null when init got a null or empty list, so listener forwarding and
     * notifyDataSetChanged then do nothing.
     */
    private var mAdapter: OptionsAdapter? = null

    /**
     * May be set before or after init; the adapter created in init receives a listener assigned
     * earlier.
     */
    var onItemClickListener : ((Int, OptionData?)->Unit)? = null
        set(value) {
            field = value
            mAdapter?.onItemClickListener = value
        }

    /**
     * initialSelectedPosition marks the row highlighted on first bind; null, or a value outside
     * the list, highlights none.
     */
    fun init(ctx: Context, dataList: List<OptionData>?, initialSelectedPosition: Int? = null, maxDisplayItems: Int? = null, minWidth: Int? = null) {
        val conView = LayoutInflater.from(ctx).inflate(R.layout.letterpar_layout_options_popup_window, null)
        val recyclerOptions = conView.findViewById<RecyclerView>(R.id.recycler_options)

        recyclerOptions.layoutManager = LinearLayoutManager(ctx)

        // With no options, the recycler has no adapter and the popup opens with an empty list.
        if (dataList != null && dataList.isNotEmpty()) {
            mAdapter = OptionsAdapter(initialSelectedPosition, dataList)
            mAdapter?.onItemClickListener = onItemClickListener
            recyclerOptions.adapter = mAdapter
        }

        contentView = conView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable is set so the popup's own layout background shows through
        // unchanged.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.letterpar_pop_add
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
    }

    private fun fixWidth(
        minWidth: Int?,
        recycler: RecyclerView,
        dataList: List<OptionData>?
    ) {
        var maxWidthText = ""
        dataList?.forEach {
            if (it.optionName.length > maxWidthText.length) {
                maxWidthText = it.optionName
            }
        }
        val defaultMinWidth = recycler.context.resources.getDimension(R.dimen.dp_150).toInt()
        recycler.minimumWidth = minWidth ?: defaultMinWidth
    }

    /**
     * Rebinds every row from the adapter's current list and selection.
     */
    fun notifyDataSetChanged(){
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * selectedPosition changes on each tap and becomes -1 after a deselect, which matches no row.
     */
    class OptionsAdapter(var selectedPosition: Int?, val dataList: List<OptionData>) :
        RecyclerView.Adapter<OptionsAdapter.ItemDataHolder>() {

        var onItemClickListener : ((Int, OptionData?)->Unit)? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemDataHolder {
            val itemView =
                parent.inflate(parent.context, R.layout.letterpar_options_item_layout)
            return ItemDataHolder(itemView)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ItemDataHolder, position: Int) {
            holder.bindOptionsData(position, dataList[position])
        }

        /**
         * Inner, so the click handler can read the adapter's list, selection and listener and
         * trigger a rebind.
         */
        inner class ItemDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val llOptionsItem = itemView.findViewById<LinearLayout>(R.id.llOptionsItem)
            private val ivOptionsIcon = itemView.findViewById<ImageView>(R.id.ivOptionsIcon)
            val tvOptionsItem = itemView.findViewById<TextView>(R.id.tvOptionsItem)
            private val viewBottomLine = itemView.findViewById<View>(R.id.viewBottomLine)

            init {
                llOptionsItem.shakeClickNoMsg {
                    var position: Int
                    var optionData: OptionData? = null
                    // The text view's selected state marks the current row, so tapping that row
                    // again clears the selection.
                    if (tvOptionsItem.isSelected) {
                        //取消操作
                        position = -1
                    } else {
                        position = bindingAdapterPosition
                        optionData = dataList[position]
                    }
                    selectedPosition = position
                    // Rebinds all rows so the previously selected row loses its highlight; the
                    // listener runs after this, seeing the refreshed state.
                    notifyDataSetChanged()
                    onItemClickListener?.invoke(position, optionData)
                }
            }

            fun bindOptionsData(position: Int, data: OptionData) {
                ivOptionsIcon.setImageResource(data.optionIconResId)
                tvOptionsItem.text = data.optionName

                // Example: with selectedPosition 2, only row 2 is marked; null or -1 marks none.
                tvOptionsItem.isSelected = selectedPosition != null && position == selectedPosition
                // Hides the divider under the last row only, e.g. position 2 of 3 items; both
                // branches are needed because holders are reused.
                if (position == itemCount -1){
                    viewBottomLine.gone()
                }else{
                    viewBottomLine.visible()
                }
            }

        }
    }
}
