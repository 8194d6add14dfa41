/*
 * Binds the activity_change_name layout: an EditText, two ImageViews, a Toolbar and a TextView
 * under a LinearLayout root. inflate creates the view tree and hands it to bind. bind resolves all
 * five children by id and returns a binding only when all five exist; otherwise it throws with the
 * name of the missing id.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

public final class ActivityChangeNameBinding implements ViewBinding {
    public final EditText etName;
    public final ImageView ivBack;
    public final ImageView ivSave;
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvTitle;

    /**
     * Reached only from bind after all five lookups succeed, so no field is null.
     */
    private ActivityChangeNameBinding(LinearLayout rootView, EditText etName, ImageView ivBack, ImageView ivSave, Toolbar toolbar, TextView tvTitle) {
        this.rootView = rootView;
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityChangeNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangeNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation through addView rather than passed to the
        // inflater, so a null parent is acceptable only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_change_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order etName, ivBack, ivSave, toolbar, tvTitle and stop at the first
     * null. id holds the id of the last lookup tried, so a missing ivSave is reported as ivSave
     * even if tvTitle is also missing.
     */
    public static ActivityChangeNameBinding bind(View rootView) {
        int id = R.id.etName;
        EditText etName = (EditText) rootView.findViewById(R.id.etName);
        if (etName != null) {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
            if (ivBack != null) {
                id = R.id.ivSave;
                ImageView ivSave = (ImageView) rootView.findViewById(R.id.ivSave);
                if (ivSave != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
                        if (tvTitle != null) {
                            return new ActivityChangeNameBinding((LinearLayout) rootView, etName, ivBack, ivSave, toolbar, tvTitle);
                        }
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
