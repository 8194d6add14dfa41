/*
 * Binds the activity_discount layout, a ConstraintLayout holding a Button, a RatioImageView, an
 * ImageView and a Toolbar. bind resolves the four children by id in that order and builds the
 * binding only if none is missing. Both inflate overloads end in bind.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class ActivityDiscountBinding implements ViewBinding {
    public final Button btOk;
    public final RatioImageView imageView;
    public final ImageView ivBack;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;

    /**
     * Only bind calls this, after every lookup has returned non-null.
     */
    private ActivityDiscountBinding(ConstraintLayout rootView, Button btOk, RatioImageView imageView, ImageView ivBack, Toolbar toolbar) {
        this.rootView = rootView;
        this.btOk = btOk;
        this.imageView = imageView;
        this.ivBack = ivBack;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDiscountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDiscountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument to inflate is always false; attaching is done afterwards by addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the lookup in progress. If imageView is absent, the NullPointerException names
     * imageView's resource, and the later lookups never run.
     */
    public static ActivityDiscountBinding bind(View rootView) {
        int id = R.id.btOk;
        Button btOk = (Button) rootView.findViewById(R.id.btOk);
        if (btOk != null) {
            id = R.id.imageView;
            RatioImageView imageView = (RatioImageView) rootView.findViewById(R.id.imageView);
            if (imageView != null) {
                id = R.id.ivBack;
                ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
                if (ivBack != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        // A root that is not a ConstraintLayout makes this cast throw a
                        // ClassCastException.
                        return new ActivityDiscountBinding((ConstraintLayout) rootView, btOk, imageView, ivBack, toolbar);
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
