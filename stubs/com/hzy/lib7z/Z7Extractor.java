// Stand-in for libp7zip's Z7Extractor (not served here; its 7-Zip is native code). The work is
// handed on to the 7z reader of Apache Commons Compress (LZMA through XZ for Java).
package com.hzy.lib7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Z7Extractor {
    /**
     * Returned, and passed to onError, when the archive can't be read or an entry can't be written.
     */
    public static final int ERROR_EXTRACT = 2;

    private Z7Extractor() {
    }

    /**
     * Unpacks every entry of the archive at filePath under outPath, synchronously. Returns 0 on
     * success after onSucceed; on failure calls onError and returns ERROR_EXTRACT.
     */
    public static int extractFile(String filePath, String outPath, ExtractCallback callback) {
        File outDir = new File(outPath);
        try (SevenZFile archive = SevenZFile.builder().setFile(new File(filePath)).get()) {
            String root = outDir.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[64 * 1024];
            SevenZArchiveEntry entry;
            while ((entry = archive.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    mkdirs(target);
                    continue;
                }
                mkdirs(target.getParentFile());
                if (callback != null) {
                    callback.onProgress(entry.getName(), entry.getSize());
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = archive.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onError(ERROR_EXTRACT, e.getMessage());
            }
            return ERROR_EXTRACT;
        }
        if (callback != null) {
            callback.onSucceed();
        }
        return 0;
    }

    private static void mkdirs(File dir) throws IOException {
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
    }
}
