/*
 * Inflates or attaches the dialog_voice_record layout and holds typed references to its
 * FrameLayout root and six child views. Both inflate overloads end in bind. bind looks up each
 * child by ID once and passes them to the private constructor, so callers read the public fields
 * instead of calling findViewById themselves. A binding exists only if every child was found;
 * otherwise bind throws before anything is constructed.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;

public final class DialogVoiceRecordBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it as a FrameLayout so callers
     * need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgAudio;

    @NonNull
    public final ImageView imgAudioCancel;

    @NonNull
    public final RelativeLayout rlCenter;

    @NonNull
    public final TextView tvCountDownTip;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtTime;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private DialogVoiceRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgAudio,
            @NonNull ImageView imgAudioCancel, @NonNull RelativeLayout rlCenter,
            @NonNull TextView tvCountDownTip, @NonNull TextView txtContent,
            @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.imgAudio = imgAudio;
        this.imgAudioCancel = imgAudioCancel;
        this.rlCenter = rlCenter;
        this.tvCountDownTip = tvCountDownTip;
        this.txtContent = txtContent;
        this.txtTime = txtTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns this layout's own root rather than the
        // parent. A non-null parent still supplies the root's LayoutParams, and addView below
        // attaches it only when asked.
        View root = inflater.inflate(R.layout.dialog_voice_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVoiceRecordBinding bind(@NonNull View rootView) {
        // Looks up each required child; a missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the missing
        // resource. Lookups run in field order and stop at the first miss.
        missingId: {
            id = R.id.img_audio;
            ImageView imgAudio = rootView.findViewById(id);
            if (imgAudio == null) {
                break missingId;
            }

            id = R.id.img_audio_cancel;
            ImageView imgAudioCancel = rootView.findViewById(id);
            if (imgAudioCancel == null) {
                break missingId;
            }

            id = R.id.rl_center;
            RelativeLayout rlCenter = rootView.findViewById(id);
            if (rlCenter == null) {
                break missingId;
            }

            id = R.id.tv_count_down_tip;
            TextView tvCountDownTip = rootView.findViewById(id);
            if (tvCountDownTip == null) {
                break missingId;
            }

            id = R.id.txt_content;
            TextView txtContent = rootView.findViewById(id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.txt_time;
            TextView txtTime = rootView.findViewById(id);
            if (txtTime == null) {
                break missingId;
            }

            // The cast to FrameLayout is reached only after all six children are found, and it
            // throws ClassCastException if the root is another type.
            return new DialogVoiceRecordBinding((FrameLayout) rootView, imgAudio, imgAudioCancel,
                    rlCenter, tvCountDownTip, txtContent, txtTime);
        }
        // For example, if img_audio is found but img_audio_cancel is not, id holds
        // R.id.img_audio_cancel and the message ends with ":id/img_audio_cancel". getResourceName
        // gives the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
