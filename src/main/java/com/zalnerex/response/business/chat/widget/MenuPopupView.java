/*
 * Popup window that shows menu items in a RecyclerView grid. The constructor inflates the layout,
 * sets the window options and the grid's column count, and then installs the content view. Callers
 * add the adapter and any item decorations afterwards through the public methods.
 * ItemClickListener is a callback type for taps on a view and its MenuItem.
 */
package com.zalnerex.response.business.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.business.chat.entity.MenuItem;

import java.util.List;

public class MenuPopupView extends PopupWindow {

  private View mRootView;
  private Context mViewContext;
  private List<MenuItem> menuItems;
  private RecyclerView rvMenuList;
  /**
   * The default of 4 is always replaced by the constructor's span argument before initRecyclerView
   * reads it.
   */
  private int spanCount = 4;

  public MenuPopupView(Context context, int span) {
    super(context);
    AppMethodBeat.i(11951);
    mViewContext = context;
    View contentView = LayoutInflater.from(context)
        .inflate(R.layout.layout_chat_msg_menu_list, null);
    rvMenuList = contentView.findViewById(R.id.rv_menu_list);

    spanCount = span;

    init();
    // Must run after spanCount is assigned above, because the GridLayoutManager takes its column
    // count here.
    initRecyclerView();

    setContentView(contentView);
    AppMethodBeat.o(11951);
  }

  public void init() {
    AppMethodBeat.i(11953);
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // The transparent background and setOutsideTouchable let a tap outside the popup dismiss it,
    // while setFocusable lets the popup take touch and key events.
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setFocusable(true);
    setOutsideTouchable(true);
    AppMethodBeat.o(11953);
  }

  private void initRecyclerView() {
    AppMethodBeat.i(11955);
    rvMenuList.setLayoutManager(new GridLayoutManager(mViewContext, spanCount));
    AppMethodBeat.o(11955);
  }

  /**
   * Ignores a null decoration, and each call adds another decoration on top of those already
   * added.
   */
  public void addRecyclerViewItemDecoration(RecyclerView.ItemDecoration decoration) {
    AppMethodBeat.i(11960);
    if (rvMenuList != null && decoration != null) {
      rvMenuList.addItemDecoration(decoration);
    }
    AppMethodBeat.o(11960);
  }

  public RecyclerView getRvMenuList() {
    return rvMenuList;
  }

  public void setMenuAdapter(MultiTypeAdapter adapter) {
    AppMethodBeat.i(11961);
    // Replaces any earlier adapter; the grid's items come only from this adapter.
    rvMenuList.setAdapter(adapter);
    AppMethodBeat.o(11961);
  }

  public interface ItemClickListener {
    void onClick(View view, MenuItem item);
  }
}
