/*
 * Gives typed access to the nineteen views of the activity_player layout through public final
 * fields, among them a PlayerView, a SeekBar and an ArcSpinner. inflate builds the tree from that
 * layout and passes its root to bind. bind resolves each child by id in field order and stops at
 * the first one missing, throwing with its resource name. Otherwise it constructs the binding with
 * the root cast to FrameLayout.
 */
package com.ralbelio.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbelio.play.ArcSpinner;
import com.ralbelio.play.R;

public final class ActivityPlayerBinding implements ViewBinding {
    /**
     * Root of the tree, handed back by getRoot as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout blocoCarga;

    /**
     * Typed as TextView, so only TextView methods are available on it without a cast; the same
     * holds for btnV10.
     */
    @NonNull
    public final TextView btnF10;

    @NonNull
    public final ImageButton btnFav;

    @NonNull
    public final ImageButton btnPlayPause;

    @NonNull
    public final ImageButton btnTela;

    @NonNull
    public final TextView btnV10;

    @NonNull
    public final LinearLayout cardProx;

    /**
     * Typed as ArcSpinner; bind fails with ClassCastException if the view under this id is of
     * another class.
     */
    @NonNull
    public final ArcSpinner loading;

    /**
     * A FrameLayout child found by id, separate from the FrameLayout root.
     */
    @NonNull
    public final FrameLayout over;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final SeekBar seek;

    @NonNull
    public final TextView txtCarga;

    @NonNull
    public final TextView txtContagem;

    @NonNull
    public final TextView txtLive;

    @NonNull
    public final TextView txtProxNome;

    @NonNull
    public final TextView txtSpeed;

    @NonNull
    public final TextView txtStatus;

    @NonNull
    public final TextView txtTempo;

    @NonNull
    public final TextView txtTitulo;

    /**
     * Twenty parameters, many of them TextView. Swapping two arguments of the same type would
     * still compile yet bind the wrong fields, so argument order must follow the parameter list.
     */
    private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout blocoCarga,
            @NonNull TextView btnF10, @NonNull ImageButton btnFav,
            @NonNull ImageButton btnPlayPause, @NonNull ImageButton btnTela,
            @NonNull TextView btnV10, @NonNull LinearLayout cardProx, @NonNull ArcSpinner loading,
            @NonNull FrameLayout over, @NonNull PlayerView playerView, @NonNull SeekBar seek,
            @NonNull TextView txtCarga, @NonNull TextView txtContagem, @NonNull TextView txtLive,
            @NonNull TextView txtProxNome, @NonNull TextView txtSpeed, @NonNull TextView txtStatus,
            @NonNull TextView txtTempo, @NonNull TextView txtTitulo) {
        this.rootView = rootView;
        this.blocoCarga = blocoCarga;
        this.btnF10 = btnF10;
        this.btnFav = btnFav;
        this.btnPlayPause = btnPlayPause;
        this.btnTela = btnTela;
        this.btnV10 = btnV10;
        this.cardProx = cardProx;
        this.loading = loading;
        this.over = over;
        this.playerView = playerView;
        this.seek = seek;
        this.txtCarga = txtCarga;
        this.txtContagem = txtContagem;
        this.txtLive = txtLive;
        this.txtProxNome = txtProxNome;
        this.txtSpeed = txtSpeed;
        this.txtStatus = txtStatus;
        this.txtTempo = txtTempo;
        this.txtTitulo = txtTitulo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes have no parent to produce layout
        // params, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; a non-null parent only supplies layout params, and attaching
        // is done by addView below.
        View root = inflater.inflate(R.layout.activity_player, parent, false);
        // Requires a non-null parent; attachToParent true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup so that, after a break, the code below the block knows
        // which id was missing.
        missingId: {
            id = R.id.blocoCarga;
            // Searches below rootView; a null return means the layout has no view with this id.
            // The checks run in field order, so if both seek and txtTempo were absent, only seek
            // would be reported.
            LinearLayout blocoCarga = ViewBindings.findChildViewById(rootView, id);
            if (blocoCarga == null) {
                break missingId;
            }

            id = R.id.btnF10;
            TextView btnF10 = ViewBindings.findChildViewById(rootView, id);
            if (btnF10 == null) {
                break missingId;
            }

            id = R.id.btnFav;
            ImageButton btnFav = ViewBindings.findChildViewById(rootView, id);
            if (btnFav == null) {
                break missingId;
            }

            id = R.id.btnPlayPause;
            ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause == null) {
                break missingId;
            }

            id = R.id.btnTela;
            ImageButton btnTela = ViewBindings.findChildViewById(rootView, id);
            if (btnTela == null) {
                break missingId;
            }

            id = R.id.btnV10;
            TextView btnV10 = ViewBindings.findChildViewById(rootView, id);
            if (btnV10 == null) {
                break missingId;
            }

            id = R.id.cardProx;
            LinearLayout cardProx = ViewBindings.findChildViewById(rootView, id);
            if (cardProx == null) {
                break missingId;
            }

            id = R.id.loading;
            // findChildViewById is generic and the cast to the declared type happens at this
            // assignment. A view of a different class under this id therefore throws
            // ClassCastException, not the missing-view exception.
            ArcSpinner loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.over;
            FrameLayout over = ViewBindings.findChildViewById(rootView, id);
            if (over == null) {
                break missingId;
            }

            id = R.id.playerView;
            // The same holds for PlayerView: a view of another class under this id fails here,
            // before the null check.
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.seek;
            SeekBar seek = ViewBindings.findChildViewById(rootView, id);
            if (seek == null) {
                break missingId;
            }

            id = R.id.txtCarga;
            TextView txtCarga = ViewBindings.findChildViewById(rootView, id);
            if (txtCarga == null) {
                break missingId;
            }

            id = R.id.txtContagem;
            TextView txtContagem = ViewBindings.findChildViewById(rootView, id);
            if (txtContagem == null) {
                break missingId;
            }

            id = R.id.txtLive;
            TextView txtLive = ViewBindings.findChildViewById(rootView, id);
            if (txtLive == null) {
                break missingId;
            }

            id = R.id.txtProxNome;
            TextView txtProxNome = ViewBindings.findChildViewById(rootView, id);
            if (txtProxNome == null) {
                break missingId;
            }

            id = R.id.txtSpeed;
            TextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
            if (txtSpeed == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txtTempo;
            TextView txtTempo = ViewBindings.findChildViewById(rootView, id);
            if (txtTempo == null) {
                break missingId;
            }

            id = R.id.txtTitulo;
            TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
            if (txtTitulo == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups returned non-null; the cast throws
            // ClassCastException if the root is not a FrameLayout.
            return new ActivityPlayerBinding((FrameLayout) rootView, blocoCarga, btnF10, btnFav,
                    btnPlayPause, btnTela, btnV10, cardProx, loading, over, playerView, seek,
                    txtCarga, txtContagem, txtLive, txtProxNome, txtSpeed, txtStatus, txtTempo,
                    txtTitulo);
        }
        // The name is in package:type/entry form, so a missing seek bar would be reported as
        // "Missing required view with ID: com.ralbelio.play:id/seek".
        String missingId = rootView.getResources().getResourceName(id);
        // Because the labeled block ends in a return, this line runs only after a break, so id is
        // always the one whose lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
