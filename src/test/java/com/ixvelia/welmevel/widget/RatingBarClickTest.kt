package com.ixvelia.welmevel.widget

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The star rating bar of the hotel rows (no attributes: five stars, whole steps, clickable): a tap
 * on a star goes through the indicator aspect's join point, which sets the rating.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingBarClickTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun bar() = CustomRatingBar(app, null).apply {
        starFillDrawable = ColorDrawable(Color.RED)
        starHalfDrawable = ColorDrawable(Color.GREEN)
        starEmptyDrawable = ColorDrawable(Color.GRAY)
    }

    private fun tap(bar: CustomRatingBar, star: Int) = bar.getChildAt(star).performClick()

    @Test
    fun tapsFillUpToTheStarAndTheBoundaryStarStaysWithWholeSteps() {
        val bar = bar()
        tap(bar, 3)
        assertEquals(4f, bar.starStep)
        assertSame(bar.starFillDrawable, (bar.getChildAt(3) as ImageView).drawable)
        tap(bar, 1)
        assertEquals(2f, bar.starStep)
        // With whole steps a tap on the last filled star changes nothing.
        tap(bar, 1)
        assertEquals(2f, bar.starStep)
        // A bar made display-only ignores taps.
        bar.setClickable(false)
        tap(bar, 4)
        assertEquals(2f, bar.starStep)
    }

    @Test
    fun withHalfStepsTheBoundaryStarTogglesBetweenHalfAndFull() {
        val bar = bar()
        bar.setStepSize(CustomRatingBar.StepSize.Half)
        bar.setStar(3f)
        tap(bar, 2)
        assertEquals(2.5f, bar.starStep)
        assertSame(bar.starHalfDrawable, (bar.getChildAt(2) as ImageView).drawable)
        tap(bar, 2)
        assertEquals(3f, bar.starStep)
    }
}
