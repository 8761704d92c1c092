package com.zalnerex.service.file;

/**
 * Requests of the file service.
 */
public class FileServiceStatus {

    /**
     * Fetch url into the file at localPath.
     */
    public static class DownRequest {
        private final String url;
        private final String localPath;

        public DownRequest(String url, String localPath) {
            this.url = url;
            this.localPath = localPath;
        }

        public String getUrl() {
            return url;
        }

        public String getLocalPath() {
            return localPath;
        }
    }
}
