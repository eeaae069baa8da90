package app.date

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * The date rules the search forms apply to a date handed in by a link or the history: a date is
 * yyyy-MM-dd, not before today, and inside the bookable window (isWithinDays answers true when
 * the date lies OUTSIDE it); the form's default date is today + n as {textStr, dateStr}.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateUtils2Test {
    private val today = LocalDate.now()

    @Test
    fun linkDateRules() {
        assertTrue(DateUtils2.isValidDate("2027-01-10"))
        assertFalse(DateUtils2.isValidDate("2027-13-01"))
        assertFalse(DateUtils2.isValidDate("10/01/2027"))

        assertTrue(DateUtils2.isBeforeToday(today.minusDays(1).toString()))
        assertFalse(DateUtils2.isBeforeToday(today.toString()))

        // inside [today, today + 180 days) answers false (the form accepts it)
        assertFalse(DateUtils2.isWithinDays(180, today.toString()))
        assertFalse(DateUtils2.isWithinDays(180, today.plusDays(179).toString()))
        assertTrue(DateUtils2.isWithinDays(180, today.plusDays(180).toString()))
        assertTrue(DateUtils2.isWithinDays(180, today.minusDays(1).toString()))
    }

    @Test
    fun defaultDateIsTodayPlusN() {
        val date = JSONObject(DateUtils2.relativeDateText(1, "en-HK"))
        assertEquals(today.plusDays(1).toString(), date.getString("dateStr"))
        assertTrue(date.getString("textStr").isNotEmpty())
    }
}
