package com.xh.module.taskrewardpar.modules.addtask.listener;

import android.view.View;

/**
 * Callback for a click on a child view inside a list item.
 */
public interface OnChildViewClickListener {

    /**
     * 条目子控件点击事件监听
     *
     * @param view     点击的控件View
     * @param position 点击下标
     * @param obj      点击的数据Object
     */
    void onChildViewClick(View view, int position, Object obj);
}
