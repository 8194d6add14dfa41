/*
 * Holds typed references to the four required child views of the activity_batch_question layout
 * and to its LinearLayout root. Callers either inflate the layout through inflate, which always
 * ends in bind, or pass an existing view to bind directly. bind looks each child up by id and
 * fails on the first one missing.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

public final class ActivityBatchQuestionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FragmentContainerView container;
    public final ImageView ivBack;
    public final Toolbar toolbar;
    public final TextView tvTitle;

    /**
     * The constructor is private, so bind is the only way to get an instance, and by then every
     * field has been checked non-null.
     */
    private ActivityBatchQuestionBinding(LinearLayout rootView, FragmentContainerView container, ImageView ivBack, Toolbar toolbar, TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivBack = ivBack;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBatchQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBatchQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and the root is added by hand when asked. A
        // null parent is therefore fine only when attachToParent is false; with true, the addView
        // call throws.
        View root = inflater.inflate(R.layout.activity_batch_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores its id in id before the lookup, so when a check fails the error names the
     * first missing view, for example tvTitle when only that view is absent.
     */
    public static ActivityBatchQuestionBinding bind(View rootView) {
        int id = R.id.container;
        FragmentContainerView container = (FragmentContainerView) rootView.findViewById(R.id.container);
        if (container != null) {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
            if (ivBack != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
                    if (tvTitle != null) {
                        // The root must itself be a LinearLayout, or this cast throws a
                        // ClassCastException.
                        return new ActivityBatchQuestionBinding((LinearLayout) rootView, container, ivBack, toolbar, tvTitle);
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
