/*
 * Shows a generic popup menu that lists MenuItem entries in a vertical RecyclerView. Each row
 * shows getShowText, and tapping a row runs that item's onClick and then dismisses the popup.
 * Subclasses can swap the row layout, the divider and the row binding by overriding getItemLayout,
 * getItemDecoration and covertItem. MenuItemSimple is a ready-made item that wraps a name, a
 * selected flag and an optional click lambda, and of() builds a menu from a list of them.
 */
package com.xh.module.taskrewardpar.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BasePopupWindow
import com.xh.response.libcommon.extension.dp2px
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

open class MenuPopupWindow<T: MenuPopupWindow.MenuItem>(context: Context,val list: List<T>) : BasePopupWindow(context){

    /**
     * The default covertItem binds only getShowText. isSelect is left for subclasses to use in
     * their own binding.
     */
    interface MenuItem{
        fun getShowText():String
        fun isSelect():Boolean
        fun onClick()
    }
    companion object{
        fun of(context: Context,list: List<MenuItemSimple>) = MenuPopupWindow(context, list)
    }

    /**
     * When click is null, onClick does nothing, but a tap still dismisses the popup.
     */
    data class MenuItemSimple(val name:String,val selectVal:Boolean,val click:(()->Unit)? = null) : MenuItem{
        override fun getShowText(): String  = name

        override fun isSelect(): Boolean = selectVal

        override fun onClick() {
            click?.invoke()
        }

    }

    init {
        mLayoutId = R.layout.task_reward_par_pop_menu_1
    }

    @LayoutRes
    open fun getItemLayout():Int{
        return R.layout.task_reward_par_item_pop_menu_def
    }


    override fun onPopupWindowViewCreated(contentView: View) {
        super.onPopupWindowViewCreated(contentView)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)

        // The adapter gets a new mutable copy of list, so adapter changes do not alter the list
        // passed in.
        val menuAdapter = object : BaseQuickAdapter<T,BaseViewHolder>(getItemLayout(),list.toMutableList()){
            override fun convert(holder: BaseViewHolder, item: T) {
                covertItem(item,holder)
            }
        }

        val recyclerViewItemDecoration = getItemDecoration(context)

        // An override that returns null draws rows with no divider.
        recyclerViewItemDecoration?.let {
            recyclerView.addItemDecoration(it)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)

        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = menuAdapter

        menuAdapter.setOnItemClickListener{ adapter,_,position ->
            val item = (adapter.getItemOrNull(position) as? MenuItem)
            if (item == null) return@setOnItemClickListener
            item.onClick()
            dismiss()
        }
    }

    open fun getItemDecoration(context: Context):RecyclerView.ItemDecoration?{
        // The default divider is white at 0x33 alpha with an 8dp margin.
        return HorizontalDividerItemDecoration.Builder(context).color(Color.parseColor("#33FFFFFF"))
            .margin(dp2px(8f)).build()
    }

    /**
     * Sets only the tv_item text, so any custom row layout must contain that id.
     */
    open fun covertItem(item: T,helper:BaseViewHolder){
        helper.setText(R.id.tv_item,item.getShowText())
    }
}
