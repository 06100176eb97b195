/*
 * Gives typed access to the views of the dialog_conta layout through public final fields. inflate
 * builds the tree from that layout and hands its root to bind. bind looks up three buttons and
 * five text views by id in field order and throws naming the first one absent. Otherwise it wraps
 * them together with the root cast to LinearLayout.
 */
package com.ralbelio.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbelio.play.R;

public final class DialogContaBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAtualizar;

    @NonNull
    public final Button btnSair;

    @NonNull
    public final Button btnVoltar;

    @NonNull
    public final TextView cConex;

    @NonNull
    public final TextView cDns;

    @NonNull
    public final TextView cStatus;

    @NonNull
    public final TextView cUser;

    @NonNull
    public final TextView cVenc;

    /**
     * Private and fed only by bind. Five of the arguments are TextView, so their order must match
     * the parameter list, or fields would silently hold the wrong views.
     */
    private DialogContaBinding(@NonNull LinearLayout rootView, @NonNull Button btnAtualizar,
            @NonNull Button btnSair, @NonNull Button btnVoltar, @NonNull TextView cConex,
            @NonNull TextView cDns, @NonNull TextView cStatus, @NonNull TextView cUser,
            @NonNull TextView cVenc) {
        this.rootView = rootView;
        this.btnAtualizar = btnAtualizar;
        this.btnSair = btnSair;
        this.btnVoltar = btnVoltar;
        this.cConex = cConex;
        this.cDns = cDns;
        this.cStatus = cStatus;
        this.cUser = cUser;
        this.cVenc = cVenc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached to any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here regardless of attachToParent; attaching happens below and
        // throws on a null parent.
        View root = inflater.inflate(R.layout.dialog_conta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the lookup in progress, so a break exits with the failed id still stored.
        missingId: {
            id = R.id.btnAtualizar;
            // A null return means no view below rootView has this id. If btnSair were absent,
            // btnAtualizar would pass and the break would leave id at R.id.btnSair.
            Button btnAtualizar = ViewBindings.findChildViewById(rootView, id);
            if (btnAtualizar == null) {
                break missingId;
            }

            id = R.id.btnSair;
            Button btnSair = ViewBindings.findChildViewById(rootView, id);
            if (btnSair == null) {
                break missingId;
            }

            id = R.id.btnVoltar;
            Button btnVoltar = ViewBindings.findChildViewById(rootView, id);
            if (btnVoltar == null) {
                break missingId;
            }

            id = R.id.cConex;
            TextView cConex = ViewBindings.findChildViewById(rootView, id);
            if (cConex == null) {
                break missingId;
            }

            id = R.id.cDns;
            TextView cDns = ViewBindings.findChildViewById(rootView, id);
            if (cDns == null) {
                break missingId;
            }

            id = R.id.cStatus;
            TextView cStatus = ViewBindings.findChildViewById(rootView, id);
            if (cStatus == null) {
                break missingId;
            }

            id = R.id.cUser;
            TextView cUser = ViewBindings.findChildViewById(rootView, id);
            if (cUser == null) {
                break missingId;
            }

            id = R.id.cVenc;
            TextView cVenc = ViewBindings.findChildViewById(rootView, id);
            if (cVenc == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; a root other than LinearLayout throws
            // ClassCastException at this cast.
            return new DialogContaBinding((LinearLayout) rootView, btnAtualizar, btnSair, btnVoltar,
                    cConex, cDns, cStatus, cUser, cVenc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
