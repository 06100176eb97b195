/*
 * Binds the activity_home layout's views to typed final fields: two LinearLayout blocks, four
 * RecyclerViews and one TextView. Both inflate methods inflate activity_home and then hand the new
 * view to bind; a caller may also call bind directly on a view inflated elsewhere. bind looks up
 * each child by id in a fixed order and constructs the binding only when all seven are present. It
 * throws a NullPointerException that names the first id it fails to find, and it casts the root to
 * LinearLayout.
 */
package com.ralbelio.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbelio.play.R;

public final class ActivityHomeBinding implements ViewBinding {
    /**
     * Holds the layout's top view, returned by getRoot as a LinearLayout.
     */
    private final LinearLayout rootView;

    public final LinearLayout blocoContinuar;

    public final LinearLayout blocoRecentes;

    public final RecyclerView rvContinuar;

    public final RecyclerView rvFilmes;

    public final RecyclerView rvRecentes;

    public final RecyclerView rvSeries;

    public final TextView txtInfo;

    private ActivityHomeBinding(LinearLayout rootView, LinearLayout blocoContinuar,
            LinearLayout blocoRecentes, RecyclerView rvContinuar, RecyclerView rvFilmes,
            RecyclerView rvRecentes, RecyclerView rvSeries, TextView txtInfo) {
        this.rootView = rootView;
        this.blocoContinuar = blocoContinuar;
        this.blocoRecentes = blocoRecentes;
        this.rvContinuar = rvContinuar;
        this.rvFilmes = rvFilmes;
        this.rvRecentes = rvRecentes;
        this.rvSeries = rvSeries;
        this.txtInfo = txtInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand, so root is the layout's own top
        // view; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // If any lookup returns null, control leaves the block with id holding that child's id,
        // for example R.id.rvRecentes when rvRecentes is missing.
        missingId: {
            id = R.id.blocoContinuar;
            LinearLayout blocoContinuar = ViewBindings.findChildViewById(rootView, id);
            if (blocoContinuar == null) {
                break missingId;
            }

            id = R.id.blocoRecentes;
            LinearLayout blocoRecentes = ViewBindings.findChildViewById(rootView, id);
            if (blocoRecentes == null) {
                break missingId;
            }

            id = R.id.rvContinuar;
            RecyclerView rvContinuar = ViewBindings.findChildViewById(rootView, id);
            if (rvContinuar == null) {
                break missingId;
            }

            id = R.id.rvFilmes;
            RecyclerView rvFilmes = ViewBindings.findChildViewById(rootView, id);
            if (rvFilmes == null) {
                break missingId;
            }

            id = R.id.rvRecentes;
            RecyclerView rvRecentes = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentes == null) {
                break missingId;
            }

            id = R.id.rvSeries;
            RecyclerView rvSeries = ViewBindings.findChildViewById(rootView, id);
            if (rvSeries == null) {
                break missingId;
            }

            id = R.id.txtInfo;
            TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            // Reached only when all seven children were found; a top view that is not a
            // LinearLayout throws ClassCastException here.
            return new ActivityHomeBinding((LinearLayout) rootView, blocoContinuar, blocoRecentes,
                    rvContinuar, rvFilmes, rvRecentes, rvSeries, txtInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
