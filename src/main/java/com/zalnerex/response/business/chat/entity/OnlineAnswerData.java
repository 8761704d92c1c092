/*
 * Packs the session, receiver and caller identities for an online answer request into a
 * serializable record. The static getExtra fills one record from the logged-in user and turns it
 * into a JSON string through GsonUtil, which is the string callers get back. The getters and
 * setters read and write the eight string fields directly, and toString prints all eight for
 * logging.
 */
package com.zalnerex.response.business.chat.entity;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.common.LoginManagerUtils;
import com.zalnerex.response.util.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class OnlineAnswerData implements Serializable {
  private String sessionId;// 会话Id
  private String sessionType;// 会话类型
  private String receiverId;// 接收者Id
  private String receiverRole;// 接收者角色Id
  private String callerId;// 呼叫者Id
  private String callerRole;// 呼叫者角色Id
  private String imageUrl;// 上传图片的url
  /**
   * Not set from the logged-in user: getExtra copies whatever string its caller passes straight
   * into the JSON.
   */
  private String needReceiverIds;

  public String getNeedReceiverIds() {
    return needReceiverIds;
  }

  public void setNeedReceiverIds(String needReceiverIds) {
    this.needReceiverIds = needReceiverIds;
  }

  public OnlineAnswerData(String sessionId, String sessionType, String receiverId, String receiverRole,
      String callerId,
      String callerRole, String imageUrl, String needReceiverIds) {
    this.sessionId = sessionId;
    this.sessionType = sessionType;
    this.receiverId = receiverId;
    this.receiverRole = receiverRole;
    this.callerId = callerId;
    this.callerRole = callerRole;
    this.imageUrl = imageUrl;
    this.needReceiverIds = needReceiverIds;
  }

  /**
   * Builds a GROUP-type record in which sessionId is used both as the session and as the receiver,
   * and receiverRole and imageUrl are empty strings. For example, roles [a, b] produce callerRole
   * "a,b", while null or empty roles leave it as "".
   */
  public static String getExtra(String sessionId, String needReceiverIds) {
    // The Matrix trace calls AppMethodBeat.i and AppMethodBeat.o bracket the method body with the
    // same id, marking its entry and exit.
    AppMethodBeat.i(11946);
    List<String> roles = LoginManagerUtils.getUserInfo().getRoles();
    String callerRole = "";
    if (roles != null && roles.size() > 0) {
      callerRole = TextUtils.join(",", roles);
    }
    // Requires a logged-in user, because the results of getUserInfo and getUserId are dereferenced
    // without null checks.
    String extra = GsonUtil
        .toJsonStr(new OnlineAnswerData(sessionId, "GROUP", sessionId, "", LoginManagerUtils.getUserId()
            .toString(), callerRole, "", needReceiverIds));
    AppMethodBeat.o(11946);
    return extra;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getSessionType() {
    return sessionType;
  }

  public void setSessionType(String sessionType) {
    this.sessionType = sessionType;
  }

  public String getReceiverId() {
    return receiverId;
  }

  public void setReceiverId(String receiverId) {
    this.receiverId = receiverId;
  }

  public String getReceiverRole() {
    return receiverRole;
  }

  public void setReceiverRole(String receiverRole) {
    this.receiverRole = receiverRole;
  }

  public String getCallerId() {
    return callerId;
  }

  public void setCallerId(String callerId) {
    this.callerId = callerId;
  }

  public String getCallerRole() {
    return callerRole;
  }

  public void setCallerRole(String callerRole) {
    this.callerRole = callerRole;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  @Override
  public String toString() {
    AppMethodBeat.i(12313);
    String text = "OnlineAnswerData{" +
        "sessionId='" + sessionId + '\'' +
        ", sessionType='" + sessionType + '\'' +
        ", receiverId='" + receiverId + '\'' +
        ", receiverRole='" + receiverRole + '\'' +
        ", callerId='" + callerId + '\'' +
        ", callerRole='" + callerRole + '\'' +
        ", imageUrl='" + imageUrl + '\'' +
        ", needReceiverIds='" + needReceiverIds + '\'' +
        '}';
    AppMethodBeat.o(12313);
    return text;
  }
}
