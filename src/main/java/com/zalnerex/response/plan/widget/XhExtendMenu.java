/*
 * Builds and shows a popup menu with a title row and one row per MenuBean, placed next to the last
 * touch point. A touch listener on the host view records the raw coordinates of each ACTION_DOWN.
 * items() rebuilds the rows and measures the menu. show() picks a quadrant from that point so the
 * menu stays on screen. setOnItemClickListener() must be called after items(), because it wires
 * only the rows that already exist.
 */
package com.zalnerex.response.plan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.app.ResponseApplication;
import com.zalnerex.response.plan.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class XhExtendMenu extends PopupWindow {

    /**
     * Gap in pixels between the touch point and the menu edge, 10dp converted by dip2px (30px at
     * density 3).
     */
    private final int VERTICAL_OFFSET;
    private final int DEFAULT_MENU_WIDTH;
    private final static int ANCHORED_GRAVITY = Gravity.START | Gravity.TOP;

    private View view;
    private ArrayList<MenuBean> menuItemList;
    private LinearLayout menuLayout;
    private int menuWidth, menuHeight;
    private int clickX, clickY;
    /**
     * Display size in pixels, read once at construction; show() compares the touch point against
     * its half width and full height.
     */
    private Point screenPoint;
    private OnItemClickListener onItemClickListener;
    private boolean defaultColor = true;

    public XhExtendMenu(Activity mContext) {
        this(mContext, mContext.findViewById(android.R.id.content));
    }

    /**
     * A non-null background plus outside-touchable and focusable settings let taps outside the
     * popup dismiss it. The host view's touch listener supplies the coordinates used by the
     * no-argument show().
     */
    public XhExtendMenu(Context context, View view) {
        super(context);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        view.setOnTouchListener(new MenuTouchListener());
        this.view = view;

        VERTICAL_OFFSET = dip2px(context, 10);
        DEFAULT_MENU_WIDTH = dip2px(context, 140);
        screenPoint = getScreenMetrics(context);
        menuItemList = new ArrayList<MenuBean>();
        menuLayout = new LinearLayout(context);
        menuLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        menuLayout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_extend_menu));
        menuLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 创建菜单项
     *
     * @param menuItems
     */
    public void items(ArrayList<MenuBean> menuItems) {
        items(DEFAULT_MENU_WIDTH, menuItems);
    }

    /**
     * 创建菜单项
     *
     * @param width
     * @param menuItems
     */
    public void items(int width, ArrayList<MenuBean> menuItems) {
        // Clearing before adding makes each items() call replace the previous menu rather than
        // append to it.
        this.menuItemList.clear();
        this.menuItemList.addAll(menuItems);
        generateLayout(width);
    }

    /**
     * 创建菜单项
     *
     * @param menuItems
     */
    public void items(List<MenuBean> menuItems) {
        this.menuItemList.clear();
        this.menuItemList.addAll(menuItems);
        generateLayout(DEFAULT_MENU_WIDTH);
    }

    /**
     * 创建菜单项
     *
     * @param menuItems
     * @param width
     */
    public void items(List<MenuBean> menuItems, int width) {
        this.menuItemList.clear();
        this.menuItemList.addAll(menuItems);
        generateLayout(width);
    }

    /**
     * The title row is always child 0, so item k of menuItemList sits at child k+1;
     * setOnItemClickListener relies on this offset.
     */
    private void generateLayout(int width) {
        menuLayout.removeAllViews();
        ConstraintLayout menuTitleLayout = (ConstraintLayout) LayoutInflater.from(ResponseApplication.mContext).inflate(R.layout.xh_extendmenu_layout_title, null);
        menuLayout.addView(menuTitleLayout);

        for (int i = 0; i < menuItemList.size(); i++) {
            ConstraintLayout menuItemLayout = (ConstraintLayout) LayoutInflater.from(ResponseApplication.mContext).inflate(R.layout.xh_extendmenu_layout, null);
            TextView tv_name = menuItemLayout.findViewById(R.id.tv_name);
            TextView tv_status = menuItemLayout.findViewById(R.id.tv_status);
            View line = menuItemLayout.findViewById(R.id.v_line);
            MenuBean bean = menuItemList.get(i);
            // Only the last item shows its divider line; every other row hides it with GONE so it
            // takes no space.
            if (i == menuItemList.size() - 1) line.setVisibility(View.VISIBLE);
            else line.setVisibility(View.GONE);
            tv_name.setText(bean.getName());
            // TextUtils.equals returns false for a null status, so only the exact string "1" shows
            // the completed label and anything else leaves it blank.
            tv_status.setText(TextUtils.equals("1",bean.getStatus()) ? "已完成" : "");
            menuLayout.addView(menuItemLayout);

        }



        // UNSPECIFIED specs let the layout report its natural size. That size becomes the popup
        // size and also feeds the placement maths in show().
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        menuLayout.measure(widthSpec, heightSpec);

        menuWidth = menuLayout.getMeasuredWidth();
        menuHeight = menuLayout.getMeasuredHeight();

        setContentView(menuLayout);
        setWidth(menuWidth);
        setHeight(menuHeight);

    }

    public void show(Point menuPoint) {
        clickX = menuPoint.x;
        clickY = menuPoint.y;
        show();
    }

    /**
     * Returns early when already visible, so repeated calls do not stack popups.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        // Below API 21 the background drawable is set again before showing, so the popup still has
        // a background for outside-touch dismissal.
        if (Build.VERSION.SDK_INT < 21) {
            setBackgroundDrawable(new BitmapDrawable());
        }
        // Left-half touches open the menu to the right of the point; right-half touches shift it
        // left by menuWidth. For example, on a 1080x1920 screen a touch at (900, 1800) with
        // menuHeight 400 takes the right branch because 900 > 540. Since 1800+400 ≥ 1920, it uses
        // bottom_right and shows the menu at y = 1800-400-offset.
        if (clickX <= screenPoint.x / 2) {
            if (clickY + menuHeight < screenPoint.y) {
                setAnimationStyle(R.style.Animation_top_left);
                showAtLocation(view, ANCHORED_GRAVITY, clickX, clickY + VERTICAL_OFFSET);
            } else {
                setAnimationStyle(R.style.Animation_bottom_left);
                showAtLocation(view, ANCHORED_GRAVITY, clickX, clickY - menuHeight - VERTICAL_OFFSET);
            }
        } else {
            if (clickY + menuHeight < screenPoint.y) {
                setAnimationStyle(R.style.Animation_top_right);
                showAtLocation(view, ANCHORED_GRAVITY, clickX - menuWidth, clickY + VERTICAL_OFFSET);
            } else {
                setAnimationStyle(R.style.Animation_bottom_right);
                showAtLocation(view, ANCHORED_GRAVITY, clickX - menuWidth, clickY - menuHeight - VERTICAL_OFFSET);
            }
        }
    }

    @Override
    public void setOnDismissListener(final OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    /**
     * Wires only rows that exist now, so calling items() afterwards drops these listeners. The
     * loop starts at 1 to skip the title, and index i maps to menuItemList entry i-1. Rows whose
     * inflated layout is not clickable get no listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (onItemClickListener != null) {
            for (int i = 1; i < menuLayout.getChildCount(); i++) {
                View menuItemLayout = menuLayout.getChildAt(i);
                if (menuItemLayout.isClickable())
                    menuItemLayout.setOnClickListener(new ItemOnClickListener(i, menuItemList.get(i - 1)));
            }
        }
    }

    /**
     * 菜单项单击时间回调
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, MenuBean menuBean);
    }

    /**
     * position holds the child index, so the first menu item reports 1, not 0.
     */
    class ItemOnClickListener implements View.OnClickListener {
        int position;
        MenuBean menuBean;

        public ItemOnClickListener(int position, MenuBean menuBean) {
            this.position = position;
            this.menuBean = menuBean;

        }

        @Override
        public void onClick(View view) {
            // The menu is dismissed before the callback runs, then the click is passed to the
            // analytics helper.
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(view, position, menuBean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    class MenuTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_DOWN updates the stored point. Returning false leaves the event to the
            // view's normal handling.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                clickX = (int) motionEvent.getRawX();
                clickY = (int) motionEvent.getRawY();
            }
            return false;
        }
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dipValue
     * @return
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 140dp at density 2.625 gives
        // 367.5+0.5, which is 368.
        return (int) (dipValue * scale + 0.5f);
    }

    public Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new Point(screenWidth, screenHeight);
    }

    public int getMenuItemListSize() {
        // Reports 0 when the list is null, otherwise the size of the list set by the last items()
        // call.
        return menuItemList == null ? 0 : menuItemList.size();
    }

    public void setDefaultColor(boolean defaultColor) {
        this.defaultColor = defaultColor;
    }
}
