// Stand-in part of XXPermissions: the headless fragment behind
// XXPermissions.startPermissionActivity(activity, permissions, callback). It opens the app's system
// settings page and, on return, tells the callback whether the permissions are now all granted.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class PermissionPageFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;

    private ArrayList<String> permissions;
    private OnPermissionPageCallback callback;
    private boolean started;

    static void launch(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionPageFragment fragment = new PermissionPageFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissions == null) {
            detach();
            return;
        }
        if (!started) {
            started = true;
            startActivityForResult(XXPermissions.settingsIntent(getActivity()), REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = getActivity();
        detach();
        if (callback == null) {
            return;
        }
        if (XXPermissions.isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    private void detach() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
