/*
 * Gives typed access to the views of the activity_login layout, held as public final fields.
 * inflate builds the tree from that layout and hands its root to bind. bind resolves eight
 * required children by id in field order and throws naming the first one absent. Otherwise it
 * wraps them together with the root cast to FrameLayout.
 */
package com.ralbelio.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbelio.play.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Root of the tree; getRoot returns it as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnEntrar;

    @NonNull
    public final ImageButton btnEye;

    @NonNull
    public final EditText edPass;

    @NonNull
    public final EditText edUser;

    @NonNull
    public final TextView txtErro;

    @NonNull
    public final TextView txtMsg;

    /**
     * A FrameLayout found by id under the root, distinct from rootView even though both share that
     * type.
     */
    @NonNull
    public final FrameLayout veil;

    @NonNull
    public final TextView veilTxt;

    /**
     * Only bind calls this, after each lookup has returned a non-null view.
     */
    private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btnEntrar,
            @NonNull ImageButton btnEye, @NonNull EditText edPass, @NonNull EditText edUser,
            @NonNull TextView txtErro, @NonNull TextView txtMsg, @NonNull FrameLayout veil,
            @NonNull TextView veilTxt) {
        this.rootView = rootView;
        this.btnEntrar = btnEntrar;
        this.btnEye = btnEye;
        this.edPass = edPass;
        this.edUser = edUser;
        this.txtErro = txtErro;
        this.txtMsg = txtMsg;
        this.veil = veil;
        this.veilTxt = veilTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container and it stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root without adding it. Adding is left to the check below, which throws on a null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup writes id first, so a break leaves id pointing at the view that was not
        // found.
        missingId: {
            id = R.id.btnEntrar;
            // The generic lookup casts to the declared type on assignment. A view of another class
            // under this id throws ClassCastException here rather than the missing-view exception.
            Button btnEntrar = ViewBindings.findChildViewById(rootView, id);
            if (btnEntrar == null) {
                break missingId;
            }

            id = R.id.btnEye;
            ImageButton btnEye = ViewBindings.findChildViewById(rootView, id);
            if (btnEye == null) {
                break missingId;
            }

            id = R.id.edPass;
            EditText edPass = ViewBindings.findChildViewById(rootView, id);
            if (edPass == null) {
                break missingId;
            }

            id = R.id.edUser;
            EditText edUser = ViewBindings.findChildViewById(rootView, id);
            if (edUser == null) {
                break missingId;
            }

            id = R.id.txtErro;
            TextView txtErro = ViewBindings.findChildViewById(rootView, id);
            if (txtErro == null) {
                break missingId;
            }

            id = R.id.txtMsg;
            TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            id = R.id.veil;
            FrameLayout veil = ViewBindings.findChildViewById(rootView, id);
            if (veil == null) {
                break missingId;
            }

            id = R.id.veilTxt;
            TextView veilTxt = ViewBindings.findChildViewById(rootView, id);
            if (veilTxt == null) {
                break missingId;
            }

            return new ActivityLoginBinding((FrameLayout) rootView, btnEntrar, btnEye, edPass,
                    edUser, txtErro, txtMsg, veil, veilTxt);
        }
        // Only reached by a break; for an absent edUser the message would end in the name of
        // R.id.edUser.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
