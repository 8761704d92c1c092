/*
 * Turns a cloud bean record into a displayed PDF with handwriting drawn over it. The record can be
 * a JSON string, an HTTP GET response or a bundled asset, and parseData stores it in cloudBean.
 * getDir and getData read that field, so notes can only be fetched after a successful parse.
 * downloadPdf caches the PDF under the app's "pdf" folder and unpacks .7z archives before calling
 * the activity's loadPdfFile. downloadAllNote gathers note URLs and passes each through
 * downloadNote; loadNote then scales the strokes, with calScale and getWidthAndHeight reading a
 * size header at the front of the stroke text.
 */
package com.xh.cloudbeanviewer;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hzy.lib7z.ExtractCallback;
import com.hzy.lib7z.Z7Extractor;
import com.xh.networkclient.HttpRequest;
import com.xh.player.util.FileUtils;
import com.xh.view.ToastUtil;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy;
import com.zalnerex.service.box.BoxServer;
import com.zalnerex.service.file.FileServiceCallback;
import com.zalnerex.service.file.FileServiceStatus;
import com.pelnotor.xh_handwriting.utils.HandWritingCacheUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CloudBeanViewPresenter extends XhBasePresenter<CloudBeanViewerActivity> {

    /**
     * Null until parseData succeeds; getDir and getData dereference it without checks.
     */
    CloudBean cloudBean;
    String pdfPath;

    /**
     * Builds note/<stuId>/<taskId> under the app's external files folder and creates the folders
     * if they are missing, so each student's task keeps its own note cache.
     */
    private File getDir() {
        String stuId = cloudBean.getData().getCloudBeanInfoDTO().getCloudBeanAnswer().getStuId();
        String taskId = cloudBean.getData().getCloudBeanInfoDTO().getCloudBeanAnswer().getTaskId();
        String path = mView.getExternalFilesDir("note") + "/" + stuId + "/" + taskId;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    public void downloadPdf(final String url, String ext) {
        if (TextUtils.isEmpty(ext)) {
            ext = ".pdf";
        }
        // The file name is the last URL segment and must contain a dot. For "abc.7z" with ext
        // ".pdf": localPath is pdf/abc.7z, pdfDir is pdf/abc, and realPath is pdf/abc/abc.pdf.
        // For a non-archive "abc.pdf", realPath is pdf/abc.pdf.
        final String fileName = Uri.parse(url).getLastPathSegment();
        final String localPath = mView.getExternalFilesDir("pdf") + "/" + fileName;
        final String pdfDirPath = fileName.substring(0, fileName.lastIndexOf("."));
        final String pdfDir = mView.getExternalFilesDir("pdf") + "/" + pdfDirPath;
        final String realPath = fileName.contains(".7z")
                ? pdfDir + "/" + pdfDirPath + ext
                : mView.getExternalFilesDir("pdf") + "/" + pdfDirPath + ext;

        // A PDF left by an earlier run, already unpacked if it came as an archive, is opened
        // directly with no download or extraction.
        File realFile = new File(realPath);
        if (realFile.exists()) {
            Log.v("CloudBeanViewer", "pdf已存在 " + realPath);
            mView.loadPdfFile(realPath);

            return;
        }

        final LoadingDialog loadingDialog = LoadingDialog.show(mView, "下载PDF");

        FileServiceStatus.DownRequest downRequest = new FileServiceStatus.DownRequest(url, localPath);
        Log.v("CloudBeanViewer", "开始下载 " + url);
        BoxServer.getInstance().download(downRequest, new FileServiceCallback.Download() {

            @Override
            public void onProgress(int tag, double total, double now, String mfrid) {
                Log.v("CloudBeanViewer", "now " + now);
                // Progress as a rounded percentage, e.g. now 512 of total 2048 gives round(25.0) =
                // 25, shown as "下载 25%".
                loadingDialog.setText("下载 " + Math.round(now * 100 / total) + "%");
            }

            @Override
            public void success(String downloadedPath) {
                // An archive is unpacked into pdfDir, and realPath assumes it holds a PDF named
                // after the archive. Any other file is opened from the path the download reports.
                if (fileName.contains(".7z")) {
                    Log.v("CloudBeanViewer", "开始解压 " + downloadedPath);
                    //解压文件
                    Z7Extractor.extractFile(downloadedPath, pdfDir,
                            new ExtractCallback() {
                                @Override
                                public void onError(int i, String s) {
                                    // On extraction failure the dialog closes and nothing is
                                    // opened.
                                    loadingDialog.dismiss();
                                    Log.v("CloudBeanViewer", "解压失败");
                                }

                                @Override
                                public void onSucceed() {
                                    super.onSucceed();

                                    loadingDialog.dismiss();
                                    Log.v("CloudBeanViewer", "解压成功 " + pdfDir);

                                    mView.loadPdfFile(realPath);
                                }

                                @Override
                                public void onProgress(String s, long l) {

                                }
                            }
                    );
                } else {
                    loadingDialog.dismiss();

                    mView.loadPdfFile(downloadedPath);
                }
            }

            @Override
            public void failed(int i, String s) {
                // A failed download only closes the dialog, so the viewer stays empty.
                loadingDialog.dismiss();
            }

        });
    }

    /**
     * A null list means collect URLs from the parsed record: each handwriting's async URL, plus
     * the answer, modified answer and reply of every answer. Empty entries are dropped later by
     * downloadNote.
     */
    public void downloadAllNote(List<String> noteUrls) {
        if (noteUrls == null) {
            noteUrls = new ArrayList<>();

            for (CloudBean.HandwritingsBean handwriting : getData().getHandwritingRes().getHandwritings()) {
                noteUrls.add(handwriting.getAsyncHandwritingUrl());
            }

            for (CloudBean.AnswersBean answersBean : getData().getCloudBeanInfoDTO().getCloudBeanAnswer().getAnswers()) {
                noteUrls.add(answersBean.getAnswer());
                noteUrls.add(answersBean.getModifyAnswer());
                noteUrls.add(answersBean.getReply());
            }
        }

        // Clears the overlay before new notes are drawn; each note is then drawn whenever its
        // download finishes, in completion order.
        mView.pdfHandWritingView.clear();
        for (String noteUrl : noteUrls) {
            downloadNote(noteUrl, new FileServiceCallback.Download() {
                @Override
                public void success(String downloadedPath) {
                    loadNote(downloadedPath);
                }

                @Override
                public void failed(int i, String s) {
                }
            });
        }
    }

    /**
     * An empty URL returns without calling the callback at all. A file already in the note folder
     * reports success at once, before the method returns.
     */
    public void downloadNote(final String url, final FileServiceCallback.Download download) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final String fileName = Uri.parse(url).getLastPathSegment();
        final String localPath = getDir() + "/" + fileName;

        File realFile = new File(localPath);
        if (realFile.exists()) {
            download.success(localPath);

            return;
        }

        FileServiceStatus.DownRequest downRequest = new FileServiceStatus.DownRequest(url, localPath);

        BoxServer.getInstance().download(downRequest, download);
    }

    public void loadNote(final String localPath) {
        // Posting to the view delays the work until the view has been laid out, so getWidth and
        // getHeight return measured sizes rather than zero.
        mView.pdfHandWritingView.post(new Runnable() {
            @Override
            public void run() {
                String strokes = FileUtils.readFile(localPath);
                int width = mView.pdfHandWritingView.getWidth();
                int height = mView.pdfHandWritingView.getHeight();

                float scale = calScale(strokes, width, height);
                Log.v("CloudBeanViewer", "scale " + scale);
                mView.pdfHandWritingView.setStrokesScaleOffset(scale);

                mView.pdfHandWritingView.restoreToImage(strokes);
            }
        });
    }

    /**
     * Example: a 1000x500 parent (ratio 2) and an 800x800 drawing (ratio 1). The parent is wider,
     * so the result is max(1.25, 0.625) = 1.25 and the drawing fills the width. Otherwise min is
     * taken and the drawing fits inside; equal ratios take the min branch.
     */
    public static float calScale(String strokes, int parentWidth, int parentHeight) {
        if (TextUtils.isEmpty(strokes)) {
            return 1;
        }

        Map<String, Integer> wh = getWidthAndHeight(strokes);
        // no size header in the note data
        if (wh == null) {
            return 1;
        }
        // Both keys are always present when getWidthAndHeight returns a map.
        int drawWidth = wh.get("width");
        int drawHeight = wh.get("height");

        float scale;
        if ((float) parentWidth / parentHeight > (float) drawWidth / drawHeight) {
            scale = Math.max((float) parentWidth / drawWidth, (float) parentHeight / drawHeight);
        } else {
            scale = Math.min((float) parentWidth / drawWidth, (float) parentHeight / drawHeight);
        }

        return scale;
    }

    /**
     * Reads the text before the first "&" as comma-separated numbers. For example, "800,600&..."
     * gives width 800 and height 600, and "800,600,3,4&..." also adds stroke_width 3 and
     * stroke_height 4. Without "&", or with any field count other than 2 or 4, it returns null.
     */
    public static Map<String, Integer> getWidthAndHeight(String strokes) {
        if (TextUtils.isEmpty(strokes)) {
            return null;
        }

        Map<String, Integer> map = null;
        int index = strokes.indexOf("&");
        if (index != -1) {
            String header = strokes.substring(0, index);
            String[] whs = header.split(",");
            if (whs.length == 2 || whs.length == 4) {
                map = new HashMap<String, Integer>();
                map.put("width", Math.round(HandWritingCacheUtils.toInt(whs[0]) * 1f));
                map.put("height", Math.round(HandWritingCacheUtils.toInt(whs[1]) * 1f));
                if (whs.length == 4) {
                    map.put("stroke_width", Math.round(HandWritingCacheUtils.toInt(whs[2]) * 1f));
                    map.put("stroke_height", Math.round(HandWritingCacheUtils.toInt(whs[3]) * 1f));
                }
            }
        }

        return map;
    }

    /**
     * Issues a GET and hands the response body to parseData. The dialog closes after parsing on
     * success, and on failure the error message is toasted.
     */
    public void query(String url) {
        final LoadingDialog loadingDialog = LoadingDialog.show(mView);
        Log.d("CloudBeanViewer", "请求url " + url);

        request(HttpRequest.RequestMethod.GET, url, null, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                // The callback is delivered as Object; casting routes it to the String overload
                // below.
                success((String) o);
            }

            public void success(String data) {
                parseData(data);

                loadingDialog.dismiss();
            }

            @Override
            public void failed(int code, String errorMsg) {
                loadingDialog.dismiss();
                ToastUtil.showShort(mView, errorMsg);
            }
        });
    }

    /**
     * Reads assets/mockdata.json line by line, joining lines with CRLF. A read error is only
     * printed, and whatever text was gathered is still parsed.
     */
    void mockData() {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        try {
            is = mView.getAssets().open("mockdata.json");
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                // A separator is added only once something has been appended, so leading empty
                // lines vanish rather than becoming blank lines.
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append("\r\n");
                }
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        parseData(sb.toString());
    }

    public CloudBean.DataBean getData() {
        return cloudBean.getData();
    }

    /**
     * A syntax error is printed and cloudBean is left unassigned. A null result, for instance from
     * empty input, ends with the failure toast.
     */
    void parseData(String data) {
        Gson gson = new Gson();
        try {
            cloudBean = gson.fromJson(data, CloudBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (cloudBean == null) {
            ToastUtil.showShort(mView, "数据解析失败");
            Log.e("CloudBeanViewer", "数据解析失败");

            return;
        }

        // The zip URL is downloaded when it starts with "http" and is otherwise opened as a local
        // path. The DTO's localPath is passed as the extension argument of downloadPdf. Notes are
        // fetched only when this URL is non-empty.
        pdfPath = cloudBean.getData().getDataCenterDTO().getZipUrl();
        mView.tvTitle.setText(getData().getDataCenterDTO().getName());

        if (!TextUtils.isEmpty(pdfPath)) {
            if (pdfPath.startsWith("http")) {
                downloadPdf(pdfPath, this.cloudBean.getData().getDataCenterDTO().getLocalPath());
            } else {
                mView.loadPdfFile(pdfPath);
            }
            downloadAllNote(null);
        }
    }

    /**
     * Sends with a 10 s timeout and delivers callbacks on the main thread. Returns the request id.
     */
    private static <E, T> int request(final HttpRequest.RequestMethod method, String url, E data, XHRequestCallBack.HttpCallBack<T> callback) {
        XHRequestOkHttpProxy proxy = XHRequestProxy.createOkHttp();
        proxy.setTimeout(10000L);
        proxy.setServerType(null)
                .setMethod(method.name()).setUrl(url).setBodyData(data).setExchangeToMainThread(true).setHeaders(null)
                .setRequestJsonParams(null).setCallback(callback);

        return proxy.request().getId();
    }
}
