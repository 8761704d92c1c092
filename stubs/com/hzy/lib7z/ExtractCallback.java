// Stand-in for libp7zip's ExtractCallback (not served here): what Z7Extractor reports while it
// unpacks an archive.
package com.hzy.lib7z;

public abstract class ExtractCallback {
    public abstract void onProgress(String name, long size);

    public abstract void onError(int errorCode, String message);

    /**
     * Called once every entry is written. Nothing more to do by default.
     */
    public void onSucceed() {
    }
}
