/*
 * Builds the app's storage paths and handles small file chores. Database paths sit under the
 * external storage root, while the cache, audio, download and push paths sit under the
 * XHEnvironment root, and each path includes the package name read once at class load.
 * getDownloadPath(String) and getCachePath(String) turn a resource URL into a local file name with
 * a ".9" marker before the extension. They place that name in the download folder or in the
 * current user's cache image folder. Each method wraps its work in AppMethodBeat.i and
 * AppMethodBeat.o with one id, and calls o before each normal return.
 */
package com.xh.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.response.libcommon.manager.LibUserManager;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.statistic.XHEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtil {
    public static final String DIR_DATABASE = "databases";
    public static final String DIR_FILEBASE = "filebases";
    public static final String DIR_ZALNEREX = "zalnerex";
    /**
     * External storage root, used only by getBaseDatabasePath.
     */
    public static final File SDCardRootDirectory = Environment.getExternalStorageDirectory();
    public static final File PRIVATE_ROOT_DIRECTORY = XHEnvironment.getExternalStorageDirectory();
    /**
     * Read once when the class is initialized, then placed in every path built below.
     */
    private static String mPackageName = XhBaseApplication.getXhBaseApplication().getPackageName();

    public static String getBaseDatabasePath() {
        AppMethodBeat.i(49833);
        // Gives <external root>/zalnerex/databases/<package>; nothing is created on disk here.
        String path = SDCardRootDirectory.getPath() + File.separator + DIR_ZALNEREX + File.separator + DIR_DATABASE + File.separator + mPackageName;
        AppMethodBeat.o(49833);
        return path;
    }

    public static String getCacheImagePath(Long userId) {
        AppMethodBeat.i(49843);
        // A null id falls back to a shared "temp" folder in place of a user id.
        String user = userId == null ? "temp" : userId.toString();
        File imageFile = new File((PRIVATE_ROOT_DIRECTORY.getPath() + File.separator + DIR_ZALNEREX + File.separator + DIR_FILEBASE + File.separator + user + File.separator + mPackageName + File.separator + "cache") + File.separator + "BaseImage");
        // The folder is created if missing, but the result of mkdirs is not checked, so the
        // returned path may still be absent.
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        String path = imageFile.getAbsolutePath();
        AppMethodBeat.o(49843);
        return path;
    }

    public static String getAudioRecordPath() {
        AppMethodBeat.i(49845);
        // Concatenating a File uses its path string. This builder and the three like it below
        // create no directories.
        String path = PRIVATE_ROOT_DIRECTORY + File.separator + mPackageName + "/audio/record";
        AppMethodBeat.o(49845);
        return path;
    }

    public static String getAudioDownloadPath() {
        AppMethodBeat.i(49848);
        String path = PRIVATE_ROOT_DIRECTORY + File.separator + mPackageName + "/audio/download";
        AppMethodBeat.o(49848);
        return path;
    }

    public static String getDownloadPath() {
        AppMethodBeat.i(49852);
        String path = PRIVATE_ROOT_DIRECTORY + File.separator + mPackageName + "/download";
        AppMethodBeat.o(49852);
        return path;
    }

    public static String getPushMsgPath() {
        AppMethodBeat.i(49855);
        String path = PRIVATE_ROOT_DIRECTORY + File.separator + mPackageName + "/push";
        AppMethodBeat.o(49855);
        return path;
    }

    public static boolean invalidFile(String path) {
        AppMethodBeat.i(49857);
        boolean invalid;
        // Null, empty, or a path with nothing on disk all count as invalid.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            invalid = true;
            AppMethodBeat.o(49857);
        } else {
            invalid = false;
            AppMethodBeat.o(49857);
        }
        return invalid;
    }

    public static String getResourceNameByServerUrl(String url) {
        AppMethodBeat.i(49864);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(49864);
            return null;
        }
        String name = null;

        // With no slash, lastIndexOf gives -1, so index 0 returns the whole URL. "a/b/c.png" gives
        // "c.png", and a trailing slash gives null.
        int index = url.lastIndexOf('/') + 1;
        if (index < url.length()) {
            name = url.substring(index);
            AppMethodBeat.o(49864);
            return name;
        }
        AppMethodBeat.o(49864);
        return null;
    }

    public static String getPushPath() {
        AppMethodBeat.i(49867);
        // Same path as getPushMsgPath, but the directory is created before its absolute path is
        // returned.
        File dir = new File(getPushMsgPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir.getAbsolutePath();
        AppMethodBeat.o(49867);
        return path;
    }

    public static boolean deleteFile(String Path) {
        AppMethodBeat.i(49873);
        boolean delete = false;
        if (TextUtils.isEmpty(Path)) {
            AppMethodBeat.o(49873);
            return false;
        }
        // A missing file or a failed delete yields false, and any caught exception is printed and
        // also leaves false.
        try {
            File file = new File(Path);
            if (file.exists()) {
                delete = file.delete();
            } else {
                delete = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(49873);
        return delete;
    }

    // Copies sourceFile into targetFile, then deletes sourceFile; a failed copy keeps it.
    public static void copyFile(File sourceFile, File targetFile) throws IOException {
        AppMethodBeat.i(49885);
        if (targetFile.exists()) {
            targetFile.createNewFile();
        }
        FileChannel inBuffer = null;
        FileChannel outBuffer = null;
        try {
            inBuffer = new FileInputStream(sourceFile).getChannel();
            // FileOutputStream creates or truncates targetFile, so any prior content is replaced.
            outBuffer = new FileOutputStream(targetFile).getChannel();
            outBuffer.transferFrom(inBuffer, 0, inBuffer.size());
        } catch (Throwable th) {
            if (inBuffer != null) {
                inBuffer.close();
            }
            if (outBuffer != null) {
                outBuffer.close();
            }
            AppMethodBeat.o(49885);
            throw th;
        }
        inBuffer.close();
        outBuffer.close();
        // Reached only after both channels close without error; the boolean from delete is
        // ignored.
        sourceFile.delete();
        AppMethodBeat.o(49885);
    }

    public static String getDownloadPath(String resUrl) {
        AppMethodBeat.i(49897);
        if (TextUtils.isEmpty(resUrl)) {
            AppMethodBeat.o(49897);
            return "";
        }
        int sIndexAfterSplash = resUrl.lastIndexOf('/') + 1;
        // A URL ending in a slash has no file name, so an empty string is returned.
        if (sIndexAfterSplash >= resUrl.length()) {
            AppMethodBeat.o(49897);
            return "";
        }
        // A last dot that sits before the last slash means the name has no extension. A
        // leading dot, as in ".png", passes and gives ".9.png".
        int sIndexDot = resUrl.lastIndexOf('.');
        if (sIndexAfterSplash > sIndexDot) {
            AppMethodBeat.o(49897);
            return "";
        }
        String fileFolder = getDownloadPath() + File.separator;
        if (resUrl.contains(".9.")) {
            StringBuilder builder = new StringBuilder().append(fileFolder);
            String fileName = resUrl.substring(sIndexAfterSplash);
            String path = builder.append(fileName).toString();
            AppMethodBeat.o(49897);
            return path;
        }
        // The name up to the last dot, then ".9", then the extension with its dot.
        StringBuilder ninePatchBuilder = new StringBuilder().append(fileFolder).append(resUrl.substring(sIndexAfterSplash, sIndexDot)).append(".9");
        String extension = resUrl.substring(sIndexDot);
        String ninePatchPath = ninePatchBuilder.append(extension).toString();
        AppMethodBeat.o(49897);
        return ninePatchPath;
    }

    /**
     * Same mapping as getDownloadPath(String), but into the current user's BaseImage cache folder.
     */
    public static String getCachePath(String resUrl) {
        AppMethodBeat.i(49909);
        if (TextUtils.isEmpty(resUrl)) {
            AppMethodBeat.o(49909);
            return "";
        }
        int sIndexAfterSplash = resUrl.lastIndexOf('/') + 1;
        if (sIndexAfterSplash >= resUrl.length()) {
            AppMethodBeat.o(49909);
            return "";
        }
        int sIndexDot = resUrl.lastIndexOf('.');
        if (sIndexAfterSplash > sIndexDot) {
            AppMethodBeat.o(49909);
            return "";
        }
        // Resolved only after the URL checks pass, so a rejected URL never triggers
        // getCacheImagePath's folder creation.
        String fileFolder = getCacheImagePath(LibUserManager.get().getUserId()) + File.separator;
        if (resUrl.contains(".9.")) {
            StringBuilder builder = new StringBuilder().append(fileFolder);
            String fileName = resUrl.substring(sIndexAfterSplash);
            String path = builder.append(fileName).toString();
            AppMethodBeat.o(49909);
            return path;
        }
        StringBuilder ninePatchBuilder = new StringBuilder().append(fileFolder).append(resUrl.substring(sIndexAfterSplash, sIndexDot)).append(".9");
        String extension = resUrl.substring(sIndexDot);
        String ninePatchPath = ninePatchBuilder.append(extension).toString();
        AppMethodBeat.o(49909);
        return ninePatchPath;
    }
}
