/*
 * Writes events into the Android calendar provider under a local calendar account named by the
 * class constants, and creates that account on first use. Adding an event takes or parses the
 * start and end times, then finds or creates the account through checkCalendarAccount and
 * addCalendarAccount. It then inserts the event row with a caller-chosen _ID and, if asked,
 * inserts an alert reminder, deleting the event again if the reminder insert fails. Failures are
 * returned as -1, but exceptions thrown by the content resolver itself are not caught here. Other
 * methods delete an event by id and log every column of a queried URI.
 */
package com.ixvelia.welmevel.web.kit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.util.Log;

import com.luck.picture.lib.permissions.PermissionChecker;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarReminderUtils {
    /**
     * Name, account type, account name and display name all share one value, and
     * checkCalendarAccount matches on the account type alone.
     */
    private static final String CALENDARS_NAME = "Welmevel";
    private static final String CALENDARS_ACCOUNT_TYPE = "Welmevel";
    private static final String CALENDARS_ACCOUNT_NAME = "Welmevel";
    private static final String CALENDARS_DISPLAY_NAME = "Welmevel";

    /**
     * 添加日历事件
     */
    @SuppressLint("Range")
    public static Long addCalendarEvent(Context context, long eventId, String title, String description,
                                        String start, String end, int previousMinutes, boolean isNeedNotification) {
        if (null == context) {
            return (long) -1;
        }

        // Input must match yyyy-MM-dd:HH-mm-ss, with a colon between date and time and hyphens
        // inside the time, parsed in the default locale and time zone; a mismatch makes parse
        // throw, and the method returns -1.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd:HH-mm-ss", Locale.getDefault());
        long beginTime;
        long endTime;
        try {
            beginTime = sdf.parse(start).getTime();
            endTime = sdf.parse(end).getTime();
        } catch (Throwable e) {
            e.printStackTrace();
            return (long) -1;
        }
        // Delegates to the millisecond overload, which does the account lookup and the inserts.
        return addCalendarEvent(context, eventId, title, description, beginTime, endTime, previousMinutes, isNeedNotification);
    }

    /**
     * 添加日历事件
     */
    @SuppressLint("Range")
    public static Long addCalendarEvent(Context context, long eventId, String title, String description,
                                        long start, long end, int previousMinutes, boolean isNeedNotification) {
        if (null == context) {
            return (long) -1;
        }
        // 获取日历账户ID
        int calendarId = checkAndAddCalendarAccount(context);
        if (calendarId < 0) { // 获取账户ID失败直接返回，添加日历事件失败
            return (long) -1;
        }

        // Round-tripping through Calendar leaves the values unchanged, so beginTime equals start
        // and endTime equals end.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(start);
        long beginTime = mCalendar.getTime().getTime();
        mCalendar.setTimeInMillis(end);
        long endTime = mCalendar.getTime().getTime();

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);

        event.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
        // The caller's eventId becomes the row _ID and is also what a successful call returns,
        // rather than an id read back from the inserted row's URI; deleteCalendarEvent needs this
        // same id.
        event.put(CalendarContract.Events._ID, eventId);
        event.put(CalendarContract.Events.HAS_EXTENDED_PROPERTIES, true);
        //设置开始时间
        event.put(CalendarContract.Events.DTSTART, beginTime);
        //设置终止时间
        event.put(CalendarContract.Events.DTEND, endTime);
        //设置不可以提醒
        event.put(CalendarContract.Events.HAS_ALARM, 0);
        //时区
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        Uri newEvent;
        // Inserting needs calendar write permission; without it the provider throws a
        // SecurityException, which this method does not catch.
        newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (newEvent == null) { // 添加日历事件失败直接返回

            return (long) -1;
        }

        if (isNeedNotification) {
            // 事件提醒的设定
            ContentValues values1 = new ContentValues();
            // The reminder is linked to the row id parsed from the URI returned by the event
            // insert.
            values1.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));

            // previousMinutes is how long before DTSTART the alert fires; for example, 15 fires a
            // quarter hour early.
            values1.put(CalendarContract.Reminders.MINUTES, previousMinutes);
            values1.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri uri = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values1);
            // The event is removed again when its reminder cannot be added.
            if (uri == null) { // 添加事件提醒失败直接返回
                context.getContentResolver().delete(newEvent, null, null);
                return (long) -1;
            }
            return eventId;
        }
        return eventId;
    }

    /**
     * 查询添加日历账户
     */
    private static long addCalendarAccount(Context context) {
        // The account is created only when both calendar permissions are already granted;
        // otherwise the result is -1 and no permission prompt is shown.
        if (PermissionChecker.isCheckSelfPermission(context, new String[]{
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
        })) {

            TimeZone timeZone = TimeZone.getDefault();
            ContentValues value = new ContentValues();
            value.put(Calendars.NAME, CALENDARS_NAME);
            value.put(Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
            value.put(Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
            value.put(Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
            value.put(Calendars.VISIBLE, 1);
            value.put(Calendars.CALENDAR_COLOR, Color.BLUE);
            value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
            value.put(Calendars.SYNC_EVENTS, 1);
            value.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
            value.put(Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
            value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

            Uri calendarUri = Calendars.CONTENT_URI;
            // Inserting a calendar row requires acting as a sync adapter, so the URI carries
            // CALLER_IS_SYNCADAPTER along with the matching account name and type.
            calendarUri = calendarUri.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                    .appendQueryParameter(Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                    .build();

            Uri result = context.getContentResolver().insert(calendarUri, value);
            // A null result means the insert failed and maps to -1; otherwise the new calendar id
            // is parsed from the URI's last segment.
            long id = result == null ? -1 : ContentUris.parseId(result);
            return id;
        } else {
            return -1;
        }
    }

    /**
     * 从无账户到有账户到获取账户ID
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // The lookup runs first so the account is created only once; after a successful add, the
        // id is read again by query instead of using the inserted id.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) { // 有日历账户，则返回获取的日历账户ID
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) { // 添加账户成功，则返回查询的日历账户ID
                // The second query can still return -1 if no matching row is found.
                return checkCalendarAccount(context);
            } else { // 添加日历账户失败
                return -1;
            }
        }
    }

    /**
     * 查询日历账户
     */
    @SuppressLint("Range")
    private static int checkCalendarAccount(Context context) {
        // Queries every calendar with no selection and filters in Java; the first row whose
        // account type equals the constant wins.
        Cursor cursor = context.getContentResolver().query(Calendars.CONTENT_URI,
                null, null, null, null);
        //account_type: Welmevel
        if (cursor == null) {//未创建账户，去创建账户
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        } else {
            try {
                int count = cursor.getCount();
                //存在账户，查找匹配的账户id
                if (count > 0) {

                    // Walks rows 0 through count-1, moving to the first row on the first pass and
                    // to the next row after that.
                    for (int i = 0; i <= count - 1; i++) {
                        //查询全部，未设置对应的selection和selectionArgs
                        if (i == 0) {
                            cursor.moveToFirst();
                        } else {
                            cursor.moveToNext();
                        }
                        String type = cursor.getString(cursor.getColumnIndex(Calendars.ACCOUNT_TYPE));
                        if (type.equals(CALENDARS_ACCOUNT_TYPE)) {
                            return cursor.getInt(cursor.getColumnIndex(Calendars._ID));
                        }
                    }
                }
            } finally {
                // The finally block closes the cursor both on the early return inside the loop and
                // when no row matches.
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * 删除指定的日历事件
     */
    public static void deleteCalendarEvent(Context context, Long id) {
        if (null == context) {
            return;
        }
        // 通过id删除对应的日历事件行
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
        context.getContentResolver().delete(uri, null, null);
    }

    /**
     * 查询日历事件列表方法
     */
    @SuppressLint("Range")
    public static void queryCalendarData(Uri uri, Activity activity) {
        // Debug dump that logs the column count and then every column name and string value for
        // each row of the URI.
        final ContentResolver cr = activity.getContentResolver();
        final Cursor query = cr.query(uri, null, null, null, null);
        if (query == null) {
            return;
        }
        try {
        while (query.moveToNext()) {

            int columnCount = query.getColumnCount();
            Log.e("TAG", "columnCount :" + columnCount);
            for (int i = 0; i < columnCount; i++) {
                final String columnName = query.getColumnName(i);
                Log.e("TAG", columnName + " : " + query.getString(query.getColumnIndex(columnName)));
            }
        }
        } finally {
            // Closes the cursor even if reading a column throws.
            query.close();
        }
    }
}
