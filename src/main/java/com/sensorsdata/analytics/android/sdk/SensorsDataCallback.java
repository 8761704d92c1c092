/*
 * Turns a JSON array of tracked events into BuryEvent records and sends them to one of two places,
 * chosen by platform type: local collection storage on the pad platform, or a signed HTTP POST on
 * the phone platform. onCallback picks the route. Both routes go through handleData, which strips
 * and lifts fields from each event and passes every built BuryEvent to a ForCallback, then calls
 * its finish hook once. For uploads the events are serialized, joined, compressed, Base64-encoded,
 * encrypted and signed with an MD5 over the request fields.
 */
package com.sensorsdata.analytics.android.sdk;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.sensorsdata.analytics.android.sdk.util.xh.GzipUtil;
import com.sensorsdata.analytics.android.sdk.util.xh.LogCompress;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy;
import com.xh.xhcore.common.statistic.BuryEvent;
import com.xh.xhcore.common.statistic.DataCollectionUtil;
import com.xh.xhcore.common.util.JsonUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataCallback implements ISensorsDataCallback {
    private static final String TAG = SensorsDataCallback.class.getName();

    private final PlatformType mPlatformType;
    private final String mServerUrl;

    private final boolean IS_DEBUG = false;
    /**
     * Base address used whenever the constructor receives a null or empty server URL.
     */
    private static final String RELEASE_URL = "https://trackdata.release.example";
    private static final String DEBUG_URL = "http://trackdata.debug.example";
    private static final String EVENT_NAME = "autoTrack";
    /**
     * Every event built by handleData is stamped with this fixed type and with EVENT_NAME.
     */
    private static final int EVENT_TYPE = 10000;

    public SensorsDataCallback(PlatformType platformType, String serverUrl) {
        mPlatformType = platformType;
        // An empty string is treated like null, so mServerUrl is never null or empty afterwards.
        if(serverUrl == null || serverUrl.isEmpty()) {
            mServerUrl = RELEASE_URL;
        } else {
            mServerUrl = serverUrl;
        }
    }

    @Override
    public boolean onCallback(String data) {
        // The pad route always reports success, whatever the storage calls do. The phone route
        // reports true only for an HTTP 200. Any other platform type drops the data but still
        // returns true.
        switch (mPlatformType) {
            case ZTY_PAD:
                writePlatformFile(data);
                return true;
            case PHONE:
                return uploadBuryToBigData(mServerUrl,data);
            default:
                return true;
        }
    }

    public static void writePlatformFile(String data) {
        // iteration hands each event to the collection store, and finish dumps everything
        // gathered, once, after the whole array is processed.
        ForCallback forCallback = new ForCallback() {
            @Override
            void iteration(BuryEvent event) {
                DataCollectionUtil.setBury(event);
            }

            @Override
            public void finish() {
                SALog.i(TAG, "写入数据到文件中");
                DataCollectionUtil.dumpBuryDirectly();
            }
        };
        handleData(data, forCallback);
    }

    public static void handleData(String data, ForCallback forCallback) {
        // Null or empty data, or a null callback, does nothing at all, and finish is not called.
        if (!TextUtils.isEmpty(data) && forCallback != null) {
            try {
                JSONArray array = new JSONArray(data);
                int len = array.length();
                for (int index = 0; index < len; index++) {
                    JSONObject receiverJsonObject = array.optJSONObject(index);
                    // Fields that are lifted into BuryEvent columns or dropped are removed from
                    // the event object first, so that the remaining JSON stored as data does not
                    // repeat them.
                    JSONObject libJsonObject = receiverJsonObject.optJSONObject("lib");
                    if (libJsonObject != null) {
                        libJsonObject.remove("$app_version");
                    }
                    Object appVersion = null;
                    Object appId = null;
                    JSONObject propertiesJsonObject = receiverJsonObject.optJSONObject("properties");
                    if (propertiesJsonObject != null) {
                        appId = propertiesJsonObject.remove("$app_id");
                        appVersion = propertiesJsonObject.remove("$app_version");
                        propertiesJsonObject.remove("$lib_version");
                        propertiesJsonObject.remove("$lib_method");
                        propertiesJsonObject.remove("$lib");
                    }
                    Object uid = receiverJsonObject.remove("login_id");
                    receiverJsonObject.remove("_flush_time");
                    Object uuid = receiverJsonObject.remove("anonymous_id");
                    Object schoolId = null;
                    Object userProperty = receiverJsonObject.remove("user_info");
                    UserProperty property = null;
                    // fromJson throws JSONException for a malformed user_info. That exception,
                    // like any other JSON error, stops the loop at this element, although finish
                    // below still runs.
                    if (userProperty != null && (property = UserProperty.fromJson(userProperty.toString())) != null) {
                        schoolId = property.getSchoolId();
                    }
                    BuryEvent buryEvent = new BuryEvent(false)
                            .setType(EVENT_TYPE)
                            .setName(EVENT_NAME)
                            .setData(receiverJsonObject.toString())
                            .setUid(parseLong(uid))
                            .setSchoolId(parseLong(schoolId))
                            .setUuid(uuid == null ? "" : uuid.toString())
                            .setAppPkg(appId == null ? "" : appId.toString())
                            .setAppVer(appVersion == null ? "" : appVersion.toString());
                    forCallback.iteration(buryEvent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after the loop, even when it ended early on a JSON error, so the callback sees
            // a finish for every non-empty input.
            forCallback.finish();
        }
    }

    /**
     * Returns 0 for null or non-numeric input. For example, " 42 " is trimmed to "42" and gives
     * 42, while "abc" gives 0.
     */
    public static long parseLong(Object data) {
        if (data == null) {
            return 0;
        }
        long l = 0;
        try {
            l = Long.parseLong(data.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        return l;
    }

    public static boolean uploadBuryToBigData(String url,String data) {
        if(url == null || url.isEmpty()) {
            return false;
        }
        int lastCharIndex = url.length() - 1;
        String requestUrl;
        if("/".equals(url.substring(lastCharIndex))) {
            requestUrl = url.substring(0,lastCharIndex) + "/api/v1/userTrackDataReceiver/collect";
        } else {
            requestUrl = url + "/api/v1/userTrackDataReceiver/collect";
        }
        String params = getUploadBuryParams(data).toString();
        // The request is synchronous, so this call blocks the calling thread until the server
        // answers.
        XHRequestOkHttpProxy response = XHRequestOkHttpProxy.createOkHttp()
                .setIsAsync(false)
                .setUrl(requestUrl)
                .setRequestBody(params)
                .setMethod("POST")
                .request();
        boolean success = response.getResponseStatusCode() == 200 ? true : false;
        if (success) {
            SALog.i(TAG, "调用接口成功");
        } else {
            SALog.i(TAG, "调用接口失败");
        }
        return success;
    }

    /**
     * Builds the request body. Each event becomes one JSON line, and the lines are joined with
     * CRLF.
     */
    private static JSONObject getUploadBuryParams(String data) {
        final List<String> list = new ArrayList<>();
        ForCallback forCallback = new ForCallback() {
            @Override
            void iteration(BuryEvent event) {
                list.add(JsonUtil.toJsonString(event));
            }
        };
        handleData(data, forCallback);
        String result = TextUtils.join("\r\n", list);
        SALog.d(TAG, "处理数据 data = " + result);
        JSONObject jsonObject = new JSONObject();
        try {
            // The same ts value goes into both the body and the signature, so the server can
            // recompute the sign from the fields it receives.
            long ts = System.currentTimeMillis();
            jsonObject.put("appId", "YOUR_APP_ID");
            jsonObject.put("topic", "app_duration");
            jsonObject.put("ts", ts);
            // Pipeline: UTF-8 bytes, then gzip, then Base64 without line breaks, then encrypt with
            // the key. The content must be final before the sign is computed, because the sign
            // covers it.
            result = LogCompress.encrypt(Base64.encode(GzipUtil.compress(result.getBytes("UTF-8")), Base64.NO_WRAP), "YOUR_SECRET_KEY");
            jsonObject.put("content", result);
            // The sign is the MD5 of appId, topic, content, ts and key joined in that order with
            // no separator. If an earlier step throws, the object is returned without content or
            // sign.
            jsonObject.put("sign", getMD5("YOUR_APP_ID", "app_duration", result, String.valueOf(ts),"YOUR_SECRET_KEY"));
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Concatenates the arguments in order and hashes their UTF-8 bytes. It returns null when no
     * arguments are given.
     */
    public static String getMD5(String... strs) {
        if (strs == null || strs.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String str : strs) {
            builder.append(str);
        }
        try {
            return getMD5(builder.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMD5(byte[] source) {
        if (source == null) {
            return null;
        }
        String s = null;
        char[] hexDigits = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'A', 'B', 'C',
                'D', 'E', 'F'
        };// 用来将字节转换成 16 进制表示的字符
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(source);
        } catch (NoSuchAlgorithmException e1) {
            System.exit(-1);
        }
        if (md != null) {
            byte tmp[] = md.digest();// MD5 的计算结果是一个 128 位的长整数，用字节表示就是 16 个字节
            char str[] = new char[16 * 2];// 每个字节用 16 进制表示的话，使用两个字符保存
            int k = 0;// 表示转换结果中对应的字符位置

            for (byte byte0 : tmp) {// 从第一个字节开始，对 MD5 的每一个字节转换成 16进制字符的转换
                // The byte is sign-extended to an int, but the mask keeps only its high nibble.
                // For example, byte 0xA5 gives index 10, 'A', and the low nibble gives '5', so the
                // result is "a5" after lowercasing.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];// 取字节中高 4 位的数字转换
                str[k++] = hexDigits[byte0 & 0xf];// 取字节中低 4 位的数字转换
            }
            // The table is uppercase, so the result is lowercased here, giving 32 lowercase hex
            // characters.
            s = new String(str).toLowerCase();// 换后的结果转换为字符串
        }
        return s;
    }

    public static String byteArrayToHex(byte[] bytes) {
        char[] hexArray = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        char[] hexChars = new char[bytes.length * 2];
        int v;
        int index = 0;
        for (byte b : bytes) {
            // Masking with 0xFF removes sign extension before the shift. For example, byte -1
            // gives v = 255, which becomes "ff".
            v = b & 0xFF;
            hexChars[index++] = hexArray[v >>> 4 & 0x0F];
            hexChars[index++] = hexArray[v & 0x0F];
        }
        return new String(hexChars).toLowerCase();
    }

    private String mDirPath = null;

    /**
     * Builds the directory path under external storage on first use and creates any missing
     * directories. Later calls reuse the cached path.
     */
    private String getDirPath() {
        if (TextUtils.isEmpty(mDirPath)) {
            mDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "examplevendor" + File.separator + "log" + File.separator
                    + "statistics" + File.separator + "timing" + File.separator + "file"
                    + File.separator;
            File dir = new File(mDirPath);
            boolean dirState = dir.exists();
            if (!dirState) {
                dir.mkdirs();
            }
        }
        return mDirPath;
    }

    /**
     * Creates the file if it is absent, then appends the data as UTF-8. Returns true only if the
     * write completed. The stream is closed in finally on both success and failure.
     */
    private boolean writeFile(String data, String filePath) {
        File file = new File(filePath);
        boolean fileState = file.exists();
        if (!fileState) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        SALog.i(TAG, "写入数据到文件中");
        FileOutputStream outputStream = null;
        boolean result = false;
        try {
            outputStream = new FileOutputStream(file, true);
            outputStream.write(data.getBytes(Charset.forName("UTF-8")));
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * handleData calls iteration once for each built event and finish once at the end. Subclasses
     * may override finish, which does nothing by default.
     */
    public static abstract class ForCallback {
        abstract void iteration(BuryEvent event);
        void finish() {
        }
    }
}
