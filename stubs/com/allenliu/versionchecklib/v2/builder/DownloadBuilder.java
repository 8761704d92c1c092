// Stand-in for CheckVersionLib v2's DownloadBuilder (not served here). executeMission shows the
// app's update dialog when one is set (its views with the ids versionchecklib_version_dialog_commit
// and versionchecklib_version_dialog_cancel, if the layout has them, start or turn down the
// update), else starts at once; the update downloads the URL to <apk path>/<package>_<version>.apk
// in the background. A file already downloaded for that version is kept. Nothing is installed.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private static final String TAG = "DownloadBuilder";

    private final UIData uiData;
    private String downloadAPKPath;
    private Integer newestVersionCode;
    private CustomVersionDialogListener customVersionDialogListener;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    /**
     * Kept for the library's API; no progress dialog is shown here either way.
     */
    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        this.downloadAPKPath = path;
        return this;
    }

    public DownloadBuilder setNewestVersionCode(Integer versionCode) {
        this.newestVersionCode = versionCode;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        // With no custom dialog set, the stub starts the download at once, where the library first
        // shows its own default update dialog.
        if (customVersionDialogListener == null) {
            download(context);
            return;
        }
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        View commit = find(dialog, "versionchecklib_version_dialog_commit");
        View cancel = find(dialog, "versionchecklib_version_dialog_cancel");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    download(context);
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (forceUpdateListener != null) {
                        forceUpdateListener.onShouldForceUpdate();
                    }
                }
            });
        }
        dialog.show();
    }

    private static View find(Dialog dialog, String idName) {
        Context context = dialog.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void download(Context context) {
        final String url = uiData == null ? null : uiData.getDownloadUrl();
        if (url == null || url.isEmpty()) {
            Log.w(TAG, "no download url");
            return;
        }
        String dir = downloadAPKPath != null ? downloadAPKPath : context.getExternalCacheDir() + "/";
        final File target = new File(dir, context.getPackageName() + "_"
                + (newestVersionCode == null ? "latest" : newestVersionCode) + ".apk");
        // A plain thread does the work and log lines are its only output, where the library
        // downloads in its own service and by default shows a notification.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadTo(url, target);
                    Log.i(TAG, "downloaded " + url + " to " + target);
                } catch (IOException e) {
                    Log.w(TAG, "download of " + url + " failed", e);
                }
            }
        }, "version-download").start();
    }

    static void downloadTo(String url, File target) throws IOException {
        if (target.length() > 0) {
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Can't create " + parent);
        }
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) {
            throw new IOException("Can't move " + part + " to " + target);
        }
    }
}
