/*
 * Shows a popup menu with a pointer arrow, built row by row from MenuInfo values. showDialog
 * places the window just under the drawable of an anchor ImageView and shows it, which runs
 * onCreate and sets viewGroup and ivArrow. It then posts an arrow margin change that waits for
 * layout, and rebuilds the rows. Each row's view tag holds its MenuInfo.tag, so one shared click
 * listener can tell which row was clicked.
 */
package com.zalnerex.response.contact.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sydalor.lib.utils.ScreenUtils
import com.zalnerex.response.R

/**
 * <pre>
 *     <p>Description：点击弹出的菜单弹框</p>
 * </pre>
 *
 */
class MenuDialog(context: Context, themeId: Int = R.style.type_dialog) : Dialog(context, themeId) {
    var viewGroup: LinearLayout? = null
    var ivArrow: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_contact_menu)
        viewGroup = findViewById(R.id.menu_layout)
        ivArrow = findViewById(R.id.iv_sjx)
    }

    /**
     * Clears old rows so repeated shows don't stack them. Dividers go only between rows, so three
     * items give row, divider, row, divider, row.
     */
    private fun setMenuInfos(menuInfos: List<MenuInfo>, clickListener: View.OnClickListener?) {
        viewGroup?.removeAllViews()
        menuInfos.forEachIndexed { index, menuInfo ->
            onBindMenuInfo(menuInfo).setOnClickListener(clickListener)
            if (index != menuInfos.size - 1) {
                onBindDivider()
            }
        }

    }

    private fun onBindDivider() {
        val divider = LayoutInflater.from(context).inflate(R.layout.item_pop_menu_divider, viewGroup, false)
        viewGroup?.addView(divider)
    }

    private fun onBindMenuInfo(menuInfo: MenuInfo): View {
        // Inflated without attaching, so the row is added by hand just below.
        val contentView = LayoutInflater.from(context).inflate(R.layout.item_pop_menu, viewGroup, false)
        val tvContent = contentView.findViewById<TextView>(com.yzy.http.R.id.tv_content)
        val ivLeft = contentView.findViewById<ImageView>(R.id.iv_left)
        tvContent.text = menuInfo.text
        // A resource id of 0 leaves the icon as the layout defines it.
        if (menuInfo.drawableLeftRes != 0) {
            ivLeft.setImageResource(menuInfo.drawableLeftRes)
        }
        contentView.tag = menuInfo.tag
        viewGroup?.addView(contentView)
        return contentView
    }

    /**
     * @param view view
     * @param menuInfos menuInfos
     * @param clickListener clickListener
     */
    fun showDialog(view: ImageView, menuInfos: List<MenuInfo>, clickListener: View.OnClickListener?) {

        val window = window
        val layoutParams = window?.attributes
        window?.setGravity(Gravity.LEFT or Gravity.TOP)
        // x is the anchor's horizontal center.
        layoutParams?.x = view.left + view.width / 2
        val draw = view.drawable
        // Worked example: view height 48 and drawable height 24 give (48-24)/2-8 = 4, so y =
        // bottom-4, which is 8px below the drawable's bottom edge.
        val solitHeight = (view.height - draw.intrinsicHeight) / 2 - 8

        layoutParams?.y = view.bottom - solitHeight
        window?.attributes = layoutParams
        setCanceledOnTouchOutside(true)
        show()

        // Align the arrow with the horizontal center of the anchor view
        ivArrow?.post {
            // Posted so the arrow has a measured width. Example: screen 1080, anchor left 900 and
            // width 100 (center 950), arrow width 20 give a margin of 1080-950-10 = 120.
            ivArrow?.let {
                var layoutParam = it.layoutParams as LinearLayout.LayoutParams

                layoutParam.rightMargin = ScreenUtils.getScreenWidth(context) - view.left - view.width / 2 - (ivArrow?.width ?: 0) / 2
                it.layoutParams = layoutParam
            }

        }
        window?.setDimAmount(0f)
        // Rows are built after show(), since viewGroup exists only once onCreate has run.
        setMenuInfos(menuInfos, clickListener)
    }

    companion object {
        const val BIND_STUDENT_TAG = 1
        const val REQUEST_FRIEND_TAG = 2
    }

    /**
     * tag is copied onto the row view; drawableLeftRes 0 means no icon is set.
     */
    class MenuInfo(val text: String, val drawableLeftRes: Int, val tag: Any)
}
