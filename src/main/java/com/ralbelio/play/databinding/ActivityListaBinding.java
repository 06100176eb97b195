/*
 * Binds the activity_lista layout's views to typed final fields: a search EditText, a
 * LinearLayout, a ListaRv and two TextViews. Both inflate methods end in bind, which looks up the
 * five children by id in order. bind builds the binding only when every child is present, and
 * otherwise throws naming the first id it could not find. The root is cast to LinearLayout.
 */
package com.ralbelio.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbelio.play.ListaRv;
import com.ralbelio.play.R;

public final class ActivityListaBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText edBusca;

    public final LinearLayout linChips;

    /**
     * Typed as the app's own ListaRv class, so the view with this id must be a ListaRv; the
     * assignment in bind casts to that type.
     */
    public final ListaRv rvItens;

    public final TextView txtQtd;

    public final TextView txtTitulo;

    private ActivityListaBinding(LinearLayout rootView, EditText edBusca, LinearLayout linChips,
            ListaRv rvItens, TextView txtQtd, TextView txtTitulo) {
        this.rootView = rootView;
        this.edBusca = edBusca;
        this.linChips = linChips;
        this.rvItens = rvItens;
        this.txtQtd = txtQtd;
        this.txtTitulo = txtTitulo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so root is the layout's top view; the parent, which must
        // not be null when attachToParent is true, is added to afterwards.
        View root = inflater.inflate(R.layout.activity_lista, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListaBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // A failed lookup breaks out with id still set to that child's id, for example
        // R.id.linChips if the LinearLayout is absent.
        missingId: {
            id = R.id.edBusca;
            EditText edBusca = ViewBindings.findChildViewById(rootView, id);
            if (edBusca == null) {
                break missingId;
            }

            id = R.id.linChips;
            LinearLayout linChips = ViewBindings.findChildViewById(rootView, id);
            if (linChips == null) {
                break missingId;
            }

            id = R.id.rvItens;
            ListaRv rvItens = ViewBindings.findChildViewById(rootView, id);
            if (rvItens == null) {
                break missingId;
            }

            id = R.id.txtQtd;
            TextView txtQtd = ViewBindings.findChildViewById(rootView, id);
            if (txtQtd == null) {
                break missingId;
            }

            id = R.id.txtTitulo;
            TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
            if (txtTitulo == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast requires the layout's top view
            // to be a LinearLayout.
            return new ActivityListaBinding((LinearLayout) rootView, edBusca, linChips, rvItens,
                    txtQtd, txtTitulo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
