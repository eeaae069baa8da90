/*
 * Parses, compares and formats calendar dates held as yyyy-MM-dd strings, mixing java.time types
 * with the older Date and SimpleDateFormat classes. isBeforeToday and isWithinDays parse the input
 * and compare it with today. todayInZone produces today as midnight, in the system zone, of the
 * requested zone's current day, and toLocalDate2 turns that back into a LocalDate. The display
 * helpers choose patterns by locale language and pair a short weekday with day and month. Strings
 * that do not parse make the parse calls throw, except in isValidDate and todayInZone, which catch
 * the exception.
 */
package app.date

import android.util.Log
import kotlin.text.r_2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils2 {

    /**
     * Returns true only when dateStr falls on an earlier day than otherDateStr, and equal days
     * give false. Both strings are parsed with the same yyyy-MM-dd pattern. If either one does not
     * match, LocalDate.parse throws DateTimeParseException.
     */
    fun isDateBefore(dateStr: String, otherDateStr: String, localeTag: String = "en-HK"): Boolean {
        val locale = r_2.B(localeTag)
        val chosenFormatterA = DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(locale)
        val chosenFormatterB = DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(locale)

        val isBefore = LocalDate.parse(dateStr, chosenFormatterA) // dateStr has this format

        return isBefore.isBefore(LocalDate.parse(otherDateStr, chosenFormatterB))
    }


    /**
     * Reads the Date's instant in the system default zone, so the same Date can give a different
     * day on devices set to other zones. todayInZone relies on this to undo its own parse.
     */
    fun Date.toLocalDate2(): LocalDate {
        val systemZone = ZoneId.systemDefault()
        return this.toInstant().atZone(systemZone).toLocalDate()
    }

    /**
     * SimpleDateFormat uses the system default time zone, so this prints the same day that
     * toLocalDate2 returns for the same Date.
     */
    fun Date.formatDate(): String {
        val format = SimpleDateFormat("yyyy-MM-dd", r_2.B("en-HK"))
        return format.format(this)
    }

    /**
     * Parses dateStr as yyyy-MM-dd and then builds a short label whose layout depends on the
     * locale's language code. Chinese puts month and day before the weekday. English and German
     * put the weekday first, followed by a comma. Other languages get MM-dd and then the weekday.
     * A string that does not start with a valid date makes SimpleDateFormat.parse throw
     * ParseException.
     */
    fun formatShortDate(dateStr: String, localeTag: String): String {
        val locale = r_2.B(localeTag)
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        val date = inputFormat.parse(dateStr)

        val calendar = Calendar.getInstance()
        calendar.time = date

        // Determine the format based on the locale
        val dateFormat = when (locale.language) {
            // Locale.CHINESE.language is zh, so every Chinese locale tag takes this branch,
            // whatever its region or script.
            Locale.CHINESE.language -> SimpleDateFormat("M月d日", locale) // "5月15日"
            Locale.ENGLISH.language -> SimpleDateFormat("d MMM", locale)  // "15 May"
            Locale.GERMAN.language -> SimpleDateFormat("d MMM", locale)   // "15 Mai"
            else -> SimpleDateFormat("MM-dd", locale)                     // Default format
        }

        // Append weekday to the date based on the locale
        val formattedDate = when (locale.language) {
            Locale.CHINESE.language -> "${dateFormat.format(date)} ${weekdayName(date, locale)}"
            Locale.ENGLISH.language -> "${weekdayName(date, locale)}, ${dateFormat.format(date)}"
            Locale.GERMAN.language -> "${weekdayName(date, locale)}, ${dateFormat.format(date)}"
            else -> "${dateFormat.format(date)} ${weekdayName(date, locale)}"
        }
        return formattedDate
    }

    // Helper function to get the weekday name
    fun weekdayName(date: Date, locale: Locale): String {
        // SimpleDateFormat renders fewer than four E letters as the short weekday name. EE and EEE
        // therefore give the same abbreviated form, and every branch returns a short name in the
        // given locale.
        val dateFormat = when (locale.language) {
            Locale.CHINESE.language -> SimpleDateFormat("EE", locale)  // "周一"
            Locale.ENGLISH.language -> SimpleDateFormat("EEE", locale) // "Mon"
            Locale.GERMAN.language -> SimpleDateFormat("EEE", locale)  // "Mo"
            else -> SimpleDateFormat("EEE", locale)                   // Default
        }
        return dateFormat.format(date)
    }


    /**
     * Shorthand for the three-argument relativeDateText with a null zone, which then falls back to
     * the system default zone.
     */
    fun relativeDateText(i: Int, localeTag: String) = relativeDateText(i, null, localeTag)

    /**
     * Returns midnight, in the system default zone, of the calendar day it currently is in
     * timeZoneId. The zone's date is printed as yyyy-MM-dd and then reparsed by SimpleDateFormat
     * in the system zone, so toLocalDate2 later recovers exactly that day. For example, when the
     * requested zone has already reached the next day and the system zone has not, the result is
     * still that next day. An unknown zone id makes ZoneId.of throw before the try block is
     * reached.
     */
    fun todayInZone(timeZoneId: String): Date {
        val zonedDateTime = ZonedDateTime.now(ZoneId.of(timeZoneId))
        // Define a format for the date
        val dateFormatterUniversal = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val formattedDateString = dateFormatterUniversal.format(zonedDateTime)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")  // 定義日期格式
        try {
            val currentDate = dateFormat.parse(formattedDateString) // 將字串轉換為Date對象
            return currentDate // 返回Date類型的當前日期
        } catch (e: ParseException) {
            e.printStackTrace()
            // This fallback is the current instant, not midnight, so toLocalDate2 yields the
            // system zone's day rather than the requested zone's day.
            return Calendar.getInstance().time // 如果解析失敗，返回當前的Date
        }
    }

    /**
     * Returns true only when dateStr is strictly before today's date in timeZoneId, and today
     * itself gives false. The input must match yyyy-MM-dd, or LocalDate.parse throws.
     */
    fun isBeforeToday(dateStr: String, timeZoneId: String = ZoneId.systemDefault().id, localeTag: String = "en-HK"): Boolean {
        // The log call comes before parsing, so input strings that later fail to parse still
        // appear at verbose level.
        Log.v("isBeforeToday", dateStr)
        val locale = r_2.B(localeTag)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(locale)

        val dateComparator = LocalDate.parse(dateStr, formatter) // dateStr has this format
        val today = todayInZone(timeZoneId)// 計算在給定時區的「今日」日期

        return dateComparator.isBefore(today.toLocalDate2())
    }


    /**
     * Reports whether dateStr parses with the yyyy-MM-dd pattern. Only DateTimeParseException is
     * caught and turned into false.
     */
    fun isValidDate(dateStr: String): Boolean {
        r_2.B("en-HK")
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return try {
            LocalDate.parse(dateStr, formatter)
            true // Parsing was successful
        } catch (e: DateTimeParseException) {
            false // Parsing failed
        }
    }


    /**
     * Returns false when dateStr is today or one of the i - 1 days after it, and true for every
     * other day, past days included. With i = 3, today and the next two days give false, while the
     * third day after today and any earlier day give true. With i = 0 the open range is empty, so
     * only today gives false. A negative i fails the require check with IllegalArgumentException.
     */
    fun isWithinDays(i: Int, dateStr: String): Boolean {
        val timeZoneId = ZoneId.systemDefault().id
        require(i >= 0) { "n must be greater than 0" }

        // Convert the input date string to LocalDate
        val locale = r_2.B("en-HK")
        val chosenFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(locale)
        val givenDate = LocalDate.parse(dateStr, chosenFormatter) // dateStr has this format

        // Get today's date in the given time zone
        val today = todayInZone(timeZoneId).toLocalDate2()

        // True when the given date lies outside [today, today + n days)
        return !((givenDate.isAfter(today) && givenDate.isBefore(today.plusDays(i.toLong())))
                || givenDate.isEqual(today)) // today counts as inside
    }

    /**
     * Takes today's date in the given zone, or in the system default zone when the zone is null,
     * and moves it by i days; negative values go back. It passes a localized label and the
     * yyyy-MM-dd form to a_2.p. Chinese locales get month and day, then the weekday, always in
     * Locale.TRADITIONAL_CHINESE. Every other language, German included, gets the weekday, a
     * comma, then day and month in its own locale.
     */
    fun relativeDateText(i: Int, timeZoneId: String? = null, localeTag: String): String {
        val usedTimeZone = timeZoneId ?: ZoneId.systemDefault().id
        val today = todayInZone(usedTimeZone)

        val futureDate = today.toLocalDate2().plusDays(i.toLong())

        val locale = r_2.B(localeTag)

        // Format for the dateStr field
        val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)
        // DateTimeFormatter keeps standard digits unless a decimal style is set, so dateStr has
        // the same yyyy-MM-dd form in every locale.
        val dateStr = futureDate.format(dateFormatter)

        // Determine the format based on the locale
        val textStr = when (locale.language) {
            Locale.CHINESE.language -> {
                // Chinese-specific format
                val datePart = futureDate.format(DateTimeFormatter.ofPattern("M月d日", Locale.TRADITIONAL_CHINESE))
                // In java.time, the single E pattern gives the short weekday text.
                val dayPart = futureDate.format(DateTimeFormatter.ofPattern("E", Locale.TRADITIONAL_CHINESE))
                "$datePart $dayPart"
            }
            else -> {
                // Default/English format
                val weekdayPart = futureDate.format(DateTimeFormatter.ofPattern("E", locale)) // "Mon"
                val datePart = futureDate.format(DateTimeFormatter.ofPattern("d MMM", locale)) // "15 May"
                "$weekdayPart, $datePart"
            }
        }

        // Combine the textStr and dateStr fields into the returned string
        return androidx.datastore.preferences.protobuf.a_2.p("textStr", textStr, "dateStr", dateStr, "toString(...)")
    }



}
