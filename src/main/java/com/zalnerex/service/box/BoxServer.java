/*
 * Runs each download request as a task on a shared cached thread pool and sends every callback
 * through a main-looper Handler. fetch() opens the connection, rejects replies outside 2xx, and
 * streams the body into localPath plus ".tmp". It then removes any existing file at localPath,
 * renames the temp file into place and reports success. Progress is posted once per buffer read,
 * and an IOException deletes the temp file and reports code -1.
 */
package com.zalnerex.service.box;

import android.os.Handler;
import android.os.Looper;

import com.zalnerex.service.file.FileServiceCallback;
import com.zalnerex.service.file.FileServiceStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The file box: downloads files over HTTP on a background thread and reports on the main thread.
 * A download goes to a temporary file first, so an interrupted one never leaves a partial file at
 * the local path.
 */
public class BoxServer {
    /**
     * Marked volatile so the double-checked lazy init in getInstance() publishes a fully built
     * instance to other threads.
     */
    private static volatile BoxServer sInstance;

    /**
     * A cached pool lets concurrent downloads each run on their own thread while idle threads are
     * reused.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BoxServer getInstance() {
        if (sInstance == null) {
            synchronized (BoxServer.class) {
                if (sInstance == null) {
                    sInstance = new BoxServer();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns at once; the callback hears the result later on the main thread.
     */
    public void download(final FileServiceStatus.DownRequest request, final FileServiceCallback.Download callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(request, callback);
            }
        });
    }

    private void fetch(FileServiceStatus.DownRequest request, final FileServiceCallback.Download callback) {
        final String localPath = request.getLocalPath();
        File target = new File(localPath);
        // The temp file sits next to the target, in the same directory, for the rename below.
        File temp = new File(localPath + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            final int code = connection.getResponseCode();
            // Integer division picks the status class. 200 and 206 give 2 and pass; 404 gives 4
            // and is reported with code 404.
            if (code / 100 != 2) {
                // Read before posting so the Runnable carries it; the finally block disconnects
                // before the main thread runs the Runnable.
                final String message = connection.getResponseMessage();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed(code, message);
                    }
                });
                // The return still runs the finally block, which disconnects.
                return;
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                // If the directories cannot be made, opening the temp file below throws and
                // control goes to the catch.
                parent.mkdirs();
            }
            // Is -1 when the server sends no length; the value is passed through to onProgress as
            // total.
            final long total = connection.getContentLengthLong();
            long received = 0;
            // try-with-resources closes both streams before the rename below.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    received += read;
                    // A final copy of the count for the Runnable, since received keeps changing.
                    // Each read posts one message, so a 1 MiB body read in chunks of at most 8 KiB
                    // posts at least 128.
                    final long now = received;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Here tag is always 0 and localPath fills the mfrid argument.
                            callback.onProgress(0, total, now, localPath);
                        }
                    });
                }
            }
            // Cleared first so the rename does not meet an existing file.
            if (target.exists()) {
                target.delete();
            }
            // A failed rename becomes an IOException so the catch deletes the temp file and
            // reports -1.
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move the download to " + localPath);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.success(localPath);
                }
            });
        } catch (final IOException e) {
            // Drops the temp file in any state, from absent to fully written.
            temp.delete();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.failed(-1, e.getMessage());
                }
            });
        } finally {
            // Runs on every path, including the early return for a status outside 2xx.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
