/*
 * Binds the activity_good_habit_detail layout to typed references for fifteen child views and its
 * ConstraintLayout root. Callers either use one of the inflate methods, which inflate the layout
 * and pass the new root to bind, or call bind directly on a view that is already inflated. bind
 * looks up each child by id in a fixed order. It builds the instance only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first id not found. The public
 * final fields are set once in the private constructor and do not change afterwards.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.necer.calendar.MonthCalendar;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;
import com.zalnerex.response.widget.SelectDaysView;
import com.zalnerex.response.widget.statelayout.StateLayout;

/**
 * An instance exists only when bind found every view, so none of the fields below is ever null.
 */
public final class ActivityGoodHabitDetailBinding implements ViewBinding {

    public final ImageView ivHabitIcon;

    public final ImageView ivNextMonth;

    public final ImageView ivPreMonth;

    /**
     * The name matches the layout id R.id.monthCalendaer as spelled, and bind fills this field
     * from that id.
     */
    public final MonthCalendar monthCalendaer;

    public final NestedScrollView scrollView;

    public final StateLayout stateLayout;

    public final RegularTitleBar titleBar;

    public final TextView tvAddUpNum;

    public final TextView tvCurrentContinuityNum;

    public final TextView tvCurrentMonth;

    public final TextView tvHabitName;

    public final TextView tvMaxContinuityNum;

    public final TextView tvYear;

    /**
     * Typed as a plain View because bind stores the found view without a cast, so any view type
     * with id view_line is accepted.
     */
    public final View viewLine;

    public final SelectDaysView viewYear;

    /**
     * Private. It is exposed through getRoot, which returns the same ConstraintLayout that bind
     * received.
     */
    private final ConstraintLayout rootView;

    /**
     * Returns the root ConstraintLayout. The AppMethodBeat i and o calls bracket the body for Matrix tracing, and both use
     * the same number.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13876);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13876);
        return root;
    }

    /**
     * Private, so instances come only from bind, which checks every argument for null before
     * calling this.
     */
    private ActivityGoodHabitDetailBinding(ConstraintLayout rootView, ImageView ivHabitIcon, ImageView ivNextMonth, ImageView ivPreMonth, MonthCalendar monthCalendaer, NestedScrollView scrollView, StateLayout stateLayout, RegularTitleBar titleBar, TextView tvAddUpNum, TextView tvCurrentContinuityNum, TextView tvCurrentMonth, TextView tvHabitName, TextView tvMaxContinuityNum, TextView tvYear, View viewLine, SelectDaysView viewYear) {
        this.rootView = rootView;
        this.ivHabitIcon = ivHabitIcon;
        this.ivNextMonth = ivNextMonth;
        this.ivPreMonth = ivPreMonth;
        this.monthCalendaer = monthCalendaer;
        this.scrollView = scrollView;
        this.stateLayout = stateLayout;
        this.titleBar = titleBar;
        this.tvAddUpNum = tvAddUpNum;
        this.tvCurrentContinuityNum = tvCurrentContinuityNum;
        this.tvCurrentMonth = tvCurrentMonth;
        this.tvHabitName = tvHabitName;
        this.tvMaxContinuityNum = tvMaxContinuityNum;
        this.tvYear = tvYear;
        this.viewLine = viewLine;
        this.viewYear = viewYear;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and is not
     * attached to anything.
     */
    public static ActivityGoodHabitDetailBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13319);
        ActivityGoodHabitDetailBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13319);
        return inflate;
    }

    /**
     * z chooses whether the new root is added to viewGroup. viewGroup is passed to inflate even
     * when z is false, so the root's layout params can be generated from it.
     */
    public static ActivityGoodHabitDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(13323);
        // attachToRoot is always false here. Attaching, if requested, happens below through
        // addView, so the inflated layout root is returned rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.activity_good_habit_detail, viewGroup, false);
        // With z true, viewGroup must be non-null or addView throws. The one-argument inflate
        // passes false, so it never reaches this call.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after the attach. If a child is missing, the exception is thrown even
        // though the root has already been added to viewGroup.
        ActivityGoodHabitDetailBinding bind = bind(inflate);
        AppMethodBeat.o(13323);
        return bind;
    }

    /**
     * view must be the layout root itself, because it is cast to ConstraintLayout when building
     * the binding. A root of another type fails with ClassCastException instead of the
     * missing-view error.
     */
    public static ActivityGoodHabitDetailBinding bind(View view) {
        AppMethodBeat.i(13875);
        // i always holds the id currently being looked up, so a failed lookup leaves that id in i.
        // For example, if iv_habit_icon and iv_next_month are found but iv_pre_month is not, i is
        // R.id.iv_pre_month when control falls out of the nesting.
        int i = R.id.iv_habit_icon;
        // findViewById searches view and its descendants and returns null when the id is absent.
        // The cast throws ClassCastException if that id belongs to a view of another type.
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_habit_icon);
        if (imageView != null) {
            i = R.id.iv_next_month;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_next_month);
            if (imageView2 != null) {
                i = R.id.iv_pre_month;
                ImageView imageView3 = (ImageView) view.findViewById(R.id.iv_pre_month);
                if (imageView3 != null) {
                    i = R.id.monthCalendaer;
                    MonthCalendar monthCalendar = (MonthCalendar) view.findViewById(R.id.monthCalendaer);
                    if (monthCalendar != null) {
                        i = R.id.scrollView;
                        NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
                        if (nestedScrollView != null) {
                            i = R.id.state_layout;
                            StateLayout stateLayout = (StateLayout) view.findViewById(R.id.state_layout);
                            if (stateLayout != null) {
                                i = R.id.title_bar;
                                RegularTitleBar regularTitleBar = (RegularTitleBar) view.findViewById(R.id.title_bar);
                                if (regularTitleBar != null) {
                                    i = R.id.tv_add_up_num;
                                    TextView textView = (TextView) view.findViewById(R.id.tv_add_up_num);
                                    if (textView != null) {
                                        i = R.id.tv_current_continuity_num;
                                        TextView textView2 = (TextView) view.findViewById(R.id.tv_current_continuity_num);
                                        if (textView2 != null) {
                                            i = R.id.tv_current_month;
                                            TextView textView3 = (TextView) view.findViewById(R.id.tv_current_month);
                                            if (textView3 != null) {
                                                i = R.id.tv_habit_name;
                                                TextView textView4 = (TextView) view.findViewById(R.id.tv_habit_name);
                                                if (textView4 != null) {
                                                    i = R.id.tv_max_continuity_num;
                                                    TextView textView5 = (TextView) view.findViewById(R.id.tv_max_continuity_num);
                                                    if (textView5 != null) {
                                                        i = R.id.tv_year;
                                                        TextView textView6 = (TextView) view.findViewById(R.id.tv_year);
                                                        if (textView6 != null) {
                                                            i = R.id.view_line;
                                                            // No cast here, which matches the View type of
                                                            // viewLine.
                                                            View findViewById = view.findViewById(R.id.view_line);
                                                            if (findViewById != null) {
                                                                i = R.id.view_year;
                                                                SelectDaysView selectDaysView = (SelectDaysView) view.findViewById(R.id.view_year);
                                                                if (selectDaysView != null) {
                                                                    // Reached only when all fifteen lookups are
                                                                    // non-null. The argument order must match the
                                                                    // constructor's parameter order, and several
                                                                    // neighbours share the TextView or ImageView type,
                                                                    // so a swap would compile unnoticed.
                                                                    ActivityGoodHabitDetailBinding binding = new ActivityGoodHabitDetailBinding((ConstraintLayout) view, imageView, imageView2, imageView3, monthCalendar, nestedScrollView, stateLayout, regularTitleBar, textView, textView2, textView3, textView4, textView5, textView6, findViewById, selectDaysView);
                                                                    AppMethodBeat.o(13875);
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
                            }
                        }
                    }
                }
            }
        }
        // Any failed null check drops through the nested ifs to this point. getResourceName turns
        // the int id in i into its package:type/entry name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(13875);
        throw nullPointerException;
    }
}
