/*
 * Pager adapter that shows a list of images, each in a zoomable SubsamplingScaleImageView inside
 * its own FrameLayout page. instantiateItem has Glide fetch a remote or local source into a file
 * and feeds that file's path to the view. A failed load or an empty URL shows the pic_error
 * drawable instead. Tapping a loaded image calls OnItemSelected.onClick. A long press opens
 * ImageOpWindow, whose save action calls OnItemSelected.save with that page's item.
 */
package com.zalnerex.response.business.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.zalnerex.response.R;
import com.zalnerex.response.business.chat.widget.ImageOpWindow;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
  private static final String TAG = "ViewPagerAdapter";

  /**
   * One MATCH_PARENT params object, reused for every image view added to a page.
   */
  private FrameLayout.LayoutParams mParams;
  private Context mContext;
  /**
   * Screen width and height are captured from the display metrics once, at construction.
   */
  private int mWidthPixels;
  private int mHeightPixels;

  /**
   * May be null, and getCount then reports zero pages.
   */
  private List<ImageItem> views;
  private OnItemSelected onItemSelected;

  public ViewPagerAdapter(Context context, List<ImageItem> views, OnItemSelected onItemSelected) {
    AppMethodBeat.i(11927);
    mParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mContext = context;
    this.views = views;
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    mWidthPixels = dm.widthPixels;
    mHeightPixels = dm.heightPixels;
    this.onItemSelected = onItemSelected;
    AppMethodBeat.o(11927);
  }

  @Override
  public int getCount() {
    AppMethodBeat.i(11930);
    if (views != null) {
      int size = views.size();
      AppMethodBeat.o(11930);
      return size;
    }
    AppMethodBeat.o(11930);
    return 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page FrameLayout itself as the key, so identity comparison is
    // enough.
    return view == object;
  }

  @Override
  public Object instantiateItem(final ViewGroup container, int position) {
    AppMethodBeat.i(11935);
    // Out of range or with no list, the exception object is returned as the page key instead of
    // being thrown, and no view is added to the container.
    if ((views == null) || (position >= views.size())) {
      Exception error = new IllegalArgumentException("views == null || position >= views.size()");
      AppMethodBeat.o(11935);
      return error;
    }

    FrameLayout frameLayout = new FrameLayout(mContext);
    frameLayout.setLayoutParams(
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


    final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(mContext);
    // Stays hidden until Glide delivers a file or the load fails, so a blank page shows in the
    // meantime.
    imageView.setVisibility(View.GONE);
    frameLayout.addView(imageView, mParams);

    final ImageItem image = views.get(position);
    final String loadUrl = image.getUrl();
    // A null or empty URL skips Glide and goes straight to the error image in the else branch.
    if (!TextUtils.isEmpty(loadUrl)) {
      // 网络地址直接加载，否则按本地文件加载
      Object src = !TextUtils.isEmpty(loadUrl) && loadUrl.startsWith("http") ? loadUrl : Uri.fromFile(new File(loadUrl));
      // downloadOnly yields a cached File rather than a decoded bitmap, and
      // SubsamplingScaleImageView then reads that file by path.
      Glide.with(mContext).load(src).downloadOnly(new SimpleTarget<File>() {
        @Override
        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
          AppMethodBeat.i(11937);
          // With a null file the view stays hidden and no click listeners are attached.
          if (resource != null) {
            final String mPath = resource.getAbsolutePath();
            // Uses the EXIF orientation so rotated photos show upright.
            imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            imageView.setImage(ImageSource.uri(mPath));
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
              @Override
              public boolean onLongClick(View v) {
                AppMethodBeat.i(11942);
                // The action window is shown at the bottom centre of the pager container, and the
                // listener is always consumed by returning true.
                new ImageOpWindow(mContext, new ImageOpWindow.ActionListener() {
                  @Override
                  public void onClick(int action) {
                    AppMethodBeat.i(11943);
                    // Only ACTION_SAVE is forwarded; any other action from the window is ignored.
                    if (action == ImageOpWindow.ActionListener.ACTION_SAVE) {
                      if (onItemSelected != null) {
                        onItemSelected.save(image);
                      }
                    }
                    AppMethodBeat.o(11943);
                  }

                }).showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                AppMethodBeat.o(11942);
                return true;
              }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                AppMethodBeat.i(11932);
                if (onItemSelected != null) {
                  onItemSelected.onClick();
                }
                // Reports the click to Sensors analytics after the callback runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(11932);
              }
            });
          }
          AppMethodBeat.o(11937);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
          AppMethodBeat.i(11938);
          super.onLoadStarted(placeholder);
          LogUtils.d(TAG, "resource onLoadStarted url = " + loadUrl);
          AppMethodBeat.o(11938);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
          AppMethodBeat.i(11939);
          super.onLoadFailed(e, errorDrawable);
          LogUtils.d(TAG, "resource onLoadFailed url = " + loadUrl);
          // The failure path attaches no listeners, so the error image reacts to neither tap nor
          // long press.
          imageView.setVisibility(View.VISIBLE);
          imageView.setImage(ImageSource.resource(R.drawable.pic_error));
          AppMethodBeat.o(11939);
        }
      });
    } else {
      imageView.setVisibility(View.VISIBLE);
      imageView.setImage(ImageSource.resource(R.drawable.pic_error));
    }
    // Index 0 puts the new page at the front of the container's children.
    container.addView(frameLayout, 0);
    AppMethodBeat.o(11935);
    return frameLayout;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    AppMethodBeat.i(11936);
    // Removes only the first child that is identical to the key; a key that is not a child, such
    // as the exception from the bounds check, removes nothing.
    int childCount = container.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View v = container.getChildAt(i);
      if (v == object) {
        container.removeView(v);
        break;
      }
    }
    AppMethodBeat.o(11936);
  }


  /**
   * Serializable image description. The adapter reads only url from it, and passes the whole item
   * to save.
   */
  public static class ImageItem implements Serializable {
    private int width;
    private int height;
    private String url;
    private String msgToken;

    public ImageItem() {

    }

    public ImageItem(int width, int height, String url, String msgToken) {
      this.width = width;
      this.height = height;
      this.url = url;
      this.msgToken = msgToken;
    }

    public int getWidth() {
      return width;
    }

    public void setWidth(int width) {
      this.width = width;
    }

    public int getHeight() {
      return height;
    }

    public void setHeight(int height) {
      this.height = height;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public String getMsgToken() {
      return msgToken;
    }

    public void setMsgToken(String msgToken) {
      this.msgToken = msgToken;
    }
  }

  /**
   * Both callbacks are optional, since every call is null-checked. onClick fires on a tap on a
   * loaded image, and save fires on the window's save action.
   */
  public interface OnItemSelected {
    void onClick();

    void save(ImageItem item);
  }
}
