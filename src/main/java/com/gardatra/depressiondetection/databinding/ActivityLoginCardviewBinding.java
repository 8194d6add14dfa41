/*
 * Binds the activity_login_cardview layout, whose CardView root holds a single
 * FragmentContainerView. inflate inflates the layout, and bind looks the container up, returning a
 * binding or throwing if it is absent.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

public final class ActivityLoginCardviewBinding implements ViewBinding {
    public final FragmentContainerView container;
    private final CardView rootView;

    /**
     * Only bind constructs this, once container is known to be non-null.
     */
    private ActivityLoginCardviewBinding(CardView rootView, FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    public static ActivityLoginCardviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginCardviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment happens after inflation through addView, so a null parent works only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.activity_login_cardview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginCardviewBinding bind(View rootView) {
        int id = R.id.container;
        // With one required view, id is never reassigned and names container in the error when the
        // lookup returns null. The root must be a CardView for the cast below.
        FragmentContainerView container = (FragmentContainerView) rootView.findViewById(id);
        if (container != null) {
            return new ActivityLoginCardviewBinding((CardView) rootView, container);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
