/*
 * Bottom sheet for choosing adult and child counts and each child's age, starting from a
 * HotelTravelerInfo. The plus and minus clicks change that object's counts directly and then call
 * updateCounters. updateCounters redraws the icons, rebuilds one age row per child and sets done
 * through updateDoneButton. Tapping a row opens HotelAgeSelectDialog, whose callback writes into
 * childAges. Done hands travelerInfo and childAges to the GuestsCallback and closes the sheet.
 */
package com.ixvelia.welmevel.hotelentrance.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.GuestsCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.hotelentrance.R
import com.ixvelia.welmevel.hotelentrance.databinding.DialogHotelEntranceGuestsBinding
import com.ixvelia.welmevel.hotelentrance.entity.HotelTravelerInfo
import org.json.JSONObject
import resource.hotelString
import views.applyPressEffect

/**
 * 功能描述: 酒店选择人数Dialog
 */
class HotelGuestsDialog(
    context: Context,
    private val listener: GuestsCallback,
    val travelerInfo: HotelTravelerInfo,
) : BottomSheetDialog(context, R.style.HotelBottomSheetDialog),
    View.OnClickListener {

    val binding by lazy { DialogHotelEntranceGuestsBinding.inflate(layoutInflater) }

    /**
     * Maps the zero-based child index, as a string, to that child's age, as a string. For example,
     * "0" to "4" means a first child aged 4. Only children whose age was picked or came from
     * travelerInfo have an entry.
     */
    val childAges = mutableMapOf<String, String>()

    init {
        setContentView(binding.root)

        // Posted so it runs on the main thread after the rest of init, once the root view is
        // attached.
        binding.root.post {
            // 直接展开
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        childAges.clear()
        // Starting ages are copied from travelerInfo so that edits here go into childAges. A null
        // childInfo starts the map empty.
        childAges.putAll(travelerInfo.childInfo ?: emptyMap())

        binding.apply {
            tvTitle.text = hotelString(R.string.app_70001_hotel_entrance_guests)

            tvAdult.text = hotelString(R.string.app_70001_hotel_entrance_adults)
            tvAdultHint.text = hotelString(R.string.app_70001_hotel_entrance_adult_hint)

            tvChild.text = hotelString(R.string.app_70001_hotel_entrance_children)
            tvChildHint.text = hotelString(R.string.app_70001_hotel_entrance_child_hint)

            tvAgeTitle.text = hotelString(R.string.app_70001_hotel_entrance_age_title)
            tvAgeHint.text = hotelString(R.string.app_70001_hotel_entrance_age_hint)
            btnDone.text = hotelString(R.string.app_70001_hotel_entrance_select_done)

            // 显示人数
            tvAdultCount.text = travelerInfo.adult.toString()
            tvChildCount.text = travelerInfo.child.toString()

            // Draws the icons, age rows and done state for the starting counts before any click.
            updateCounters()
        }

        binding.apply {
            adultPlusClick.setOnClickListener {
                // Adults stay between 1 and 10 and children between 0 and 3. A click at a bound
                // does nothing, and updateCounters marks the bound by switching that icon to the
                // normal drawable.
                if (travelerInfo.adult < 10) {
                    // The count changes on travelerInfo itself, the object passed in, so the
                    // caller's object also sees the change.
                    travelerInfo.adult += 1
                    tvAdultCount.text = travelerInfo.adult.toString()
                    updateCounters()
                }
            }

            adultMinusClick.setOnClickListener {
                if (travelerInfo.adult > 1) {
                    travelerInfo.adult -= 1
                    tvAdultCount.text = travelerInfo.adult.toString()
                    updateCounters()
                }
            }

            childPlusClick.setOnClickListener {
                if (travelerInfo.child < 3) {
                    travelerInfo.child += 1
                    tvChildCount.text = travelerInfo.child.toString()
                    updateCounters()
                }
            }

            childMinusClick.setOnClickListener {
                if (travelerInfo.child > 0) {
                    travelerInfo.child -= 1
                    tvChildCount.text = travelerInfo.child.toString()
                    updateCounters()
                }
            }

            btnDone.applyPressEffect(0.05f)
            btnDone.setOnClickListener(this@HotelGuestsDialog)
        }

        // The event records the counts as they were when the sheet opened, for example "2 adult 1
        // child".
        DataReporter.nativeSend(12271, "APP-Hotel-selectguest", "show",
                "PageLoad", JSONObject().put("peopleNumber", "${travelerInfo.adult} adult ${travelerInfo.child} child").toString())
    }

    /**
     * done按钮状态
     */
    fun updateDoneButton() {
        travelerInfo?.let {
            // 如果孩子数量是0,直接可点击，否则同年龄列表数量相等才可点击
            binding.btnDone.isEnabled = if (it.child != 0) (it.child > 0 && childAges.size == it.child) else true
        }
    }


    /**
     * 更新UI
     * 包括加减图标，底部按钮，孩子年龄列表
     */
    fun updateCounters() {
        travelerInfo?.let {
            // đạt ngưỡng tối đa
            if (it.adult == 10) {
                // Each icon uses the normal drawable at its limit and the theme drawable
                // otherwise. For example, 10 adults switches only the adult plus icon to normal.
                binding.ivAdultPlus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_plus_normal)
            } else {
                binding.ivAdultPlus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_plus_theme)
            }

            if (it.child == 3) {
                binding.ivChildPlus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_plus_normal)
            } else {
                binding.ivChildPlus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_plus_theme)
            }

            // đạt ngưỡng tối thiểu
            if (it.adult == 1) {
                binding.ivAdultMinus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_minus_normal)
            } else {
                binding.ivAdultMinus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_minus_theme)
            }

            if (it.child == 0) {
                binding.ivChildMinus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_minus_normal)
            } else {
                binding.ivChildMinus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_minus_theme)
            }

            // Rows are rebuilt from scratch on every call, so each count change recreates all age
            // rows and their text views.
            binding.itemLayout.removeAllViews()

            if (it.child == 0) {
                // With no children all ages are dropped, so a child added later starts without an
                // age.
                childAges.clear()
                binding.tvAgeTitle.visibility = View.GONE
                binding.tvAgeHint.visibility = View.GONE
            } else {
                binding.tvAgeTitle.visibility = View.VISIBLE
                binding.tvAgeHint.visibility = View.VISIBLE

                if (childAges.isNotEmpty()) {
                    // 相比之前，人数变化，先移除多余数量
                    val iterator = childAges.keys.iterator()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        // Keys at or above the new count are removed. Going from 3 children to 2
                        // drops key "2" and keeps the first two ages.
                        if (key.toInt() >= it.child) {
                            iterator.remove()
                        }
                    }
                }

                for (i in 0 until it.child) {
                    val container = binding.itemLayout
                    val age = childAges[i.toString()] ?: ""

                    val view = layoutInflater.inflate(R.layout.item_hotel_entrance_age_select, container, false)
                    val layout = view.findViewById<ConstraintLayout>(R.id.item_layout)
                    val tvLeft = view.findViewById<AppCompatTextView>(R.id.tv_left)
                    val tvRight = view.findViewById<AppCompatTextView>(R.id.tv_right)

                    // 显示孩子序号
                    tvLeft.text = hotelString(R.string.app_70001_hotel_entrance_child) + (i + 1)
                    // 显示具体年龄
                    if (age.isEmpty()) {
                        tvRight.text = ""
                    } else {
                        // A stored age of "0" reads as "< 1" plus the years word, and any other
                        // age as the number plus that word, matching the wheel's labels.
                        when (age) {
                            "0" -> tvRight.text = "< 1 " + hotelString(R.string.app_70001_hotel_entrance_dialog_years)
                            else -> tvRight.text = age + " " + hotelString(R.string.app_70001_hotel_entrance_dialog_years)
                        }
                    }

                    layout.setOnClickListener {
                        // The age is read at tap time, not when the row was drawn, so a later pick
                        // is used. A child without an age opens the wheel at 0.
                        showAgeSelectDialog(i, childAges[i.toString()]?.toIntOrNull() ?: 0, tvRight)
                    }

                    container.addView(view)
                }
            }

            updateDoneButton()
        }
    }

    /**
     * The callback sets the tapped row's text directly, stores the age under index and recomputes
     * the done state. It does not rebuild the rows.
     */
    private fun showAgeSelectDialog(index: Int, age: Int, view: View) {
        HotelAgeSelectDialog(
            context = context,
            listener = object : HotelGuestCounter(view as AppCompatTextView, this, index) {
                override fun onChildrenAgeSelectDialogSelected(position: Int, age: Int) {
                    (view as AppCompatTextView).text =
                        when (age) {
                            0 -> "< 1 " + hotelString(R.string.app_70001_hotel_entrance_dialog_years)
                            else -> age.toString() + " " + hotelString(R.string.app_70001_hotel_entrance_dialog_years)
                        }
                    // Lưu độ tuổi được chọn vào bản đồ theo vị trí
                    childAges[index.toString()] = age.toString()
                    updateDoneButton()
                }
            },
            childIndex = index,
            selectedAge = age,
        ).show()
    }

    override fun onClick(v: View) {
        // childAges is passed as the same mutable map this dialog edits.
        listener.onGuestsSelected(travelerInfo, childAges)
        dismiss()
    }

}
