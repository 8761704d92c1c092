/*
 * Keeps the logged-in user's profile in three places: a static field, a JSON copy in MMKV, and a
 * CPVDUser record saved through CPVDUserData. saveUserInfo writes all three, while logout clears
 * the field, the saved record and the JSON. getUserInfo returns the field and, when it is null,
 * restores it from the JSON. Every getter below goes through getUserInfo, so it still works after
 * the process restarts as long as the JSON is stored, and it returns a default when no user is
 * found.
 */
package com.zalnerex.response.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sydalor.lib.EnvironmentManager;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;
import com.zalnerex.response.login.entity.UserInfoEntity;
import com.zalnerex.response.util.MMKVManager;

import java.util.List;

public class LoginManagerUtils {
    public static final String HISTORY_PHONE = "HISTORY_PHONE";
    public static final String AGREE_PROTOCOL = "AGREE_PROTOCOL";//是否同意服务协议

    private static final String RESPONSE_USER_INFO = "RESPONSE_USER_INFO";

    /**
     * Cache for getUserInfo; null means either logged out or not yet read back from MMKV.
     */
    private static UserInfoEntity userInfoEntity;

    public static void saveUserInfo(UserInfoEntity entity) {
        CPVDUser copyUserData = new CPVDUser();
        copyUserData.setAccessToken(entity.getAccessToken());
        copyUserData.setUsername(entity.getUserName());
        copyUserData.setUserId(entity.getUserId() == null ? 0L : entity.getUserId().longValue());
        copyUserData.setAvatarMd5(entity.getAvatarMd5());
        copyUserData.setAvatarPath(entity.getAvatarPath());
        copyUserData.setPhone(entity.getMobilePhone());

        // The record is tagged 1 for the production environment and 2 for every other environment.
        if (EnvironmentManager.INSTANCE.getEnvironment() == EnvironmentManager.Environment.PRODUCTION) {
            copyUserData.setEnvironment(1);
        } else {
            copyUserData.setEnvironment(2);
        }


        CPVDUserData.saveUser(XhBaseApplication.mContext, copyUserData);

        // The full entity is serialised so that getUserInfo can rebuild it. The phone is kept
        // under a separate key that logout does not remove, and AGREE_PROTOCOL is set to true on
        // every save.
        MMKVManager.put(RESPONSE_USER_INFO, new Gson().toJson(entity));
        MMKVManager.put(HISTORY_PHONE, entity.getMobilePhone() == null ? "" : entity.getMobilePhone());
        MMKVManager.put(AGREE_PROTOCOL, true);

        userInfoEntity = entity;
    }

    public static void logout() {
        userInfoEntity = null;

        CPVDUserData.saveUser(XhBaseApplication.mContext,null);

        MMKVManager.remove(RESPONSE_USER_INFO);
    }

    public static void update(UserInfoEntity entity) {
        if (entity != null) {
            // The cache entry for CPVDUserData.getKey() is cleared before the entity is saved
            // again; a null entity is ignored.
            CPVDUserData.clearCache(CPVDUserData.getKey());
            saveUserInfo(entity);
        }
    }

    public static UserInfoEntity getUserInfo() {
        if (userInfoEntity == null) {
            // An empty string from MMKV means nothing is stored, and the field stays null.
            String userInfo = MMKVManager.getString(RESPONSE_USER_INFO, "");
            LogUtils.d(RESPONSE_USER_INFO, "stored user info empty: " + TextUtils.isEmpty(userInfo));
            if (!TextUtils.isEmpty(userInfo)) {
                userInfoEntity = new Gson().fromJson(userInfo, UserInfoEntity.class);
            }
        }
        return userInfoEntity;
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    /**
     * Returns 0, never null, when there is no user or no id.
     */
    public static Long getUserId() {
        Long id = 0L;
        UserInfoEntity userInfoEntity = getUserInfo();
        if (userInfoEntity != null && userInfoEntity.getUserId() != null) {
            id = userInfoEntity.getUserId().longValue();
        }
        return id;
    }

    public static String getUserName() {
        // The same fallback text is returned both when there is no user and when the name is
        // empty.
        String userName = "暂无";
        UserInfoEntity userInfoEntity = getUserInfo();
        if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getUserName())) {
            userName = userInfoEntity.getUserName();
        }
        return userName;
    }

    public static String getMobile() {
        String mobile = "暂无";
        UserInfoEntity userInfoEntity = getUserInfo();
        if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getMobilePhone())) {
            mobile = userInfoEntity.getMobilePhone();
        }
        return mobile;
    }

    public static boolean getMobileVerified() {
        boolean isMobileVerified = false;
        UserInfoEntity userInfoEntity = getUserInfo();
        if (userInfoEntity != null) {
            isMobileVerified = userInfoEntity.getMobileVerified();
        }
        return isMobileVerified;
    }

    public static boolean getWeChatVerified() {
        boolean isWeChatVerified = false;
        UserInfoEntity userInfoEntity = getUserInfo();
        if (userInfoEntity != null) {
            isWeChatVerified = userInfoEntity.getWeChatVerified();
        }
        return isWeChatVerified;
    }

    /**
     * Changes the flag on the cached entity itself, then passes it to update, which rewrites the
     * stored record and the JSON.
     */
    public static void updateBindState(boolean checkState) {
        UserInfoEntity userInfoEntity = getUserInfo();
        if (userInfoEntity != null) {
            userInfoEntity.setBindStu(checkState);
            update(userInfoEntity);
        }
    }
    /**
     * Unlike getUserName, this returns an empty string rather than the fallback text when no
     * nickname is stored.
     */
    public static String getNick(){
        String nick = "";
        UserInfoEntity userInfoEntity = getUserInfo();
        if(null != userInfoEntity && !TextUtils.isEmpty(userInfoEntity.getNick())){
            nick = userInfoEntity.getNick();
        }
        return nick;
    }

    public static boolean isTeacher(){
        boolean isTeacher = false;
        UserInfoEntity userInfoEntity = getUserInfo();
        if(null == userInfoEntity){
            return isTeacher;
        }
        List<String> roles = userInfoEntity.getRoles();
        // A null or empty role list gives false.
        if(null != roles && roles.size()>0){
            for(String role : roles){
                if(TextUtils.equals(role,"teacher")){
                    isTeacher = true;
                }
            }
        }
        return isTeacher;
    }

    /**
     * Unlike isInstructor, this is true only when the list has exactly one role and that role is
     * "instructor". For example, roles [instructor, teacher] give false here but true from
     * isInstructor.
     */
    public static boolean isOnlyInstructor(){
        boolean isInstructor = false;
        UserInfoEntity userInfoEntity = getUserInfo();
        if(null == userInfoEntity){
            return isInstructor;
        }
        List<String> roles = userInfoEntity.getRoles();
        if(null != roles && roles.size()==1){
            for(String role : roles){
                if(TextUtils.equals(role,"instructor")){
                    isInstructor = true;
                }
            }
        }
        return isInstructor;
    }

    /**
     * 判断用户是否是辅导员
     */
    public static boolean isInstructor(){
        boolean isInstructor = false;
        UserInfoEntity userInfoEntity = getUserInfo();
        if(null == userInfoEntity){
            return isInstructor;
        }
        List<String> roles = userInfoEntity.getRoles();
        if(null != roles && roles.size()>0){
            for(String role : roles){
                if(TextUtils.equals(role,"instructor")){
                    isInstructor = true;
                }
            }
        }
        return isInstructor;
    }
}
