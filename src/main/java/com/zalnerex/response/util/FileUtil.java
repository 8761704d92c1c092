/*
 * Builds the app's storage paths from two roots, the shared external storage root and
 * XHEnvironment's root, combined with the fixed "zalnerex" folder and the package name. Most
 * getters only build a string, while getCacheImagePath and getPushPath also create the directory.
 * Two helpers check whether a local file exists and take a file name from a URL.
 */
package com.zalnerex.response.util;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.statistic.XHEnvironment;

import java.io.File;

public class FileUtil {


    /**
     * These static fields, including the package name below, are computed when the class first
     * loads, so XhBaseApplication must be set up by then.
     */
    public static final File SDCardRootDirectory = Environment.getExternalStorageDirectory();
    public static final File PRIVATE_ROOT_DIRECTORY = XHEnvironment.getExternalStorageDirectory();
    //-----------------path------------------------
    public static final String DIR_DATABASE="databases";
    public static final String DIR_FILEBASE="filebases";
    public static final String DIR_ZALNEREX="zalnerex";
    //包名
    private static String mPackageName = XhBaseApplication.getXhBaseApplication().getPackageName();


    /**
     * 数据路径
     * @return String */
    public static String getBaseDatabasePath() {

        AppMethodBeat.i(12434);
        // Gives <sdcard>/zalnerex/databases/<package>; the directory is not created here.
        String path = SDCardRootDirectory.getPath() + File.separator + DIR_ZALNEREX + File.separator + DIR_DATABASE+(File.separator+mPackageName);
        AppMethodBeat.o(12434);
        return path;
    }

    /**
     * 图片cache
     * @return String
     */
    public static String getCacheImagePath(Long uid) {

        AppMethodBeat.i(12443);
        // A null uid maps to a shared "temp" directory, giving
        // <root>/zalnerex/filebases/temp/<package>/cache/BaseImage.
        String uidDir=uid == null ? "temp" : uid.toString();
        // mkdirs also creates missing parent directories; its boolean result is ignored, so the
        // returned path may not exist if creation failed.
        String path = PRIVATE_ROOT_DIRECTORY.getPath() + File.separator
                + DIR_ZALNEREX + File.separator + DIR_FILEBASE + File.separator + uidDir + File.separator+mPackageName+ File.separator + "cache" + File.separator + "BaseImage";
        File cacheDir = new File(path);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String pathName=cacheDir.getAbsolutePath();
        AppMethodBeat.o(12443);
        return pathName;
    }

    public static String getAudioRecordPath() {

        AppMethodBeat.i(12448);
        // Concatenating the File root inserts its path; the fixed tail uses "/" directly, and the
        // directory is not created here or in the next three getters.
        String path = PRIVATE_ROOT_DIRECTORY + File.separator + mPackageName + "/audio/record";
        AppMethodBeat.o(12448);
        return path;
    }

    public static String getAudioDownloadPath() {

        AppMethodBeat.i(12453);
        String path = PRIVATE_ROOT_DIRECTORY + File.separator + mPackageName + "/audio/download";
        AppMethodBeat.o(12453);
        return path;
    }

    public static String getDownloadPath() {

        AppMethodBeat.i(12454);
        String path = PRIVATE_ROOT_DIRECTORY + File.separator + mPackageName + "/download";
        AppMethodBeat.o(12454);
        return path;
    }
    
    public static String getPushMsgPath() {

        AppMethodBeat.i(12458);
        String path = PRIVATE_ROOT_DIRECTORY + File.separator + mPackageName + "/push";
        AppMethodBeat.o(12458);
        return path;
    }

    public static boolean invalidFile(String imgPath) {

        AppMethodBeat.i(12462);
        // Returns true for a null or empty path or for a path that does not exist on disk; it
        // returns false only when a file or directory is present.
        if(!TextUtils.isEmpty(imgPath)&& new File(imgPath).exists())
        {
            AppMethodBeat.o(12462);
            return false;
        }else{
            AppMethodBeat.o(12462);
            return true;
        }

    }

    /**
     * 根据url获取资源名称
     * @param url
     * @return
     */
    public static String getResourceNameByServerUrl(String url) {

        AppMethodBeat.i(12470);
        if(TextUtils.isEmpty(url)){
            AppMethodBeat.o(12470);
            return null;
        }
        // Takes the text after the last '/', so "a/b.png?v=1" gives "b.png?v=1" because query text
        // is kept. With no '/' the index is -1 and the whole string is returned, and a trailing
        // '/' gives null.
        int index=url.lastIndexOf('/');
        if(index+1 < url.length() ){
            String fileName=url.substring(index + 1);
            AppMethodBeat.o(12470);
            return fileName;
        }else {
            AppMethodBeat.o(12470);
            return null;
        }
    }

    /**
     * Uses the same folder as getPushMsgPath, but creates it if missing and returns it as an
     * absolute path.
     */
    public static String getPushPath() {
        AppMethodBeat.i(12475);
        String path = getPushMsgPath();
        File cacheDir = new File(path);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String pathName=cacheDir.getAbsolutePath();
        AppMethodBeat.o(12475);
        return pathName;
    }
}
