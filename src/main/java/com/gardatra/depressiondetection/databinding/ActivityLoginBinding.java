/*
 * Binds the activity_login layout: a Button, two EditTexts, an ImageView and two TextViews beneath
 * a LinearLayout root. Both inflate overloads inflate the layout and pass it to bind. bind looks
 * the six children up by id one after another and returns a binding only when every one is
 * present.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final Button btLogin;
    public final EditText etCode;
    public final EditText etPhone;
    public final ImageView ivAgree;
    private final LinearLayout rootView;
    public final TextView tvAgree;
    public final TextView tvSendCode;

    /**
     * The constructor is private; instances come only from bind, where all six views have been
     * checked non-null.
     */
    private ActivityLoginBinding(LinearLayout rootView, Button btLogin, EditText etCode, EditText etPhone, ImageView ivAgree, TextView tvAgree, TextView tvSendCode) {
        this.rootView = rootView;
        this.btLogin = btLogin;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.ivAgree = ivAgree;
        this.tvAgree = tvAgree;
        this.tvSendCode = tvSendCode;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. When attachToParent is true the root is added with addView, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nesting runs btLogin, etCode, etPhone, ivAgree, tvAgree, tvSendCode, and id is updated
     * before each lookup. A layout lacking etPhone therefore fails with a NullPointerException
     * naming etPhone, and the lookups from ivAgree onward never run.
     */
    public static ActivityLoginBinding bind(View rootView) {
        int id = R.id.btLogin;
        Button btLogin = (Button) rootView.findViewById(R.id.btLogin);
        if (btLogin != null) {
            id = R.id.etCode;
            EditText etCode = (EditText) rootView.findViewById(R.id.etCode);
            if (etCode != null) {
                id = R.id.etPhone;
                EditText etPhone = (EditText) rootView.findViewById(R.id.etPhone);
                if (etPhone != null) {
                    id = R.id.ivAgree;
                    ImageView ivAgree = (ImageView) rootView.findViewById(R.id.ivAgree);
                    if (ivAgree != null) {
                        id = R.id.tvAgree;
                        TextView tvAgree = (TextView) rootView.findViewById(R.id.tvAgree);
                        if (tvAgree != null) {
                            id = R.id.tvSendCode;
                            TextView tvSendCode = (TextView) rootView.findViewById(R.id.tvSendCode);
                            if (tvSendCode != null) {
                                // The cast requires the passed root to be a LinearLayout.
                                return new ActivityLoginBinding((LinearLayout) rootView, btLogin, etCode, etPhone, ivAgree, tvAgree, tvSendCode);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
