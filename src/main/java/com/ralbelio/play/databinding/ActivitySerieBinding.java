/*
 * Gives typed access to the views of the activity_serie layout, whose root must be a
 * NestedScrollView. inflate builds the tree from that layout and passes its root to bind, which
 * looks up nine required children by id in field order. bind returns a binding when all are found;
 * otherwise it throws a NullPointerException naming the first one absent.
 */
package com.ralbelio.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbelio.play.R;

public final class ActivitySerieBinding implements ViewBinding {
    /**
     * Root of the tree; getRoot returns it typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageButton btnFav;

    @NonNull
    public final ImageView imgFundo;

    @NonNull
    public final ImageView imgPoster;

    @NonNull
    public final LinearLayout linTemporadas;

    /**
     * Found by id like the other children; bind does not give it an adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rvEpisodios;

    @NonNull
    public final TextView txtGenero;

    @NonNull
    public final TextView txtSinopse;

    @NonNull
    public final TextView txtSub;

    @NonNull
    public final TextView txtTitulo;

    /**
     * Private; instances come only from bind once every lookup has succeeded.
     */
    private ActivitySerieBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton btnFav,
            @NonNull ImageView imgFundo, @NonNull ImageView imgPoster,
            @NonNull LinearLayout linTemporadas, @NonNull RecyclerView rvEpisodios,
            @NonNull TextView txtGenero, @NonNull TextView txtSinopse, @NonNull TextView txtSub,
            @NonNull TextView txtTitulo) {
        this.rootView = rootView;
        this.btnFav = btnFav;
        this.imgFundo = imgFundo;
        this.imgPoster = imgPoster;
        this.linTemporadas = linTemporadas;
        this.rvEpisodios = rvEpisodios;
        this.txtGenero = txtGenero;
        this.txtSinopse = txtSinopse;
        this.txtSub = txtSub;
        this.txtTitulo = txtTitulo;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySerieBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySerieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the parent, if given, only shapes layout params, and the
        // attach is done by the check below.
        View root = inflater.inflate(R.layout.activity_serie, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySerieBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step writes id before its lookup so that a break leaves the failed id behind for
        // the error message.
        missingId: {
            id = R.id.btnFav;
            // Searches the children under rootView; null means no view with this id exists there.
            // If imgPoster were missing, btnFav and imgFundo would pass and the break would carry
            // R.id.imgPoster.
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

            id = R.id.linTemporadas;
            LinearLayout linTemporadas = ViewBindings.findChildViewById(rootView, id);
            if (linTemporadas == null) {
                break missingId;
            }

            id = R.id.rvEpisodios;
            // The generic lookup casts on assignment, so a view under this id that is not a
            // RecyclerView throws ClassCastException here.
            RecyclerView rvEpisodios = ViewBindings.findChildViewById(rootView, id);
            if (rvEpisodios == null) {
                break missingId;
            }

            id = R.id.txtGenero;
            TextView txtGenero = ViewBindings.findChildViewById(rootView, id);
            if (txtGenero == null) {
                break missingId;
            }

            id = R.id.txtSinopse;
            TextView txtSinopse = ViewBindings.findChildViewById(rootView, id);
            if (txtSinopse == null) {
                break missingId;
            }

            id = R.id.txtSub;
            TextView txtSub = ViewBindings.findChildViewById(rootView, id);
            if (txtSub == null) {
                break missingId;
            }

            id = R.id.txtTitulo;
            TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
            if (txtTitulo == null) {
                break missingId;
            }

            // Runs only after all nine views are found; the cast throws ClassCastException if the
            // root is not a NestedScrollView.
            return new ActivitySerieBinding((NestedScrollView) rootView, btnFav, imgFundo,
                    imgPoster, linTemporadas, rvEpisodios, txtGenero, txtSinopse, txtSub,
                    txtTitulo);
        }
        // Converts the id into a resource name such as com.ralbelio.play:id/rvEpisodios for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
