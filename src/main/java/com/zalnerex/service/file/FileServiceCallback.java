package com.zalnerex.service.file;

/**
 * Callbacks of the file service, called on the main thread.
 */
public class FileServiceCallback {

    public abstract static class Download {
        /**
         * Bytes received so far (now) of total; total is -1 when the server does not say.
         */
        public void onProgress(int tag, double total, double now, String mfrid) {
        }

        /**
         * The file is complete at the given local path.
         */
        public abstract void success(String localPath);

        /**
         * code is the HTTP status, or -1 when the request did not get an answer.
         */
        public abstract void failed(int code, String msg);
    }
}
