/*
 * Binds the act_product_detail layout: a ConstraintLayout root and seven child views, including an
 * image, a list container and several text views. inflate creates the view tree and passes its
 * root to bind. bind resolves each child by ID, throws a NullPointerException naming the first ID
 * it cannot find, and otherwise builds the binding through the private constructor. Each public
 * method reports its entry and exit to AppMethodBeat on every path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActProductDetailBinding implements ViewBinding {
    /**
     * Private and exposed only by getRoot. It is typed as ConstraintLayout to match the cast in
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public view fields are final and set once by the constructor. Each one has been checked
     * for null by bind before the constructor runs.
     */
    @NonNull
    public final FrameLayout flFoot;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final LinearLayout llImgList;

    @NonNull
    public final RegularTitleBar titleBar1;

    @NonNull
    public final TextView tvIntor;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSubscribed;

    /**
     * Private, so bind is the only place a binding is created.
     */
    private ActProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flFoot,
            @NonNull ImageView ivBanner, @NonNull LinearLayout llImgList,
            @NonNull RegularTitleBar titleBar1, @NonNull TextView tvIntor,
            @NonNull TextView tvName, @NonNull TextView tvSubscribed) {
        this.rootView = rootView;
        this.flFoot = flFoot;
        this.ivBanner = ivBanner;
        this.llImgList = llImgList;
        this.titleBar1 = titleBar1;
        this.tvIntor = tvIntor;
        this.tvName = tvName;
        this.tvSubscribed = tvSubscribed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The shared number in i and o lets the tracer pair this method's entry and exit.
        AppMethodBeat.i(13397);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13397);
        return root;
    }

    @NonNull
    public static ActProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13374);
        // A null parent and false leave the root detached and without layout params from a parent.
        ActProductDetailBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13374);
        return binding;
    }

    @NonNull
    public static ActProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13378);
        // The inflater is told not to attach, so it returns the layout root. A non-null parent
        // still shapes the root's layout params.
        View view = inflater.inflate(R.layout.act_product_detail, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs after the optional attach, so if a view is missing, the exception is thrown
        // after the root has already been added to parent.
        ActProductDetailBinding binding = bind(view);
        AppMethodBeat.o(13378);
        return binding;
    }

    /**
     * Resolves flFoot, ivBanner, llImgList, titleBar1, tvIntor, tvName and tvSubscribed in that
     * order, stopping at the first null. AppMethodBeat.o is called before each throw and before
     * the return.
     */
    @NonNull
    public static ActProductDetailBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13394);
        String missingId;
        FrameLayout flFoot = rootView.findViewById(R.id.fl_foot);
        if (flFoot == null) {
            // getResourceName gives the full resource name in the form package:id/fl_foot for the
            // error message.
            missingId = rootView.getResources().getResourceName(R.id.fl_foot);
            AppMethodBeat.o(13394);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            ImageView ivBanner = rootView.findViewById(R.id.iv_banner);
            if (ivBanner == null) {
                missingId = rootView.getResources().getResourceName(R.id.iv_banner);
                AppMethodBeat.o(13394);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                LinearLayout llImgList = rootView.findViewById(R.id.ll_img_list);
                if (llImgList == null) {
                    missingId = rootView.getResources().getResourceName(R.id.ll_img_list);
                    AppMethodBeat.o(13394);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    RegularTitleBar titleBar1 = rootView.findViewById(R.id.title_bar1);
                    if (titleBar1 == null) {
                        missingId = rootView.getResources().getResourceName(R.id.title_bar1);
                        AppMethodBeat.o(13394);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        TextView tvIntor = rootView.findViewById(R.id.tv_intor);
                        if (tvIntor == null) {
                            missingId = rootView.getResources().getResourceName(R.id.tv_intor);
                            AppMethodBeat.o(13394);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            // This lookup and its error message both use
                            // com.xh.letterpar.R.id.tv_name. It is the only ID in this method
                            // taken from that R class instead of com.zalnerex.response.R.
                            TextView tvName = rootView.findViewById(com.xh.letterpar.R.id.tv_name);
                            if (tvName == null) {
                                missingId = rootView.getResources().getResourceName(com.xh.letterpar.R.id.tv_name);
                                AppMethodBeat.o(13394);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            } else {
                                TextView tvSubscribed = rootView.findViewById(R.id.tv_subscribed);
                                if (tvSubscribed == null) {
                                    missingId = rootView.getResources().getResourceName(R.id.tv_subscribed);
                                    AppMethodBeat.o(13394);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                } else {
                                    // Reached only when all seven lookups succeeded. The cast
                                    // throws ClassCastException unless the root is a
                                    // ConstraintLayout.
                                    ActProductDetailBinding binding = new ActProductDetailBinding((ConstraintLayout) rootView, flFoot, ivBanner,
                                            llImgList, titleBar1, tvIntor, tvName, tvSubscribed);
                                    AppMethodBeat.o(13394);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
