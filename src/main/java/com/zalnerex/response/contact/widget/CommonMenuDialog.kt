/*
 * Shows a list popup under an anchor view, with rows drawn by a MultiTypeAdapter. onCreate
 * inflates the layout, finds the list and its frame, and attaches the adapter. showDialog places
 * the window at the anchor's left and bottom edges and shows it, then registers the item binder
 * and swaps in the new items. Because onCreate runs on the first show(), rvContent and menuLayout
 * stay null until then, which is why showDialog touches them only after show().
 */
package com.zalnerex.response.contact.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.xh.response.libcommon.widget.SizeFrameLayout
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder

/**
 * <pre>
 *     <p>Description：点击弹出的列表菜单弹框</p>
 * </pre>
 *
 */
class CommonMenuDialog(context: Context, themeId: Int = R.style.type_dialog) : Dialog(context, themeId) {
    /**
     * Created on first read of adapter, which onCreate performs; the same instance then serves
     * every later showDialog call.
     */
    private val adapterDelegate = lazy { MultiTypeAdapter() }
    val adapter: MultiTypeAdapter
        get() = adapterDelegate.value
    var rvContent: RecyclerView? = null
    var menuLayout: SizeFrameLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_contact_common_menu)
        menuLayout = findViewById(R.id.menu_layout)
        rvContent = findViewById(R.id.rv_contentID)
        rvContent?.layoutManager = LinearLayoutManager(context)
        rvContent?.adapter = adapter
    }

    /**
     * Shows the dialog below the given view and fills the list with the given items.
     *
     * @param view view the dialog is anchored to
     * @param showArrow showArrow
     * @param list items to show
     * @param baseItemBinder binder for the items
     * @param height height
     */
    inline fun <reified T : Any> showDialog(view: View, showArrow: Boolean, list: List<T>, baseItemBinder: ItemViewBinder<T, BaseHolder>, height: Int) {

        val window = window
        val layoutParams = window?.attributes
        window?.setGravity(Gravity.LEFT or Gravity.TOP)

        // With LEFT|TOP gravity these act as offsets from the top-left, taken from the anchor's
        // edges within its parent.
        layoutParams?.x = view.left
        layoutParams?.y = view.bottom
        window?.attributes = layoutParams
        setCanceledOnTouchOutside(true)
        // On first call this triggers onCreate, so menuLayout is set before the next line reads
        // it.
        show()
        menuLayout?.changeMaxHeight(DensityUtil.dp2px(330f))
        // T::class.java needs the reified type, which is why the method is inline; the binder is
        // registered again on each call.
        adapter.register(T::class.java, baseItemBinder)
        adapter.items = list
        adapter.notifyDataSetChanged()
        // Zero dim leaves the content behind the popup undarkened.
        window?.setDimAmount(0f)
    }

    companion object {
        const val BIND_STUDENT_TAG = 1
        const val REQUEST_FRIEND_TAG = 2
    }
}
