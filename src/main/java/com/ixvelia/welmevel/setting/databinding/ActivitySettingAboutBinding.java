/*
 * Wraps the inflated about-screen layout and holds typed references to its ConstraintLayout root
 * and five child views: an update button, a RecyclerView, the toolbar and two text views. Callers
 * either call inflate, which inflates the layout and passes the result to bind, or call bind on a
 * view they already have. bind looks up each required id in a fixed order and throws
 * NullPointerException naming the first id it cannot find. Only when every lookup succeeds does it
 * build the immutable holder, so a returned binding always has every field set.
 */
package com.ixvelia.welmevel.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.setting.R;

// View binding for activity_setting_about.xml
public final class ActivitySettingAboutBinding implements ViewBinding {

    /**
     * This is the layout's root and the same object bind received; getRoot returns it.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatButton  updateButton;
    @NonNull public final RecyclerView     rvList;
    @NonNull public final Toolbar           toolbar;
    @NonNull public final TextView          icpInfo;
    @NonNull public final TextView          version;

    /**
     * The constructor stores the views it is given without checking them; bind is the path that
     * verifies each one exists.
     */
    public ActivitySettingAboutBinding(@NonNull ConstraintLayout root,
                                       @NonNull AppCompatButton updateButton,
                                       @NonNull RecyclerView rvList,
                                       @NonNull Toolbar toolbar,
                                       @NonNull TextView icpInfo,
                                       @NonNull TextView version) {
        this.root = root;
        this.updateButton = updateButton;
        this.rvList = rvList;
        this.toolbar = toolbar;
        this.icpInfo = icpInfo;
        this.version = version;
    }

    @Override
    @NonNull
    public final View getRoot() { return root; }

    @NonNull
    public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout's root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // This passes attachToRoot false even when attaching, because LayoutInflater would
        // otherwise return the parent rather than the new view, and bind needs the layout's own
        // root. The parent still supplies layout params. When attachToParent is true, parent must
        // be non-null, since addView is called on it directly.
        View view = inflater.inflate(R.layout.activity_setting_about, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivitySettingAboutBinding bind(@NonNull View view) {
        int id;

        id = R.id.btn_update;
        AppCompatButton updateButton = ViewBindings.findChildViewById(view, id);
        if (updateButton == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // img_logo, layout_about, layout_toolbar and line_top must exist but are not kept. A
        // layout missing any of them fails here, even though no field refers to it.
        if (ViewBindings.findChildViewById(view, R.id.img_logo) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.img_logo));
        if (ViewBindings.findChildViewById(view, R.id.layout_about) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.layout_about));
        if (ViewBindings.findChildViewById(view, R.id.layout_toolbar) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.layout_toolbar));
        if (ViewBindings.findChildViewById(view, R.id.line_top) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.line_top));

        id = R.id.rv_list;
        RecyclerView rvList = ViewBindings.findChildViewById(view, id);
        if (rvList == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        if (ViewBindings.findChildViewById(view, R.id.toolbar_title) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar_title));

        id = R.id.tv_icp_info;
        TextView icpInfo = ViewBindings.findChildViewById(view, id);
        if (icpInfo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        if (ViewBindings.findChildViewById(view, R.id.tv_line) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_line));

        id = R.id.tv_version;
        TextView version = ViewBindings.findChildViewById(view, id);
        if (version == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The cast requires the view passed in to be a ConstraintLayout. Any other root type
        // throws ClassCastException, but only after all the id checks have passed.
        return new ActivitySettingAboutBinding((ConstraintLayout) view, updateButton, rvList, toolbar, icpInfo, version);
    }
}
