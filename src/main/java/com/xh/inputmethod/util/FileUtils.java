/*
 * Static helpers for local files: resolve the external storage root, overwrite a text file with
 * UTF-8 content, delete a regular file by File or by path, and save a Bitmap as a PNG. The methods
 * share no state, and the path overload of deleteFile only wraps its argument in a File and calls
 * the File overload. Write and bitmap failures of type IOException are printed and swallowed, so
 * callers get no error back.
 */
package com.xh.inputmethod.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileUtils {
    /**
     * 打印日志TAG
     */
    private static final String TAG = "FileUtils";

    /**
     * SDCard根目录，以路径分割符结束，如：/sdcard/
     */
    public static String getSDCardRoot() {
        AppMethodBeat.i(44021);
        // Appends the separator so callers can concatenate names directly, e.g.
        // "/storage/emulated/0" becomes "/storage/emulated/0/".
        String sdcardRoot = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator;
        AppMethodBeat.o(44021);
        return sdcardRoot;
    }

    /**
     * 往文本文件中写入内容
     *
     * @param outputFile    要写入的文件
     * @param fileContent   要写入的内容
     */
    public static void writeStringToFile(File outputFile, String fileContent) {
        AppMethodBeat.i(44022);
        try {
            // Mode "rw" creates a missing file; its length is reset to 0 before writing.
            RandomAccessFile randomAccessFile = new RandomAccessFile(outputFile, "rw");
            try {
                // Without truncation, writing 4 new bytes over a 10-byte file would leave old
                // bytes 5 to 10 in place.
                randomAccessFile.setLength(0);
                // The content is stored as UTF-8 bytes.
                randomAccessFile.write(fileContent.getBytes("UTF-8"));
            } finally {
                randomAccessFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44022);
    }


    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) {
        AppMethodBeat.i(44024);
        // Starts true so a file that does not exist counts as deleted; null gives false, and an
        // existing directory gives false because isFile fails first.
        boolean deleted = true;
        if (file != null) {
            if (file.exists()) {
                deleted = file.isFile() && file.delete();
            }
        } else {
            deleted = false;
        }
        AppMethodBeat.o(44024);
        return deleted;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String file) {
        AppMethodBeat.i(44025);
        // new File(null) throws NullPointerException, so a null path never reaches the null check
        // of the File overload.
        boolean deleted = deleteFile(new File(file));
        AppMethodBeat.o(44025);
        return deleted;
    }

    /**
     * 把压缩后的图片存储到本地
     */
    public static void compressBitmap(File targetFile, Bitmap bitmap) {

        AppMethodBeat.i(44026);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(targetFile);
            // PNG is lossless, so the quality value 100 has no effect; the target file is created
            // or truncated when the stream opens.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes again in case compress or flush threw before the close in the try block;
            // closing an already closed FileOutputStream has no further effect.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(44026);

    }

}
