/*
 * Binds the activity_detalhe layout's views to typed final fields, so callers reach each child
 * without looking it up again. Both inflate methods end in bind, and a caller may also pass bind a
 * view that is already inflated. bind looks up ten children by id and builds the binding only when
 * every one is found; otherwise it throws and names the first id that is missing. The root is cast
 * to FrameLayout, so the layout's top view must be one.
 */
package com.ralbelio.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbelio.play.R;

public final class ActivityDetalheBinding implements ViewBinding {
    /**
     * Holds the top view of the layout and is exposed only through getRoot, typed as FrameLayout.
     */
    private final FrameLayout rootView;

    public final TextView btnAssistir;

    public final ImageButton btnFav;

    public final ImageView imgFundo;

    public final ImageView imgPoster;

    public final TextView txtDirecao;

    public final TextView txtElenco;

    public final TextView txtGenero;

    public final TextView txtMeta;

    public final TextView txtNome;

    public final TextView txtSinopse;

    private ActivityDetalheBinding(FrameLayout rootView, TextView btnAssistir, ImageButton btnFav,
            ImageView imgFundo, ImageView imgPoster, TextView txtDirecao, TextView txtElenco,
            TextView txtGenero, TextView txtMeta, TextView txtNome, TextView txtSinopse) {
        this.rootView = rootView;
        this.btnAssistir = btnAssistir;
        this.btnFav = btnFav;
        this.imgFundo = imgFundo;
        this.imgPoster = imgPoster;
        this.txtDirecao = txtDirecao;
        this.txtElenco = txtElenco;
        this.txtGenero = txtGenero;
        this.txtMeta = txtMeta;
        this.txtNome = txtNome;
        this.txtSinopse = txtSinopse;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so nothing is attached, and the root's XML layout params have no container
     * to be resolved against.
     */
    @NonNull
    public static ActivityDetalheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetalheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the layout's own top view
        // rather than the parent, which is the view bind needs; the parent still lets layout
        // params be generated.
        View root = inflater.inflate(R.layout.activity_detalhe, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetalheBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // The labelled block lets any failed lookup skip the constructor with id still holding the
        // id that failed, for example R.id.imgFundo when imgFundo is absent.
        missingId: {
            id = R.id.btnAssistir;
            // The generic result is cast on assignment, so a view with this id but another type
            // throws ClassCastException instead of reaching the null check.
            TextView btnAssistir = ViewBindings.findChildViewById(rootView, id);
            if (btnAssistir == null) {
                break missingId;
            }

            id = R.id.btnFav;
            ImageButton btnFav = ViewBindings.findChildViewById(rootView, id);
            if (btnFav == null) {
                break missingId;
            }

            id = R.id.imgFundo;
            ImageView imgFundo = ViewBindings.findChildViewById(rootView, id);
            if (imgFundo == null) {
                break missingId;
            }

            id = R.id.imgPoster;
            ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
            if (imgPoster == null) {
                break missingId;
            }

            id = R.id.txtDirecao;
            TextView txtDirecao = ViewBindings.findChildViewById(rootView, id);
            if (txtDirecao == null) {
                break missingId;
            }

            id = R.id.txtElenco;
            TextView txtElenco = ViewBindings.findChildViewById(rootView, id);
            if (txtElenco == null) {
                break missingId;
            }

            id = R.id.txtGenero;
            TextView txtGenero = ViewBindings.findChildViewById(rootView, id);
            if (txtGenero == null) {
                break missingId;
            }

            id = R.id.txtMeta;
            TextView txtMeta = ViewBindings.findChildViewById(rootView, id);
            if (txtMeta == null) {
                break missingId;
            }

            id = R.id.txtNome;
            TextView txtNome = ViewBindings.findChildViewById(rootView, id);
            if (txtNome == null) {
                break missingId;
            }

            id = R.id.txtSinopse;
            TextView txtSinopse = ViewBindings.findChildViewById(rootView, id);
            if (txtSinopse == null) {
                break missingId;
            }

            // All ten lookups have succeeded by this point; the cast throws ClassCastException if
            // the layout's top view is not a FrameLayout.
            return new ActivityDetalheBinding((FrameLayout) rootView, btnAssistir, btnFav,
                    imgFundo, imgPoster, txtDirecao, txtElenco, txtGenero, txtMeta, txtNome,
                    txtSinopse);
        }
        // The name comes in package:type/entry form, for example "com.ralbelio.play:id/txtMeta".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with some
        // fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
