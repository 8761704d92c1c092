package com.xh.player.util;

/**
 * A url split from its query and fragment; the raw url is what a video is known by, whatever
 * parameters its link carries.
 */
public class UrlUtils {
    private final String rawUrl;

    private UrlUtils(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public static class Builder {
        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public UrlUtils build() {
            if (url == null) {
                return new UrlUtils(null);
            }
            int end = url.length();
            int query = url.indexOf('?');
            int fragment = url.indexOf('#');
            if (query != -1) {
                end = query;
            }
            if (fragment != -1 && fragment < end) {
                end = fragment;
            }
            return new UrlUtils(url.substring(0, end));
        }
    }
}
