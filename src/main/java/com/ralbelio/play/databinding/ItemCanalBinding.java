/*
 * Gives typed access to the four views of the item_canal layout: two ImageViews and two TextViews.
 * inflate builds the tree from that layout and passes the root to bind. bind finds each child by
 * id in field order and throws with the name of the first one absent.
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

public final class ItemCanalBinding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgFav;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView nome;

    @NonNull
    public final TextView num;

    private ItemCanalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFav,
            @NonNull ImageView logo, @NonNull TextView nome, @NonNull TextView num) {
        this.rootView = rootView;
        this.imgFav = imgFav;
        this.logo = logo;
        this.nome = nome;
        this.num = num;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCanalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCanalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only lets the inflater build layout params for the root. Attaching
        // is done below, and attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.item_canal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCanalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup records its id first, so after a break id names the missing view; with logo
        // absent, imgFav passes and id is left at R.id.logo.
        missingId: {
            id = R.id.imgFav;
            ImageView imgFav = ViewBindings.findChildViewById(rootView, id);
            if (imgFav == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.nome;
            TextView nome = ViewBindings.findChildViewById(rootView, id);
            if (nome == null) {
                break missingId;
            }

            id = R.id.num;
            TextView num = ViewBindings.findChildViewById(rootView, id);
            if (num == null) {
                break missingId;
            }

            // Reached after all four lookups succeed; the cast throws ClassCastException unless
            // the root is a LinearLayout.
            return new ItemCanalBinding((LinearLayout) rootView, imgFav, logo, nome, num);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
