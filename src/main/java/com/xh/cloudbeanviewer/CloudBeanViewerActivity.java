/*
 * Shows a PDF with a read-only handwriting overlay whose scroll and scale follow the PDF view.
 * Callers start it through open, which passes JSON in "data", or openWithUrl, which passes "url".
 * initView reads those extras and hands them to the presenter, and the presenter calls back into
 * loadPdfFile. After the first render, onInitRender fixes initZoom, and the zoom and scroll
 * listeners divide by it to map PDF coordinates onto the overlay.
 */
package com.xh.cloudbeanviewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.player.util.ScreenUtils;
import com.xh.view.ToastUtil;
import com.xh.xhcore.common.base.XhBaseActivity;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.pelnotor.xh_handwriting.ScrollHandWritingView;

import java.io.File;

public class CloudBeanViewerActivity extends XhBaseActivity {

    private ZoomPDFView pdfView;
    TextView tvTitle;
    private FrameLayout flContainer;
    ScrollHandWritingView pdfHandWritingView;
    /**
     * Baseline zoom set by onInitRender; overlay scale is the current zoom divided by this.
     */
    float initZoom;
    /**
     * One-based page number, updated on each page change.
     */
    int curPage;
    float scale;
    float scrollOffset;

    @Override
    public XhBasePresenter initPresenter() {
        return new CloudBeanViewPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cloud_bean_viewer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarHelper(getWindow(), true).initActivitySystemUi(true, true);
    }

    public static void open(Activity activity, String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(activity, "数据为空", Toast.LENGTH_SHORT).show();

            return;
        }
        activity.startActivity(new Intent(activity, CloudBeanViewerActivity.class).putExtra("data", data));
    }

    public static void openWithUrl(Activity activity, String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(activity, "数据为空", Toast.LENGTH_SHORT).show();

            return;
        }
        activity.startActivity(new Intent(activity, CloudBeanViewerActivity.class).putExtra("url", data));
    }

    @Override
    public void initView() {
        flContainer = findViewById(R.id.flContainer);
        tvTitle = findViewById(R.id.tvTitle);

        pdfHandWritingView = findViewById(R.id.pdfHandWritingView);
        // A top-left pivot makes overlay scaling grow from the origin, matching the PDF's offsets.
        pdfHandWritingView.setPivotX(0);
        pdfHandWritingView.setPivotY(0);
        pdfHandWritingView.setCanDraw(false);

        pdfView = findViewById(R.id.pdfView);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
    }

    private void initData() {
        String data = getIntent().getStringExtra("data");
        Log.d("CloudBeanViewer", "data " + data);
        if (TextUtils.isEmpty(data)) {
            String url = getIntent().getStringExtra("url");
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(this, "数据为空", Toast.LENGTH_SHORT).show();
            } else {
                ((CloudBeanViewPresenter) presenter).query(url);
            }
        } else {
            // The literal "test" loads the bundled mock data instead of parsing.
            if ("test".equals(data)) {
                ((CloudBeanViewPresenter) presenter).mockData();
            } else {
                ((CloudBeanViewPresenter) presenter).parseData(data);
            }
        }
    }

    public void loadPdfFile(final String pdfPath) {
        // Example: initZoom 2 and zoom 3 give an overlay scale of 1.5.
        pdfView.setZoomListener((x, y) -> {
            scale = x / initZoom;
            pdfHandWritingView.onScale(scale);
        });

        final LoadingDialog loadingDialog = LoadingDialog.show(this, "打开PDF");
        Log.v("CloudBeanViewer", "打开PDF " + pdfPath);
        pdfView.fromFile(new File(pdfPath))
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        curPage = page + 1;
                    }
                })
                .onLoad(nbPages -> {
                    loadingDialog.dismiss();
                })
                .enableAnnotationRendering(false)
                .password(null)
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                        scrollOffset = positionOffset;
                        // Divides the PDF's scaled offsets by the relative zoom to get overlay
                        // coordinates, e.g. an offset of -300 at scale 1.5 becomes -200.
                        float pdfScale = pdfView.getZoom() / initZoom;
                        pdfHandWritingView.scroll((int) (pdfView.getCurrentXOffset() / pdfScale), (int) (pdfView.getCurrentYOffset() / pdfScale));
                    }
                })
                .linkHandler(null)
                .enableDoubletap(false)
                .enableAntialiasing(true)
                .spacing(0)
                .pageFitPolicy(FitPolicy.HEIGHT)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        loadingDialog.dismiss();
                        ToastUtil.showShort(CloudBeanViewerActivity.this, "PDF加载失败");
                    }
                })
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages) {
                        onInitRender();
                    }
                })
                .load();
    }

    /**
     * Fits the widest page to the view width and takes the resulting zoom as the baseline. Right
     * after that the relative scale is 1, so the overlay receives the raw offsets.
     */
    void onInitRender() {
        float maxWidth = 0;
        int index = 0;
        for (int i = 0; i < pdfView.getPageCount(); i++) {
            if (pdfView.getPageSize(i).getWidth() > maxWidth) {
                maxWidth = pdfView.getPageSize(i).getWidth();
                index = i;
            }
        }

        pdfView.fitToWidth(index);
        initZoom = pdfView.getZoom();

        float pdfScale = pdfView.getZoom() / initZoom;
        pdfHandWritingView.scroll((int) (pdfView.getCurrentXOffset() / pdfScale), (int) (pdfView.getCurrentYOffset() / pdfScale));

        float pdfWidth = pdfView.getWidth();
        int containerWidth = flContainer.getLayoutParams().width;
        // Only a fixed positive container width rescales the baseline; MATCH_PARENT and
        // WRAP_CONTENT are negative. Example: initZoom 2, container width 600 and PDF view width
        // 1200 give 1. Zoom is then limited to between this baseline and three times it.
        if (containerWidth > 0) {
            initZoom = initZoom * containerWidth / pdfWidth;
        }
        pdfView.setMinZoom(initZoom);
        pdfView.setMaxZoom(initZoom * 3);

        int screenPixels = ScreenUtils.getScreenWidth(this) * ScreenUtils.getScreenHeight(this);
        // The stroke threshold is ten screen areas, e.g. 1920x1080 gives 20,736,000.
        pdfHandWritingView.setStrokesThreshold(10 * screenPixels);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to the Matrix tracer.
        AppMethodBeat.at(this, hasFocus);
    }
}
