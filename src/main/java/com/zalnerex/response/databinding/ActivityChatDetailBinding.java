/*
 * Binds the views of the activity_chat_detail layout to typed final fields, so callers reach each
 * view through a field rather than their own findViewById calls. Both inflate overloads end in
 * bind. bind looks up 44 ids under the given root, in the same order as the fields are declared,
 * and casts each result to its field's type. It then hands them, with the root itself, to the
 * private constructor. A missing id stops the lookups at once and throws a NullPointerException
 * that names that id, so no partly filled binding is returned. Each method wraps its body in
 * AppMethodBeat.i and AppMethodBeat.o with one number per method, and calls o on the throwing path
 * as well.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.MarqueeTextView;
import com.zalnerex.response.widget.MsgCounter;
import com.zalnerex.response.widget.ObserveTouchEventRecyclerView;
import com.zalnerex.response.widget.WidthDensityTextView;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor. An instance therefore exists only when every required view was found and cast.
 */
public final class ActivityChatDetailBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy. getRoot returns this object.
     */
    @NonNull
    private final RelativeLayout rootView_;
    /**
     * Bound from R.id.cl_mode, the first id bind looks up. A layout without it fails before any
     * other view is checked.
     */
    @NonNull
    public final LinearLayout clMode;
    /**
     * Bound from R.id.cl_quote_voice. If the view with that id is not a ConstraintLayout, bind
     * throws ClassCastException rather than the NullPointerException it uses for absent ids.
     */
    @NonNull
    public final ConstraintLayout clQuoteVoice;
    /**
     * Bound from R.id.ctl_chatdetail_bottomview, the third lookup in bind.
     */
    @NonNull
    public final ConstraintLayout ctlChatdetailBottomview;
    /**
     * Bound from R.id.et_msg_input and typed as AppCompatEditText, so a view with that id must be
     * that class or a subclass for the cast in bind to pass.
     */
    @NonNull
    public final AppCompatEditText etMsgInput;
    /**
     * Bound from R.id.fl_letter_anim_container.
     */
    @NonNull
    public final FrameLayout flLetterAnimContainer;
    /**
     * Bound from R.id.fl_loading_fail.
     */
    @NonNull
    public final FrameLayout flLoadingFail;
    /**
     * Bound from R.id.fl_webview_container.
     */
    @NonNull
    public final FrameLayout flWebviewContainer;
    /**
     * Bound from R.id.input_layout.
     */
    @NonNull
    public final LinearLayout inputLayout;
    /**
     * Bound from R.id.iv_loading. It is typed as AppCompatImageView, while the other iv_ fields
     * below are plain ImageView.
     */
    @NonNull
    public final AppCompatImageView ivLoading;
    /**
     * Bound from R.id.iv_mode.
     */
    @NonNull
    public final ImageView ivMode;
    /**
     * Bound from R.id.iv_more.
     */
    @NonNull
    public final ImageView ivMore;
    /**
     * Bound from R.id.iv_quote_delete.
     */
    @NonNull
    public final ImageView ivQuoteDelete;
    /**
     * Bound from R.id.iv_quote_voice.
     */
    @NonNull
    public final ImageView ivQuoteVoice;
    /**
     * Bound from R.id.iv_tmp.
     */
    @NonNull
    public final ImageView ivTmp;
    /**
     * Bound from R.id.iv_voice, the last of the image lookups before the layout containers.
     */
    @NonNull
    public final ImageView ivVoice;
    /**
     * Bound from R.id.ll_chat_mode_layout.
     */
    @NonNull
    public final LinearLayout llChatModeLayout;
    /**
     * Bound from R.id.rl_chatdetail_bottomview, which bind casts to LinearLayout, so the layout
     * must declare a LinearLayout under that id.
     */
    @NonNull
    public final LinearLayout rlChatdetailBottomview;
    /**
     * Bound from R.id.rl_menus. Only after this lookup succeeds does bind take the root by cast.
     */
    @NonNull
    public final RelativeLayout rlMenus;
    /**
     * Holds the same object as rootView_. bind passes the root twice, once for getRoot and once
     * for this public field, and uses no findViewById call for it.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Bound from R.id.rv_chat_msg_list, the first lookup after the root is taken.
     */
    @NonNull
    public final ObserveTouchEventRecyclerView rvChatMsgList;
    /**
     * Bound from R.id.send_msg.
     */
    @NonNull
    public final TextView sendMsg;
    /**
     * Bound from R.id.tb_iv_left.
     */
    @NonNull
    public final ImageView tbIvLeft;
    /**
     * Bound from R.id.tb_iv_right.
     */
    @NonNull
    public final ImageView tbIvRight;
    /**
     * Bound from R.id.tb_tv_title. tvUnreadMsg shares this WidthDensityTextView type.
     */
    @NonNull
    public final WidthDensityTextView tbTvTitle;
    /**
     * Bound from R.id.titleBar, the one camel-case id looked up here.
     */
    @NonNull
    public final ConstraintLayout titleBar;
    /**
     * Typed as plain View, so bind applies no cast and any view class carrying
     * R.id.title_divide_line is accepted.
     */
    @NonNull
    public final View titleDivideLine;
    /**
     * Bound from R.id.tv_control_time_tip.
     */
    @NonNull
    public final MarqueeTextView tvControlTimeTip;
    /**
     * Bound from R.id.tv_msg_mode_tip. The prefix and suffix views below are separate required
     * ids, and each must be present.
     */
    @NonNull
    public final TextView tvMsgModeTip;
    /**
     * Bound from R.id.tv_msg_mode_tip_prefix.
     */
    @NonNull
    public final TextView tvMsgModeTipPrefix;
    /**
     * Bound from R.id.tv_msg_mode_tip_suffix.
     */
    @NonNull
    public final TextView tvMsgModeTipSuffix;
    /**
     * Bound from R.id.tv_quote.
     */
    @NonNull
    public final TextView tvQuote;
    /**
     * Bound from R.id.tv_quote_voice, a TextView distinct from the ImageView ivQuoteVoice.
     */
    @NonNull
    public final TextView tvQuoteVoice;
    /**
     * Bound from R.id.tv_quote_voice_content.
     */
    @NonNull
    public final TextView tvQuoteVoiceContent;
    /**
     * Bound from R.id.tv_real_time_mode.
     */
    @NonNull
    public final TextView tvRealTimeMode;
    /**
     * Bound from R.id.tv_record_voice.
     */
    @NonNull
    public final TextView tvRecordVoice;
    /**
     * Bound from R.id.tv_retry.
     */
    @NonNull
    public final TextView tvRetry;
    /**
     * Bound from R.id.tv_schedule_mode.
     */
    @NonNull
    public final TextView tvScheduleMode;
    /**
     * Bound from R.id.tv_slience and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvSlience;
    /**
     * Bound from R.id.tv_unread_msg.
     */
    @NonNull
    public final WidthDensityTextView tvUnreadMsg;
    /**
     * Bound from R.id.tv_version_production.
     */
    @NonNull
    public final TextView tvVersionProduction;
    /**
     * Bound from R.id.txt_audio_chat.
     */
    @NonNull
    public final TextView txtAudioChat;
    /**
     * Bound from R.id.txt_camera.
     */
    @NonNull
    public final TextView txtCamera;
    /**
     * Bound from R.id.txt_photo.
     */
    @NonNull
    public final TextView txtPhoto;
    /**
     * Bound from R.id.unread_count and typed as MsgCounter.
     */
    @NonNull
    public final MsgCounter unreadCount;
    /**
     * Bound from web_view, the last lookup in bind. Its id comes from another package's R class,
     * not this module's R.
     */
    @NonNull
    public final WebView webView;

    /**
     * Returns the root the constructor received, which is the same object exposed through the
     * public rootView field. The trace calls wrap only this field read.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(13923);
        RelativeLayout relativeLayout = this.rootView_;
        AppMethodBeat.o(13923);
        return relativeLayout;
    }

    /**
     * Takes the root first, then the views in field declaration order. Only bind calls this
     * constructor, and only after every lookup has succeeded, so no argument is null and it stores
     * them unchecked. Many parameters share the TextView type, so swapping two arguments in bind
     * would still compile but wire the wrong views to fields.
     */
    private ActivityChatDetailBinding(@NonNull RelativeLayout rootView_, @NonNull LinearLayout clMode,
            @NonNull ConstraintLayout clQuoteVoice, @NonNull ConstraintLayout ctlChatdetailBottomview,
            @NonNull AppCompatEditText etMsgInput, @NonNull FrameLayout flLetterAnimContainer,
            @NonNull FrameLayout flLoadingFail, @NonNull FrameLayout flWebviewContainer,
            @NonNull LinearLayout inputLayout, @NonNull AppCompatImageView ivLoading, @NonNull ImageView ivMode,
            @NonNull ImageView ivMore, @NonNull ImageView ivQuoteDelete, @NonNull ImageView ivQuoteVoice,
            @NonNull ImageView ivTmp, @NonNull ImageView ivVoice, @NonNull LinearLayout llChatModeLayout,
            @NonNull LinearLayout rlChatdetailBottomview, @NonNull RelativeLayout rlMenus,
            @NonNull RelativeLayout rootView, @NonNull ObserveTouchEventRecyclerView rvChatMsgList,
            @NonNull TextView sendMsg, @NonNull ImageView tbIvLeft, @NonNull ImageView tbIvRight,
            @NonNull WidthDensityTextView tbTvTitle, @NonNull ConstraintLayout titleBar,
            @NonNull View titleDivideLine, @NonNull MarqueeTextView tvControlTimeTip, @NonNull TextView tvMsgModeTip,
            @NonNull TextView tvMsgModeTipPrefix, @NonNull TextView tvMsgModeTipSuffix, @NonNull TextView tvQuote,
            @NonNull TextView tvQuoteVoice, @NonNull TextView tvQuoteVoiceContent, @NonNull TextView tvRealTimeMode,
            @NonNull TextView tvRecordVoice, @NonNull TextView tvRetry, @NonNull TextView tvScheduleMode,
            @NonNull AppCompatTextView tvSlience, @NonNull WidthDensityTextView tvUnreadMsg,
            @NonNull TextView tvVersionProduction, @NonNull TextView txtAudioChat, @NonNull TextView txtCamera,
            @NonNull TextView txtPhoto, @NonNull MsgCounter unreadCount, @NonNull WebView webView) {
        // bind passes one RelativeLayout both here and to rootView below, so the two fields are
        // the same object.
        this.rootView_ = rootView_;
        this.clMode = clMode;
        this.clQuoteVoice = clQuoteVoice;
        this.ctlChatdetailBottomview = ctlChatdetailBottomview;
        this.etMsgInput = etMsgInput;
        this.flLetterAnimContainer = flLetterAnimContainer;
        this.flLoadingFail = flLoadingFail;
        this.flWebviewContainer = flWebviewContainer;
        this.inputLayout = inputLayout;
        this.ivLoading = ivLoading;
        this.ivMode = ivMode;
        this.ivMore = ivMore;
        this.ivQuoteDelete = ivQuoteDelete;
        this.ivQuoteVoice = ivQuoteVoice;
        this.ivTmp = ivTmp;
        this.ivVoice = ivVoice;
        this.llChatModeLayout = llChatModeLayout;
        this.rlChatdetailBottomview = rlChatdetailBottomview;
        this.rlMenus = rlMenus;
        // Same object as rootView_, assigned from the second occurrence of the root in bind's
        // argument list.
        this.rootView = rootView;
        this.rvChatMsgList = rvChatMsgList;
        this.sendMsg = sendMsg;
        this.tbIvLeft = tbIvLeft;
        this.tbIvRight = tbIvRight;
        this.tbTvTitle = tbTvTitle;
        this.titleBar = titleBar;
        this.titleDivideLine = titleDivideLine;
        this.tvControlTimeTip = tvControlTimeTip;
        this.tvMsgModeTip = tvMsgModeTip;
        this.tvMsgModeTipPrefix = tvMsgModeTipPrefix;
        this.tvMsgModeTipSuffix = tvMsgModeTipSuffix;
        this.tvQuote = tvQuote;
        this.tvQuoteVoice = tvQuoteVoice;
        this.tvQuoteVoiceContent = tvQuoteVoiceContent;
        this.tvRealTimeMode = tvRealTimeMode;
        this.tvRecordVoice = tvRecordVoice;
        this.tvRetry = tvRetry;
        this.tvScheduleMode = tvScheduleMode;
        this.tvSlience = tvSlience;
        this.tvUnreadMsg = tvUnreadMsg;
        this.tvVersionProduction = tvVersionProduction;
        this.txtAudioChat = txtAudioChat;
        this.txtCamera = txtCamera;
        this.txtPhoto = txtPhoto;
        this.unreadCount = unreadCount;
        this.webView = webView;
    }

    // Root view typed as the layout's root class.
    @NonNull
    public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching. Layout attributes on the root element
        // therefore produce no LayoutParams, and the caller must place the root itself, for
        // example through setContentView(binding.getRoot()).
        AppMethodBeat.i(13856);
        // Delegates to the three-argument overload with parent null and attachToParent false, so
        // the addView branch there never runs on this path.
        ActivityChatDetailBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13856);
        return inflate;
    }

    /**
     * Inflates activity_chat_detail and binds it. parent may be null only when attachToParent is
     * false, because the true branch calls parent.addView on it.
     */
    @NonNull
    public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13865);
        // attachToRoot is false, so inflate returns the layout's own root rather than parent. A
        // non-null parent still supplies LayoutParams for the root's layout attributes.
        View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
        // Attaching is done here instead of inside inflate, so root always refers to the layout
        // root whether or not it was added.
        if (attachToParent) {
            // addView appends the root as the parent's last child before any view lookups take
            // place.
            parent.addView(root);
        }
        // bind runs on the root in both cases and throws if a required id is absent. When
        // attachToParent was true, the root stays in parent even then.
        ActivityChatDetailBinding bind = bind(root);
        AppMethodBeat.o(13865);
        return bind;
    }

    /**
     * Fills every field from an existing hierarchy or throws. rootView must be a RelativeLayout
     * because it is cast to one once rl_menus is found, and another root class raises
     * ClassCastException at that point. It need not come from inflate; any hierarchy holding all
     * 44 ids with matching view classes binds.
     */
    @NonNull
    public static ActivityChatDetailBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13919);
        // i is reassigned to each id just before its lookup. When a lookup returns null, i still
        // holds that id, and the error path after the nested blocks uses it to name the missing
        // view.
        int i = R.id.cl_mode;
        // findViewById searches rootView and its descendants and returns null when no view carries
        // the id. The cast checks only the class of a found view.
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.cl_mode);
        // A null here, or at any nested check below, skips every deeper block and falls through to
        // the throw, so no later id is looked up.
        if (linearLayout != null) {
            i = R.id.cl_quote_voice;
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_quote_voice);
            if (constraintLayout != null) {
                i = R.id.ctl_chatdetail_bottomview;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(R.id.ctl_chatdetail_bottomview);
                if (constraintLayout2 != null) {
                    i = R.id.et_msg_input;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) rootView.findViewById(R.id.et_msg_input);
                    if (appCompatEditText != null) {
                        i = R.id.fl_letter_anim_container;
                        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.fl_letter_anim_container);
                        if (frameLayout != null) {
                            i = R.id.fl_loading_fail;
                            FrameLayout frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_loading_fail);
                            if (frameLayout2 != null) {
                                i = R.id.fl_webview_container;
                                FrameLayout frameLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_webview_container);
                                if (frameLayout3 != null) {
                                    i = R.id.input_layout;
                                    LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.input_layout);
                                    if (linearLayout2 != null) {
                                        i = R.id.iv_loading;
                                        AppCompatImageView appCompatImageView = (AppCompatImageView) rootView.findViewById(R.id.iv_loading);
                                        if (appCompatImageView != null) {
                                            i = R.id.iv_mode;
                                            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_mode);
                                            if (imageView != null) {
                                                i = R.id.iv_more;
                                                ImageView imageView2 = (ImageView) rootView.findViewById(R.id.iv_more);
                                                if (imageView2 != null) {
                                                    i = R.id.iv_quote_delete;
                                                    ImageView imageView3 = (ImageView) rootView.findViewById(R.id.iv_quote_delete);
                                                    if (imageView3 != null) {
                                                        i = R.id.iv_quote_voice;
                                                        ImageView imageView4 = (ImageView) rootView.findViewById(R.id.iv_quote_voice);
                                                        if (imageView4 != null) {
                                                            i = R.id.iv_tmp;
                                                            ImageView imageView5 = (ImageView) rootView.findViewById(R.id.iv_tmp);
                                                            if (imageView5 != null) {
                                                                i = R.id.iv_voice;
                                                                ImageView imageView6 = (ImageView) rootView.findViewById(R.id.iv_voice);
                                                                if (imageView6 != null) {
                                                                    i = R.id.ll_chat_mode_layout;
                                                                    LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.ll_chat_mode_layout);
                                                                    if (linearLayout3 != null) {
                                                                        i = R.id.rl_chatdetail_bottomview;
                                                                        LinearLayout linearLayout4 = (LinearLayout) rootView.findViewById(R.id.rl_chatdetail_bottomview);
                                                                        if (linearLayout4 != null) {
                                                                            i = R.id.rl_menus;
                                                                            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_menus);
                                                                            if (relativeLayout != null) {
                                                                                // The root is not looked up by id. It is cast
                                                                                // directly and later fills both rootView_ and
                                                                                // rootView.
                                                                                RelativeLayout rootLayout = (RelativeLayout) rootView;
                                                                                // Lookups continue in field order after the root,
                                                                                // starting with the list view.
                                                                                i = R.id.rv_chat_msg_list;
                                                                                ObserveTouchEventRecyclerView observeTouchEventRecyclerView = (ObserveTouchEventRecyclerView) rootView.findViewById(R.id.rv_chat_msg_list);
                                                                                if (observeTouchEventRecyclerView != null) {
                                                                                    i = R.id.send_msg;
                                                                                    TextView textView = (TextView) rootView.findViewById(R.id.send_msg);
                                                                                    if (textView != null) {
                                                                                        i = R.id.tb_iv_left;
                                                                                        ImageView imageView7 = (ImageView) rootView.findViewById(R.id.tb_iv_left);
                                                                                        if (imageView7 != null) {
                                                                                            i = R.id.tb_iv_right;
                                                                                            ImageView imageView8 = (ImageView) rootView.findViewById(R.id.tb_iv_right);
                                                                                            if (imageView8 != null) {
                                                                                                i = R.id.tb_tv_title;
                                                                                                WidthDensityTextView widthDensityTextView = (WidthDensityTextView) rootView.findViewById(R.id.tb_tv_title);
                                                                                                if (widthDensityTextView != null) {
                                                                                                    i = R.id.titleBar;
                                                                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(R.id.titleBar);
                                                                                                    if (constraintLayout3 != null) {
                                                                                                        i = R.id.title_divide_line;
                                                                                                        // No cast here, since titleDivideLine is declared as
                                                                                                        // View.
                                                                                                        View view = rootView.findViewById(R.id.title_divide_line);
                                                                                                        if (view != null) {
                                                                                                            i = R.id.tv_control_time_tip;
                                                                                                            MarqueeTextView marqueeTextView = (MarqueeTextView) rootView.findViewById(R.id.tv_control_time_tip);
                                                                                                            if (marqueeTextView != null) {
                                                                                                                i = R.id.tv_msg_mode_tip;
                                                                                                                TextView textView2 = (TextView) rootView.findViewById(R.id.tv_msg_mode_tip);
                                                                                                                if (textView2 != null) {
                                                                                                                    i = R.id.tv_msg_mode_tip_prefix;
                                                                                                                    TextView textView3 = (TextView) rootView.findViewById(R.id.tv_msg_mode_tip_prefix);
                                                                                                                    if (textView3 != null) {
                                                                                                                        i = R.id.tv_msg_mode_tip_suffix;
                                                                                                                        TextView textView4 = (TextView) rootView.findViewById(R.id.tv_msg_mode_tip_suffix);
                                                                                                                        if (textView4 != null) {
                                                                                                                            i = R.id.tv_quote;
                                                                                                                            TextView textView5 = (TextView) rootView.findViewById(R.id.tv_quote);
                                                                                                                            if (textView5 != null) {
                                                                                                                                i = R.id.tv_quote_voice;
                                                                                                                                TextView textView6 = (TextView) rootView.findViewById(R.id.tv_quote_voice);
                                                                                                                                if (textView6 != null) {
                                                                                                                                    i = R.id.tv_quote_voice_content;
                                                                                                                                    TextView textView7 = (TextView) rootView.findViewById(R.id.tv_quote_voice_content);
                                                                                                                                    if (textView7 != null) {
                                                                                                                                        i = R.id.tv_real_time_mode;
                                                                                                                                        TextView textView8 = (TextView) rootView.findViewById(R.id.tv_real_time_mode);
                                                                                                                                        if (textView8 != null) {
                                                                                                                                            i = R.id.tv_record_voice;
                                                                                                                                            TextView textView9 = (TextView) rootView.findViewById(R.id.tv_record_voice);
                                                                                                                                            if (textView9 != null) {
                                                                                                                                                i = R.id.tv_retry;
                                                                                                                                                TextView textView10 = (TextView) rootView.findViewById(R.id.tv_retry);
                                                                                                                                                if (textView10 != null) {
                                                                                                                                                    i = R.id.tv_schedule_mode;
                                                                                                                                                    TextView textView11 = (TextView) rootView.findViewById(R.id.tv_schedule_mode);
                                                                                                                                                    if (textView11 != null) {
                                                                                                                                                        i = R.id.tv_slience;
                                                                                                                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(R.id.tv_slience);
                                                                                                                                                        if (appCompatTextView != null) {
                                                                                                                                                            i = R.id.tv_unread_msg;
                                                                                                                                                            WidthDensityTextView widthDensityTextView2 = (WidthDensityTextView) rootView.findViewById(R.id.tv_unread_msg);
                                                                                                                                                            if (widthDensityTextView2 != null) {
                                                                                                                                                                i = R.id.tv_version_production;
                                                                                                                                                                TextView textView12 = (TextView) rootView.findViewById(R.id.tv_version_production);
                                                                                                                                                                if (textView12 != null) {
                                                                                                                                                                    i = R.id.txt_audio_chat;
                                                                                                                                                                    TextView textView13 = (TextView) rootView.findViewById(R.id.txt_audio_chat);
                                                                                                                                                                    if (textView13 != null) {
                                                                                                                                                                        i = R.id.txt_camera;
                                                                                                                                                                        TextView textView14 = (TextView) rootView.findViewById(R.id.txt_camera);
                                                                                                                                                                        if (textView14 != null) {
                                                                                                                                                                            i = R.id.txt_photo;
                                                                                                                                                                            TextView textView15 = (TextView) rootView.findViewById(R.id.txt_photo);
                                                                                                                                                                            if (textView15 != null) {
                                                                                                                                                                                i = R.id.unread_count;
                                                                                                                                                                                MsgCounter msgCounter = (MsgCounter) rootView.findViewById(R.id.unread_count);
                                                                                                                                                                                if (msgCounter != null) {
                                                                                                                                                                                    // This id comes from another package's R class, so
                                                                                                                                                                                    // the layout must contain a view with that package's
                                                                                                                                                                                    // web_view id.
                                                                                                                                                                                    i = com.xh.cloudbeanviewer.R.id.web_view;
                                                                                                                                                                                    WebView webView = (WebView) rootView.findViewById(com.xh.cloudbeanviewer.R.id.web_view);
                                                                                                                                                                                    if (webView != null) {
                                                                                                                                                                                        // Arguments follow the constructor's parameter
                                                                                                                                                                                        // order. rootLayout appears twice, first as
                                                                                                                                                                                        // rootView_ and again right after relativeLayout as
                                                                                                                                                                                        // rootView.
                                                                                                                                                                                        ActivityChatDetailBinding activityChatDetailBinding = new ActivityChatDetailBinding(
                                                                                                                                                                                                rootLayout,
                                                                                                                                                                                                linearLayout, constraintLayout, constraintLayout2,
                                                                                                                                                                                                appCompatEditText, frameLayout, frameLayout2, frameLayout3,
                                                                                                                                                                                                linearLayout2, appCompatImageView, imageView, imageView2,
                                                                                                                                                                                                imageView3, imageView4, imageView5, imageView6,
                                                                                                                                                                                                linearLayout3, linearLayout4, relativeLayout, rootLayout,
                                                                                                                                                                                                observeTouchEventRecyclerView, textView, imageView7, imageView8,
                                                                                                                                                                                                widthDensityTextView, constraintLayout3, view, marqueeTextView,
                                                                                                                                                                                                textView2, textView3, textView4, textView5,
                                                                                                                                                                                                textView6, textView7, textView8, textView9,
                                                                                                                                                                                                textView10, textView11, appCompatTextView, widthDensityTextView2,
                                                                                                                                                                                                textView12, textView13, textView14, textView15,
                                                                                                                                                                                                msgCounter, webView
                                                                                                                                                                                        );
                                                                                                                                                                                        // Closes the trace bracket opened at the start of
                                                                                                                                                                                        // bind before the successful return.
                                                                                                                                                                                        AppMethodBeat.o(13919);
                                                                                                                                                                                        return activityChatDetailBinding;
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if tv_retry is absent, the 34
        // lookups before it succeed, i was last set to R.id.tv_retry, and tv_schedule_mode and
        // every later id are never checked.
        String resourceName = rootView.getResources().getResourceName(i);
        // getResourceName gives the full name in package:type/entry form, so the tv_retry case
        // yields a message ending in id/tv_retry.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // o is called before the throw so that the i call at the start of bind is paired on the
        // failure path too.
        AppMethodBeat.o(13919);
        throw nullPointerException;
    }
}
