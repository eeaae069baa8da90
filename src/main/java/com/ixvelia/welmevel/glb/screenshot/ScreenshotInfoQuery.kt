/*
 * Looks up one MediaStore image uri and decides whether it is a fresh screenshot. It reads date
 * added, display name and relative path from the first row. The image counts as a screenshot when
 * it was added less than three seconds from now and either its folder contains "Screenshots" or
 * "screenshot", or its name contains "screenshot", all case-insensitive. A null cursor, an empty
 * result, a missing column or any exception yields null.
 */
package com.ixvelia.welmevel.glb.screenshot

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import logging.LogSwitch
import kotlin.math.absoluteValue

/**
 * 查询uri对应的文件
 */
fun queryScreenshotInfo(uri: Uri): ScreenshotInfo? {
    try {
        ScreenshotManager.applicationContext.contentResolver.query(
            uri,
            // IS_TRASHED exists from Android 11 on; Android 10 refuses a projection that names it.
            listOfNotNull(
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.RELATIVE_PATH,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.IS_PENDING,
                MediaStore.Images.Media.IS_TRASHED.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.R }
            ).toTypedArray(),
            null, null, null
        ).let { cursor ->
            if (cursor == null) {
                return null
            }
            // use closes the cursor on every return path inside the block.
            cursor.use {
                if (cursor.moveToFirst()) {
                    val dateAddedIdx =
                        cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                    val fileNameIdx =
                        cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val filePathIdx =
                        cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                    // getColumnIndex returns -1 for an absent column, and all three columns are
                    // needed to build the result.
                    if (dateAddedIdx != -1 && fileNameIdx != -1 && filePathIdx != -1) {
                        val dateAdded = cursor.getLong(dateAddedIdx)
                        val displayName = cursor.getString(fileNameIdx)
                        val relativePath = cursor.getString(filePathIdx)
                        // DATE_ADDED is in seconds, hence the division. With now at 1000 s, a
                        // dateAdded of 998 gives 2 and counts, while 997 gives 3 and does not;
                        // absoluteValue also admits times slightly ahead of the clock.
                        val isRecent =
                            ((System.currentTimeMillis() / 1000 - dateAdded).absoluteValue) < 3
                        val isInScreenshotPath =
                            relativePath.contains("Screenshots", true) ||
                                    relativePath.contains("screenshot", true)
                        val hasScreenshotName = displayName.contains("screenshot", true)
                        val isScreenshot = isRecent && (isInScreenshotPath || hasScreenshotName)
                        if (LogSwitch.isEnabled()) {
                            Log.d(
                                "ScreenshotManager",
                                "文件检查结果: isRecent=$isRecent, isInScreenshotPath=$isInScreenshotPath, hasScreenshotName=$hasScreenshotName, relativePath=$relativePath, displayName=$displayName"
                            )
                        }
                        return ScreenshotInfo(
                            uri = uri,
                            dateAdded = dateAdded,
                            displayName = displayName,
                            relativePath = relativePath,
                            isScreenshot = isScreenshot
                        )
                    }
                }
                return null
            }
        }
    } catch (e: Exception) {
        // Errors are logged, not rethrown, and fall through to the null return.
        Log.e("ScreenshotManager", "查询文件信息失败", e)
    }
    return null
}
