/*
 * Gives typed access to the views of the activity_load layout through public final fields. Either
 * inflate overload builds the tree from that layout and passes its root to bind, and bind can also
 * take a tree inflated elsewhere. bind looks up each of the ten required children by id in field
 * order. It throws at the first one absent, and otherwise builds the binding around a root that
 * must be a LinearLayout.
 */
package com.ralbelio.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbelio.play.R;

public final class ActivityLoadBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as plain View, so callers must cast to use anything beyond View methods.
     */
    @NonNull
    public final View barra;

    @NonNull
    public final View cabeca;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView passoAlta;

    @NonNull
    public final TextView passoCanais;

    @NonNull
    public final TextView passoFilmes;

    @NonNull
    public final TextView passoSeries;

    @NonNull
    public final TextView txtErro;

    @NonNull
    public final TextView txtEtapa;

    @NonNull
    public final TextView txtPorc;

    /**
     * Private, so an instance exists only after bind has found every child non-null.
     */
    private ActivityLoadBinding(@NonNull LinearLayout rootView, @NonNull View barra,
            @NonNull View cabeca, @NonNull ImageView imgLogo, @NonNull TextView passoAlta,
            @NonNull TextView passoCanais, @NonNull TextView passoFilmes,
            @NonNull TextView passoSeries, @NonNull TextView txtErro, @NonNull TextView txtEtapa,
            @NonNull TextView txtPorc) {
        this.rootView = rootView;
        this.barra = barra;
        this.cabeca = cabeca;
        this.imgLogo = imgLogo;
        this.passoAlta = passoAlta;
        this.passoCanais = passoCanais;
        this.passoFilmes = passoFilmes;
        this.passoSeries = passoSeries;
        this.txtErro = txtErro;
        this.txtEtapa = txtEtapa;
        this.txtPorc = txtPorc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent-derived layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so a given parent only supplies layout params
        // and the attach happens below. If attachToParent is true with a null parent, addView
        // throws.
        View root = inflater.inflate(R.layout.activity_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break out of this block it still holds the id
        // of the view that failed.
        missingId: {
            id = R.id.barra;
            // A null result means no child under rootView has this id. If, say, cabeca is absent,
            // barra passes, id becomes R.id.cabeca, and the break sends that id on to the message.
            View barra = ViewBindings.findChildViewById(rootView, id);
            if (barra == null) {
                break missingId;
            }

            id = R.id.cabeca;
            View cabeca = ViewBindings.findChildViewById(rootView, id);
            if (cabeca == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.passoAlta;
            TextView passoAlta = ViewBindings.findChildViewById(rootView, id);
            if (passoAlta == null) {
                break missingId;
            }

            id = R.id.passoCanais;
            TextView passoCanais = ViewBindings.findChildViewById(rootView, id);
            if (passoCanais == null) {
                break missingId;
            }

            id = R.id.passoFilmes;
            TextView passoFilmes = ViewBindings.findChildViewById(rootView, id);
            if (passoFilmes == null) {
                break missingId;
            }

            id = R.id.passoSeries;
            TextView passoSeries = ViewBindings.findChildViewById(rootView, id);
            if (passoSeries == null) {
                break missingId;
            }

            id = R.id.txtErro;
            TextView txtErro = ViewBindings.findChildViewById(rootView, id);
            if (txtErro == null) {
                break missingId;
            }

            id = R.id.txtEtapa;
            TextView txtEtapa = ViewBindings.findChildViewById(rootView, id);
            if (txtEtapa == null) {
                break missingId;
            }

            id = R.id.txtPorc;
            TextView txtPorc = ViewBindings.findChildViewById(rootView, id);
            if (txtPorc == null) {
                break missingId;
            }

            // Reached once all ten lookups succeed; the cast throws ClassCastException if the root
            // is not a LinearLayout.
            return new ActivityLoadBinding((LinearLayout) rootView, barra, cabeca, imgLogo,
                    passoAlta, passoCanais, passoFilmes, passoSeries, txtErro, txtEtapa, txtPorc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
