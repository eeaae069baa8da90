package com.ixvelia.welmevel.pay

import android.app.Application
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import com.ixvelia.welmevel.pay.utils.BankCardTextWatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The cashier's card number field: digits are grouped by four as they are typed or pasted, the
 * length listener hears the grouped length (the cashier asks for the card brand at 7, "1234 56"),
 * and a field that is neither text nor number is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardNumberFormatTest {
    private fun field(type: Int) = AppCompatEditText(RuntimeEnvironment.getApplication()).apply { inputType = type }

    @Test
    fun digitsAreGroupedByFour() {
        val edit = field(InputType.TYPE_CLASS_NUMBER)
        val watcher = BankCardTextWatcher(edit)
        val lengths = mutableListOf<Int>()
        watcher.lengthListener = com.ixvelia.welmevel.pay.utils.LengthListener { lengths += it }
        edit.addTextChangedListener(watcher)

        edit.setText("4111111111111111")
        assertEquals("4111 1111 1111 1111", edit.text.toString())
        assertEquals(19, lengths.last())

        edit.setText("411111")
        assertEquals("4111 11", edit.text.toString())
        assertEquals(7, lengths.last())

        edit.setText("411")
        assertEquals("411", edit.text.toString())
    }

    @Test(expected = IllegalArgumentException::class)
    fun otherInputTypesAreRefused() {
        BankCardTextWatcher(field(InputType.TYPE_CLASS_PHONE))
    }
}
