// Stand-in for XXPermissions' com.hjq.permissions.PermissionFragment: a headless fragment added to
// the activity that makes the system permission request and sorts the answer into granted and
// denied permissions for the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionFragment extends Fragment {
    private static final AtomicInteger NEXT_REQUEST_CODE = new AtomicInteger(1);

    private ArrayList<String> permissions;
    private OnPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private int requestCode;
    private boolean requested;

    public static void launch(Activity activity, List<String> permissions,
                              OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        // Request codes must fit in the low 16 bits for fragment requests.
        fragment.requestCode = NEXT_REQUEST_CODE.getAndIncrement() & 0xFFFF;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment restored by the system has no request to make and leaves at once.
        if (permissions == null) {
            detach();
            return;
        }
        if (!requested) {
            requested = true;
            requestPermissions(permissions.toArray(new String[0]), requestCode);
        }
    }

    /**
     * All granted: the interceptor hears only of the grant. Otherwise it hears of the denial first
     * ("don't ask again" when the system will no longer show a rationale for some denied
     * permission), then of any partial grant.
     */
    @Override
    public void onRequestPermissionsResult(int code, String[] requestedPermissions, int[] grantResults) {
        if (code != requestCode) {
            return;
        }
        Activity activity = getActivity();
        detach();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < requestedPermissions.length; i++) {
            boolean isGranted = i < grantResults.length && grantResults[i] == 0;
            (isGranted ? granted : denied).add(requestedPermissions[i]);
        }
        List<String> all = new ArrayList<>(permissions);
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, true, callback);
            return;
        }
        boolean doNotAskAgain = false;
        for (String permission : denied) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                doNotAskAgain = true;
                break;
            }
        }
        interceptor.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, false, callback);
        }
    }

    private void detach() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
