/*
 * Dialog shown while audio is being recorded, with an animated recording icon, elapsed-time text,
 * a countdown tip and a cancel icon. onCreate binds the views and captures the icon's animation,
 * show starts that animation, and dismiss stops it. The time and tip methods check for null views,
 * so calling them before onCreate does nothing. showCancel has no such check and must only run
 * after the views exist.
 */
package com.zalnerex.response.business.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public class AudioRecordDialog extends Dialog {

  /**
   * Static, so every instance shares it: each onCreate overwrites it with that dialog's drawable,
   * and show or dismiss on any instance acts on the last one stored.
   */
  public static AnimationDrawable mAnimation;

  ImageView imgAudio, imgAudioCancel;
  TextView txtTime;
  TextView txtContent;
  TextView txtCountDownTip;

  public AudioRecordDialog(Context context) {
    super(context, R.style.TransparentDialog);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppMethodBeat.i(11944);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_voice_record);

    txtTime = findViewById(R.id.txt_time);
    imgAudio = findViewById(R.id.img_audio);
    imgAudioCancel = findViewById(R.id.img_audio_cancel);
    txtContent = findViewById(R.id.txt_content);
    txtCountDownTip = findViewById(R.id.tv_count_down_tip);
    // The image in dialog_voice_record must be an AnimationDrawable, or this cast throws
    // ClassCastException.
    mAnimation = (AnimationDrawable) imgAudio.getDrawable();
    AppMethodBeat.o(11944);
  }

  /**
   * A null or empty time keeps the text that is already shown.
   */
  public void setTime(String time) {
    AppMethodBeat.i(11945);
    if (txtTime != null) {
      if (!TextUtils.isEmpty(time)) {
        txtTime.setText(time);
      }
    }
    AppMethodBeat.o(11945);
  }

  public void showTime(boolean show) {
    AppMethodBeat.i(11948);
    if (txtTime != null) {
      if (show) {
        txtTime.setVisibility(View.VISIBLE);
      } else {
        txtTime.setVisibility(View.GONE);
      }
    }
    AppMethodBeat.o(11948);
  }

  public void hideCountDownTip() {
    AppMethodBeat.i(11950);
    if (txtCountDownTip != null) {
      txtCountDownTip.setVisibility(View.GONE);
    }
    AppMethodBeat.o(11950);
  }

  public void showCountDownTip(int number) {
    AppMethodBeat.i(11952);
    if (txtCountDownTip != null) {
      txtCountDownTip.setVisibility(View.VISIBLE);
      // The string resource is formatted with number and then parsed as HTML, so the resource text
      // may contain markup such as colour or bold tags.
      txtCountDownTip
          .setText(Html.fromHtml(getContext().getString(R.string.record_voice_count_down, number)));
    }
    AppMethodBeat.o(11952);
  }

  /**
   * Returns null until onCreate has bound the views.
   */
  public TextView getTxtContent() {
    if (txtContent != null) {
      return txtContent;
    } else {
      return null;
    }
  }

  /**
   * Swaps the animated icon and the cancel icon so exactly one is visible; there is no null guard,
   * so call it only after the dialog has been shown.
   */
  public void showCancel(boolean show) {
    AppMethodBeat.i(11956);
    if (show) {
      imgAudio.setVisibility(View.GONE);
      imgAudioCancel.setVisibility(View.VISIBLE);
    } else {
      imgAudio.setVisibility(View.VISIBLE);
      imgAudioCancel.setVisibility(View.GONE);
    }
    AppMethodBeat.o(11956);
  }

  @Override
  public void show() {
    AppMethodBeat.i(11958);
    // Dialog.show runs onCreate on first display, and onCreate assigns mAnimation, so the
    // animation can only start after super.show.
    super.show();
    if (mAnimation != null) {
      mAnimation.start();
    }
    AppMethodBeat.o(11958);
  }

  @Override
  public void dismiss() {
    AppMethodBeat.i(11959);
    // Stops the animation before the window goes away so it does not keep running while hidden.
    if (mAnimation != null) {
      mAnimation.stop();
    }
    super.dismiss();
    AppMethodBeat.o(11959);
  }
}
