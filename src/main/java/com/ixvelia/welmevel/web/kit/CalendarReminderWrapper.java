/*
 * Validates a JSON request for a calendar reminder, then requests calendar read and write
 * permission and, once both are granted, writes the event through CalendarReminderUtils. The
 * outcome reaches the caller only through the Callback. Validation checks one field at a time and
 * stops at the first problem, with codes -1000 to -1007; permission problems report -1 and a
 * failed write reports -2000. Start and end times use the pattern yyyy-MM-dd HH:mm in the default
 * locale and time zone.
 */
package com.ixvelia.welmevel.web.kit;

import android.Manifest;
import android.content.Context;
import android.icu.text.SimpleDateFormat;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class CalendarReminderWrapper {
    public static void write(Context context, JSONObject json, Callback callback) {
        // Every path calls the callback, so callback must not be null.
        if (json == null) {
            callback.fail(-1000, "jsonObject == null");
            return;
        }

        //title(标题)
        final String title = json.optString("title");
        // optString returns an empty string for a missing key, so a missing title and an empty
        // title both fail with -1001.
        if (title.isEmpty()) {
            callback.fail(-1001, "title is empty");
            return;
        }
        //message(备注信息)
        final String message = json.optString("message");
        //startDate(提醒开始时间)
        long startTimeLong;
        final String startDate = json.optString("startDate");
        if (startDate.isEmpty()) {
            callback.fail(-1002, "startDate is empty");
            return;
        }
        try {
            startTimeLong = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(startDate).getTime();
        } catch (Throwable e) {
            // A parse failure is mapped to 0, so 0 serves as the failure marker checked below.
            startTimeLong = 0L;
        }
        if (startTimeLong == 0) {
            callback.fail(-1003, "startDate format is error " + startDate);
            return;
        }

        //endDate(提醒结束时间)
        long endTimeLong;
        final String endDate = json.optString("endDate");
        if (endDate.isEmpty()) {
            callback.fail(-1004, "endDate is empty");
            return;
        }
        try {
            endTimeLong = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(endDate).getTime();
        } catch (Throwable e) {
            endTimeLong = 0L;
        }
        if (endTimeLong == 0) {
            callback.fail(-1005, "endDate format is error " + endDate);
            return;
        }

        //notificationOffset(提醒时间相对于开始时间的分钟数)
        final String notificationOffset = json.optString("notificationOffset");
        // A missing or empty offset means 0 minutes; a non-integer such as "ten" fails with -1006.
        int notificationOffsetInt = 0;
        if (!notificationOffset.isEmpty()) {
            try {
                notificationOffsetInt = Integer.parseInt(notificationOffset);
            } catch (Throwable e) {
                callback.fail(-1006, "notificationOffset format is error " + notificationOffset);
                return;
            }
        }
        final int finalPreviousMinutesResultInt = notificationOffsetInt;

        //isNeedNotification(是否需要通知)
        final String isNeedNotification = json.optString("isNeedNotification");
        if (isNeedNotification.isEmpty()) {
            callback.fail(-1007, "isNeedNotification is empty");
            return;
        }
        // Only the exact string "1" turns the reminder on; "true" or "0" both leave it off.
        final boolean isNeed = "1".equals(isNeedNotification);

        //url(跳转链接)
        final String url = json.optString("url");

        //写入日历表
        final String resultMessage = message + "  \n" + url + "\n";
        // Final copies for the anonymous callback. The description built just above is the
        // message, two spaces, a newline, the url and a trailing newline, and missing fields add
        // empty text.
        final long finalStartTimeLong = startTimeLong;
        final long finalEndTimeLong = endTimeLong;
        // XXPermissions may show a system prompt, so the result can arrive through the callback
        // after write has returned.
        XXPermissions.with(context)
                .permission(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // all is false when only some of the permissions were granted; that case
                        // fails with -1 without writing.
                        if (all) {
                            // The event id is the JSON text's hash made non-negative, so the same
                            // request gives the same id; for example, a hash of -42 becomes 42,
                            // and widening to long first lets even Integer.MIN_VALUE negate
                            // without overflow.
                            final long idNumber = json.toString().hashCode();
                            final long eventId = idNumber < 0 ? idNumber * -1L : idNumber;
                            long ret;
                            try {
                                ret = CalendarReminderUtils.addCalendarEvent(context,
                                        eventId,
                                        title,
                                        resultMessage,
                                        finalStartTimeLong,
                                        finalEndTimeLong,
                                        finalPreviousMinutesResultInt,
                                        isNeed);
                            } catch (Throwable e) {
                                // Any exception during the write is reported the same way as a -1
                                // return, as code -2000.
                                ret = -1;
                            }
                            if (ret != -1) {
                                callback.success();
                            } else {
                                callback.fail(-2000, "write error");
                            }
                        } else {
                            callback.fail(-1, "permission is not all Granted");
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // never is true when the user chose not to be asked again; both branches
                        // report -1 and differ only in the message.
                        if (never) {
                            callback.fail(-1, "permission onDenied doNotAskAgain=true");
                        } else {
                            callback.fail(-1, "permission onDenied doNotAskAgain=false");
                        }
                    }
                });
    }

    /**
     * Receives success after the event is stored, or fail with a negative code and a readable
     * message.
     */
    public interface Callback {
        void success();

        void fail(int errCode, String errMessage);
    }
}
