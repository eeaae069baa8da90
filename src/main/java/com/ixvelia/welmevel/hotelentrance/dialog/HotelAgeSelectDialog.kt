/*
 * Bottom sheet for picking one child's age from a wheel of 18 rows, covering under one year
 * through 17. The init block builds the rows, positions the wheel on selectedAge, wires the wheel
 * and the done button to the listener, and sends a show event. selectedAge is kept in step with
 * the wheel so that done reports what is on screen.
 */
package com.ixvelia.welmevel.hotelentrance.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.hotelentrance.R
import com.ixvelia.welmevel.hotelentrance.databinding.DialogHotelEntranceAgeSelectBinding
import com.ixvelia.welmevel.hotelentrance.entity.HotelAgeInfo
import org.json.JSONObject
import resource.hotelString
import views.applyPressEffect
import wheel.WheelListAdapter

/**
 * 功能描述: 选择儿童年龄的dialog
 */
class HotelAgeSelectDialog (
    context: Context,
    private val listener: HotelGuestCounter,
    private val childIndex: Int,
    var selectedAge: Int,
) : BottomSheetDialog(context, R.style.HotelBottomSheetDialog), View.OnClickListener {

    /**
     * Inflated on first access, which is the setContentView call at the start of init.
     */
    private val binding by lazy { DialogHotelEntranceAgeSelectBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        // Dragging down cannot hide the sheet.
        behavior.setHideable(false)

        binding.apply {
            // The child number is shown one-based: childIndex 0 gives the child string followed by
            // 1.
            tvTitle.text = hotelString(R.string.app_70001_hotel_entrance_child) + (childIndex + 1) + " " + hotelString(
                R.string.app_70001_hotel_entrance_dialog_title
            )
            btnDone.text = hotelString(R.string.app_70001_hotel_entrance_select_done)
        }

        val ageList = ArrayList<HotelAgeInfo>()
        for (i in 0 until 18) {
            val age = when (i) {
                0 -> "< 1 " + hotelString(R.string.app_70001_hotel_entrance_dialog_years)
                else -> i.toString() + " " + hotelString(R.string.app_70001_hotel_entrance_dialog_years)
            }
            // Both numeric arguments are i, so a row's list position equals its age value.
            // currentItem relies on this: selectedAge 5 starts the wheel on the "5" row. Ages run
            // from 0 to 17, and row 0 reads as "< 1" plus the years word.
            ageList.add(HotelAgeInfo(i, i, age))
        }

        binding.apply {
            wheelView.apply {
                cyclic = false
                outerTextSize = 16f
                centerTextSize = 20f
                centerTextTypeface = Typeface.DEFAULT_BOLD

                // 当前选中的项目
                currentItem = selectedAge

                itemsVisibleCount = 5
                val centerTextColor = ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_theme)
                val outerTextColor = ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_primary)
                setTextColorCenter(centerTextColor)
                setTextColorOut(outerTextColor)

                adapter = WheelListAdapter().also {
                    // The adapter's items are cleared before the ages are added, so it holds
                    // exactly these 18 rows.
                    it.items.clear()
                    it.items.addAll(ageList)
                }
                // Each wheel change is reported at once, and the current age again when done is pressed.
                // Indexes outside the list are ignored.
                setOnItemSelectedListener { index ->
                    if (index in ageList.indices) {
                        selectedAge = ageList[index].age
                        listener.onChildrenAgeSelectDialogSelected(childIndex, ageList[index].age)
                    }
                }
            }

            btnDone.applyPressEffect(0.05f)
            btnDone.setOnClickListener(this@HotelAgeSelectDialog)
        }

        // The report names the child one-based, for example "child 1" for childIndex 0.
        DataReporter.nativeSend(12274, "APP-Hotel-selectage", "show",
                "AgeFloating", JSONObject().put("object", "child ${(childIndex + 1)}").toString())
    }

    /**
     * Done reports the current age, including the preselected one, then dismisses.
     */
    override fun onClick(v: View) {
        listener.onChildrenAgeSelectDialogSelected(childIndex, selectedAge)
        dismiss()
    }
}
