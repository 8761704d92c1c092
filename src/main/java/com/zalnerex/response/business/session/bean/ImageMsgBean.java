/*
 * Image message payload mapped by Gson: it adds local and server image URLs and pixel width and
 * height to the upload state inherited from UploadStatus. The SerializedName annotations map the
 * snake_case JSON keys to the camelCase fields.
 */
package com.zalnerex.response.business.session.bean;

import com.google.gson.annotations.SerializedName;
import com.zalnerex.response.share.bean.UploadStatus;

public class ImageMsgBean extends UploadStatus {

  /**
   * An object created with new starts with empty URLs and zero dimensions rather than null.
   */
  @SerializedName("localimg_url")
  private String localimgUrl = "";
  @SerializedName("serverimg_url")
  private String serverimgUrl = "";
  @SerializedName("img_width")
  private int imgWidth = 0;
  @SerializedName("img_height")
  private int imgHeight = 0;

  public String getLocalimgUrl() {
    return localimgUrl;
  }

  public void setLocalimgUrl(String localimg_url) {
    this.localimgUrl = localimg_url;
  }

  public String getServerimgUrl() {
    return serverimgUrl;
  }

  public void setServerimgUrl(String serverimg_url) {
    this.serverimgUrl = serverimg_url;
  }

  public int getImgWidth() {
    return imgWidth;
  }

  public void setImgWidth(int img_width) {
    this.imgWidth = img_width;
  }

  public int getImgHeight() {
    return imgHeight;
  }

  public void setImgHeight(int img_height) {
    this.imgHeight = img_height;
  }

}
