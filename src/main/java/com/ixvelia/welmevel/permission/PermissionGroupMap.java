/*
 * Builds, once at class load, a table from nine Android permission-group names to the permissions
 * in each group, and exposes it only through the static permissionGroups field. Each pair's value
 * comes from k.E0 over a String array when a group lists several permissions, or from a_2.O when
 * it lists one. The nine pairs are then handed to E_2.a0. The class is abstract and has no
 * instance members, so it only holds that field.
 */
package com.ixvelia.welmevel.permission;

import java.util.Set;

import kotlin.Pair;
import kotlin.collections.E_2;
import kotlin.collections.k;
import kotlin.reflect.full.a_2;

public abstract class PermissionGroupMap {

    /**
     * Declared as Object, so readers must cast it to the type E_2.a0 returns.
     */
    public static final Object permissionGroups;

    static {
        //权限组 -> 组内权限
        Pair[] pairs = new Pair[9];
        // The array has exactly nine slots; adding a group means enlarging it, or the extra
        // assignment throws ArrayIndexOutOfBoundsException.
        pairs[0] = new Pair<>(
                "android.permission-group.CALENDAR",
                k.E0(
                        new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}
                )
        );
        pairs[1] = new Pair<>(
                "android.permission-group.CAMERA",
                a_2.O("android.permission.CAMERA")
        );
        pairs[2] = new Pair<>(
                "android.permission-group.CONTACTS",
                k.E0(
                        new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"}
                )
        );
        // Location lists fine, coarse and background access together.
        pairs[3] = new Pair<>(
                "android.permission-group.LOCATION",
                k.E0(
                        new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_BACKGROUND_LOCATION"}
                )
        );
        pairs[4] = new Pair<>(
                "android.permission-group.MICROPHONE",
                a_2.O("android.permission.RECORD_AUDIO")
        );
        // The phone group holds nine permissions, covering phone state, calls, call logs,
        // voicemail, SIP and phone numbers.
        pairs[5] = new Pair<>(
                "android.permission-group.PHONE",
                k.E0(
                        new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.ADD_VOICEMAIL", "android.permission.USE_SIP", "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.READ_PHONE_NUMBERS", "android.permission.ANSWER_PHONE_CALLS"}
                )
        );
        pairs[6] = new Pair<>(
                "android.permission-group.SENSORS",
                a_2.O("android.permission.BODY_SENSORS")
        );
        pairs[7] = new Pair<>(
                "android.permission-group.SMS",
                k.E0(
                        new String[]{"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS", "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_MMS"}
                )
        );
        pairs[8] = new Pair<>(
                "android.permission-group.STORAGE",
                k.E0(
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}
                )
        );
        permissionGroups = E_2.a0(pairs);
    }
}
