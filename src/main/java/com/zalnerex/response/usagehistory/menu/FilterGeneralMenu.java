/*
 * Popup menu that lists FilterItem rows in a RecyclerView and opens beside the last touch point on
 * an anchor view. The constructor hooks a touch listener that records raw down coordinates,
 * initData builds the list and measures the content to fix the menu's width and height, and show()
 * then uses those sizes with the recorded point to pick one of four corners and an animation.
 * initData must run before show(), since it supplies the content view and the sizes; a selection
 * dismisses the menu and reports the item through OnItemSelectedListener.
 */
package com.zalnerex.response.usagehistory.menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.zalnerex.response.R;

import java.util.ArrayList;
import java.util.List;

public class FilterGeneralMenu extends PopupWindow {

    /**
     * Vertical offset in pixels between the click point and the menu.
     */
    private final int VERTICAL_OFFSET;

    /**
     * Source view, used as the anchor of the menu and to record the click position
     */
    private View view;
    private RecyclerView mRecyclerView;
    private int menuHeight;
    private int menuWidth;
    private static final int ANCHORED_GRAVITY = Gravity.TOP | Gravity.START;
    /**
     * Raw screen coordinates of the last touch down on the anchor, or the point passed to
     * show(Point).
     */
    private int clickX;
    private int clickY;
    private int popHeight;
    private final int MAX_HEIGHT=320;//高度超过7个显示，滚动。

    public FilterGeneralMenu(Context context, View view) {
        super(context);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        view.setOnTouchListener(new MenuTouchListener());
        this.view = view;
        // dip2px of 0 dp is (int)(0 + 0.5) = 0, so the menu sits right at the click point
        // vertically.
        VERTICAL_OFFSET = dip2px(context, 0f);
        screenPoint = getScreenMetrics(context);
        popHeight=LinearLayout.LayoutParams.WRAP_CONTENT;
    }
    private OnItemSelectedListener mOnItemSelectedListener;
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }


    private Point screenPoint;
    class MenuTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                clickX = (int) event.getRawX();
                clickY = (int) event.getRawY();
            }
            // Returning false leaves the touch unconsumed, so the anchor still gets its normal
            // click and scroll handling.
            return false;
        }
    }

    private Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new Point(screenWidth, screenHeight);
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Show the menu at a specified position in screen
     *
     * @param point
     *            the position which the menu pops out
     */
    public void show(Point point) {
        this.clickX = point.x;
        this.clickY = point.y;
        show();
    }

    /**
     * Show the menu at the last clicked point
     */
    public void show() {
        // A call while already showing is ignored, so the menu is not moved to a new point.
        if (isShowing()) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundDrawable(new BitmapDrawable());
        }
        // Left-half touches put the menu's left edge at the touch, right-half touches its right
        // edge; it opens downward only if it fits above the bottom. Example on a 1080 by 1920
        // screen with a 200 pixel menu: a touch at (800, 1800) is on the right and 2000 is not
        // below 1920, so the menu is placed with its top at 1600.
        if (clickX <= screenPoint.x / 2) {// 触摸点为左半屏
            if (clickY + menuHeight < screenPoint.y) {// 绘制方向往下
                setAnimationStyle(R.style.Animation_top_left);
                showAtLocation(view, ANCHORED_GRAVITY, clickX, clickY + VERTICAL_OFFSET);
            } else {// 绘制方向往上
                setAnimationStyle(R.style.Animation_bottom_left);
                showAtLocation(view, ANCHORED_GRAVITY, clickX, clickY - menuHeight - VERTICAL_OFFSET);
            }
        } else {// 触摸点为右半屏
            if (clickY + menuHeight < screenPoint.y) {// 绘制方向往下
                setAnimationStyle(R.style.Animation_top_right);
                showAtLocation(view, ANCHORED_GRAVITY, clickX - menuWidth, clickY + VERTICAL_OFFSET);
            } else {// 绘制方向往上
                setAnimationStyle(R.style.Animation_bottom_right);
                showAtLocation(view, ANCHORED_GRAVITY, clickX - menuWidth, clickY - menuHeight - VERTICAL_OFFSET);
            }
        }
    }
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }
    /**
     * @param list 目标对象列表
     * @param defaultPosition 默认定位的位置
     */
    public void initData(final ArrayList<FilterItem> list, int defaultPosition) {
        // Inflates with the application context, not the one passed to the constructor.
        LayoutInflater inflater = (LayoutInflater) XhBaseApplication.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_window_layout, null);
        mRecyclerView = contentView.findViewById(R.id.popup_window_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(XhBaseApplication.mContext,
                LinearLayout.VERTICAL, false));

        setContentView(contentView);

        // Seven or more items cap the list at MAX_HEIGHT so it scrolls; fewer let it wrap its
        // content. The casts need the list's parent in the layout to be a LinearLayout.
        if (list.size() >= 7) {
            popHeight=MAX_HEIGHT;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            // MAX_HEIGHT goes straight into params.height, so it is 320 pixels, not dp.
            params.height = popHeight;
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            mRecyclerView.setLayoutParams(params);
        } else {
            /**
             * 单项高度40 另加底部40
             */
            popHeight=list.size()*40+40;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            mRecyclerView.setLayoutParams(params);
        }

        // The overridden setOnDismissListener only forwards, so a listener set by a caller after
        // initData replaces this one and onDialogDismiss stops being called.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mOnItemSelectedListener != null){
                    mOnItemSelectedListener.onDialogDismiss();
                }
            }
        });
        LimitAdapter limitAdapter = new LimitAdapter(list,defaultPosition);
        limitAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter position indexes the same list the adapter was built with.
            FilterItem filterItem = list.get(position);
            dismiss();
            if (null != mOnItemSelectedListener) {
                mOnItemSelectedListener.itemSelected(position, filterItem);
            }
        });
        mRecyclerView.setAdapter(limitAdapter);
        //定位默认位置
        mRecyclerView.scrollToPosition(defaultPosition);

        // 设置PopupWindow的宽度
        this.setWidth((int) XhBaseApplication.mContext.getResources()
                .getDimension(R.dimen.dp_88));
        // 设置PopupWindow是否获取焦点
        this.setFocusable(false);
        // 设置PopupWindow是否能响应外部点击事件
        this.setOutsideTouchable(true);
        // 设置PopupWindow的背景
        this.setBackgroundDrawable(new ColorDrawable());
        // 测量内容的宽高并设置PopupWindow显示的内容
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
        menuWidth = contentView.getMeasuredWidth();
        menuHeight = contentView.getMeasuredHeight();
        this.setContentView(contentView);
        this.setWidth(menuWidth);
        this.setHeight(menuHeight);
    }

    public static class LimitAdapter extends  BaseQuickAdapter<FilterItem,BaseViewHolder> {
        private int defaultPosition;

        public LimitAdapter(List<FilterItem> data,int defaultPositon) {
            super(R.layout.xhgeneral_menu_item, data);
            this.defaultPosition = defaultPositon;
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {
            TextView textView = helper.getView(R.id.popup_window_item_selection_tv);
            textView.setText(item.getContent());
            View splitView = helper.getView(R.id.v_split);
            // The position comes from the item's place in the data; when it is the last index the
            // divider is hidden, for example index 2 of three items.
            int itemPositon = getItemPosition(item);
            // 最后一项不显示分割线
            if (itemPositon == getData().size() - 1) {
                splitView.setVisibility(View.GONE);
            }else {
                splitView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Callback for the menu: itemSelected gets the clicked position and item, and onDialogDismiss
     * runs from the dismiss listener set in initData.
     */
    public interface OnItemSelectedListener {
        public void itemSelected(int itemPosition, FilterItem genertalItem);

        //消失时的调用
        public void onDialogDismiss();
    }

    //子项点击监听
    public interface OnItemClickListener {
        void onClick(View parent, int pos);
    }

}
