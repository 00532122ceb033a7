/*
 * Gives typed access to the views of the fragment_study_course layout so callers never look them
 * up by ID themselves. The inflate methods build the view tree from the layout resource and
 * optionally attach it to a parent. They then pass the root to bind, which finds each required
 * child by ID and calls the private constructor only when every lookup succeeds. A binding object
 * therefore always holds a non-null reference in every field, and a layout lacking any required
 * view ends in a NullPointerException that names that view's resource. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.practice.studymaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.practice.studymaterial.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Holds only final references filled in once by the constructor, so a binding never changes after
 * bind returns; callers read the public fields directly.
 */
public final class FragmentStudyCourseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleIndicator circleViewPagerIndicator;

    @NonNull
    public final RecyclerView courseRecylerView;

    @NonNull
    public final TextView descriptionTxt;

    @NonNull
    public final LinearLayout imageFirst;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final ImageView imgAppIcon;

    @NonNull
    public final AppCompatTextView languageTxt;

    @NonNull
    public final RelativeLayout linImageSlider;

    @NonNull
    public final NestedScrollView mainScrollview;

    @NonNull
    public final ScrollView mainView;

    @NonNull
    public final LinearLayout otherAppsView;

    @NonNull
    public final LinearLayout proLay;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final TextView startByTxt;

    @NonNull
    public final TextView startCourseTxt;

    @NonNull
    public final TextView titleBeginTxt;

    @NonNull
    public final TextView titleExample;

    @NonNull
    public final TextView titleInterviewQues;

    @NonNull
    public final TextView titleTutorial;

    @NonNull
    public final CardView topTool;

    @NonNull
    public final AppCompatTextView txtQuestionsString;

    @NonNull
    public final AppCompatTextView txtSearch;

    @NonNull
    public final AppCompatTextView txtTryPro;

    @NonNull
    public final ViewPager viewPagerSlider;

    /**
     * Only bind calls this, after null-checking every argument. Seven parameters share the
     * TextView type and three share AppCompatTextView, so swapping two of them in the call inside
     * bind still compiles but wires fields to the wrong views; keep that call's order identical to
     * this parameter list.
     */
    private FragmentStudyCourseBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleIndicator circleViewPagerIndicator, @NonNull RecyclerView courseRecylerView,
            @NonNull TextView descriptionTxt, @NonNull LinearLayout imageFirst, @NonNull ImageView imageview,
            @NonNull ImageView imgAppIcon, @NonNull AppCompatTextView languageTxt,
            @NonNull RelativeLayout linImageSlider, @NonNull NestedScrollView mainScrollview,
            @NonNull ScrollView mainView, @NonNull LinearLayout otherAppsView, @NonNull LinearLayout proLay,
            @NonNull ImageView profileImage, @NonNull RelativeLayout searchLayout,
            @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView startByTxt,
            @NonNull TextView startCourseTxt, @NonNull TextView titleBeginTxt, @NonNull TextView titleExample,
            @NonNull TextView titleInterviewQues, @NonNull TextView titleTutorial, @NonNull CardView topTool,
            @NonNull AppCompatTextView txtQuestionsString, @NonNull AppCompatTextView txtSearch,
            @NonNull AppCompatTextView txtTryPro, @NonNull ViewPager viewPagerSlider) {
        this.rootView = rootView;
        this.circleViewPagerIndicator = circleViewPagerIndicator;
        this.courseRecylerView = courseRecylerView;
        this.descriptionTxt = descriptionTxt;
        this.imageFirst = imageFirst;
        this.imageview = imageview;
        this.imgAppIcon = imgAppIcon;
        this.languageTxt = languageTxt;
        this.linImageSlider = linImageSlider;
        this.mainScrollview = mainScrollview;
        this.mainView = mainView;
        this.otherAppsView = otherAppsView;
        this.proLay = proLay;
        this.profileImage = profileImage;
        this.searchLayout = searchLayout;
        this.shimmerViewContainer = shimmerViewContainer;
        this.startByTxt = startByTxt;
        this.startCourseTxt = startCourseTxt;
        this.titleBeginTxt = titleBeginTxt;
        this.titleExample = titleExample;
        this.titleInterviewQues = titleInterviewQues;
        this.titleTutorial = titleTutorial;
        this.topTool = topTool;
        this.txtQuestionsString = txtQuestionsString;
        this.txtSearch = txtSearch;
        this.txtTryPro = txtTryPro;
        this.viewPagerSlider = viewPagerSlider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStudyCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build layout params from, so the
        // layout_ attributes on the root element are ignored until something adds the view to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStudyCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout_ attributes become layout params, but
        // attachToRoot is always false. With true, LayoutInflater returns the parent instead of
        // the inflated root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_study_course, parent, false);
        // Calling with attachToParent true and a null parent fails here with a
        // NullPointerException on addView; a non-null parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so the returned object refers to the same views that
        // now sit in the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentStudyCourseBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported below.
        int id;
        // Any break leaves the block early and skips the return, so control falls through to the
        // error code with id still holding the ID that failed. For example, if
        // circleViewPagerIndicator and courseRecylerView are found but descriptionTxt is not, id
        // equals R.id.descriptionTxt when the break runs.
        missingId: {
            id = R.id.circleViewPagerIndicator;
            // Each lookup assumes the view found under that ID has the declared type. A view of
            // another type with the same ID throws ClassCastException, not the missing-view error.
            CircleIndicator circleViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleViewPagerIndicator == null) {
                break missingId;
            }

            // The id assignment must come before each lookup. A new lookup that skipped it would
            // report the previous view's ID on failure.
            id = R.id.courseRecylerView;
            RecyclerView courseRecylerView = ViewBindings.findChildViewById(rootView, id);
            if (courseRecylerView == null) {
                break missingId;
            }

            id = R.id.descriptionTxt;
            TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTxt == null) {
                break missingId;
            }

            // The lookup uses the resource ID image_first, while the field name is its camel-case
            // form; renaming the field alone does not change which view is found.
            id = R.id.image_first;
            LinearLayout imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.imgAppIcon;
            ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgAppIcon == null) {
                break missingId;
            }

            id = R.id.languageTxt;
            AppCompatTextView languageTxt = ViewBindings.findChildViewById(rootView, id);
            if (languageTxt == null) {
                break missingId;
            }

            id = R.id.linImageSlider;
            RelativeLayout linImageSlider = ViewBindings.findChildViewById(rootView, id);
            if (linImageSlider == null) {
                break missingId;
            }

            id = R.id.mainScrollview;
            NestedScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);
            if (mainScrollview == null) {
                break missingId;
            }

            id = R.id.mainView;
            ScrollView mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.otherAppsView;
            LinearLayout otherAppsView = ViewBindings.findChildViewById(rootView, id);
            if (otherAppsView == null) {
                break missingId;
            }

            id = R.id.proLay;
            LinearLayout proLay = ViewBindings.findChildViewById(rootView, id);
            if (proLay == null) {
                break missingId;
            }

            id = R.id.profileImage;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            // Like image_first, this underscored resource ID maps to the camel-case field
            // shimmerViewContainer.
            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.startByTxt;
            TextView startByTxt = ViewBindings.findChildViewById(rootView, id);
            if (startByTxt == null) {
                break missingId;
            }

            id = R.id.startCourseTxt;
            TextView startCourseTxt = ViewBindings.findChildViewById(rootView, id);
            if (startCourseTxt == null) {
                break missingId;
            }

            id = R.id.titleBeginTxt;
            TextView titleBeginTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleBeginTxt == null) {
                break missingId;
            }

            id = R.id.titleExample;
            TextView titleExample = ViewBindings.findChildViewById(rootView, id);
            if (titleExample == null) {
                break missingId;
            }

            id = R.id.titleInterviewQues;
            TextView titleInterviewQues = ViewBindings.findChildViewById(rootView, id);
            if (titleInterviewQues == null) {
                break missingId;
            }

            id = R.id.titleTutorial;
            TextView titleTutorial = ViewBindings.findChildViewById(rootView, id);
            if (titleTutorial == null) {
                break missingId;
            }

            // A view found here is assumed to be a CardView. If the layout changes the element's
            // type, this line throws ClassCastException, not the missing-view error.
            id = R.id.topTool;
            CardView topTool = ViewBindings.findChildViewById(rootView, id);
            if (topTool == null) {
                break missingId;
            }

            id = R.id.txtQuestionsString;
            AppCompatTextView txtQuestionsString = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestionsString == null) {
                break missingId;
            }

            id = R.id.txtSearch;
            AppCompatTextView txtSearch = ViewBindings.findChildViewById(rootView, id);
            if (txtSearch == null) {
                break missingId;
            }

            id = R.id.txtTryPro;
            AppCompatTextView txtTryPro = ViewBindings.findChildViewById(rootView, id);
            if (txtTryPro == null) {
                break missingId;
            }

            // The final lookup; when it succeeds, every required view has been found and only the
            // root cast remains.
            id = R.id.viewPagerSlider;
            ViewPager viewPagerSlider = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerSlider == null) {
                break missingId;
            }

            // The root cast happens only after every lookup has succeeded, so a root of another
            // type is reported by a ClassCastException here, and only when no required view is
            // missing.
            return new FragmentStudyCourseBinding((RelativeLayout) rootView, circleViewPagerIndicator,
                    courseRecylerView, descriptionTxt, imageFirst, imageview, imgAppIcon, languageTxt,
                    linImageSlider, mainScrollview, mainView, otherAppsView, proLay, profileImage,
                    searchLayout, shimmerViewContainer, startByTxt, startCourseTxt, titleBeginTxt,
                    titleExample, titleInterviewQues, titleTutorial, topTool, txtQuestionsString, txtSearch,
                    txtTryPro, viewPagerSlider);
        }
        // Turns the numeric ID into its full resource name, in the form package:id/entry. In the
        // descriptionTxt example that gives com.practice.studymaterial:id/descriptionTxt.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a partly bound object; any
        // layout change that drops a required view must also change this class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
