/*
 * Shows a bottom sheet with four cabin classes, coded Y, S, C and F with localized names, as a
 * single-choice list, and returns the chosen one. The row whose code equals selectedSeatType
 * starts selected. A tap moves the selection to that row and records it in selectedSeat. Done
 * passes selectedSeat to the callback's setValue and dismisses the sheet.
 */
package com.ixvelia.welmevel.flightentrance.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.flightentrance.R
import com.ixvelia.welmevel.flightentrance.adapter.AirSeatAdapter
import com.ixvelia.welmevel.flightentrance.databinding.DialogFlightEntranceSeatBinding
import com.ixvelia.welmevel.flightentrance.entity.FlightSeatInfo
import holder.ActivityHolder
import app.events2.ViewUtils2
import resource.ResourceUtils

@SuppressLint("NotifyDataSetChanged")
class AirSeatDialog(context: Context,private val callback: ActivityHolder?,private val selectedSeatType:String?):BottomSheetDialog(context,R.style.FlightBottomSheetDialog),View.OnClickListener {

    companion object{
        //默认
        const val DEFAULT_VALUE = 0
    }

    private val binding by lazy {
        DialogFlightEntranceSeatBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Stays null until a row is tapped. The initial selection from selectedSeatType does not fill
     * it, so pressing Done first hands null to setValue.
     */
    private var selectedSeat: FlightSeatInfo? = null

    init {
        setContentView(binding.root)
        binding.tvTitle.text = ResourceUtils.getString(R.string.app_70001_flight_entrance_seat_level)
        binding.btnDone.text = ResourceUtils.getString(R.string.app_70001_flight_entrance_select_done)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The list is built fresh for each dialog, so selection only carries over between
        // instances through selectedSeatType.
        val testList = ArrayList<FlightSeatInfo>()
        testList.add(
            FlightSeatInfo(
                "Y",
                ResourceUtils.getString(R.string.app_70001_flight_entrance_economy),
                false
            )
        )
        testList.add(
            FlightSeatInfo(
                "S",
                ResourceUtils.getString(R.string.app_70001_flight_entrance_premium_economy),
                false
            )
        )
        testList.add(
            FlightSeatInfo(
                "C",
                ResourceUtils.getString(R.string.app_70001_flight_entrance_business),
                false
            )
        )
        testList.add(
            FlightSeatInfo(
                "F",
                ResourceUtils.getString(R.string.app_70001_flight_entrance_first),
                false
            )
        )
        for (seatInfo in testList) {
            // Exact string match; a null or unknown selectedSeatType leaves every row unselected.
            seatInfo.isSelect = seatInfo.seatType == selectedSeatType
        }
        val seatAdapter = AirSeatAdapter()
        binding.recyclerView.adapter = seatAdapter
        seatAdapter.setOnItemClickListener { _, _, position ->
            for (i in testList.indices) {
                testList[i].isSelect = i == position
            }
            selectedSeat = testList[position]
            seatAdapter.notifyDataSetChanged()
        }
        seatAdapter.submitList(testList)
        ViewUtils2.applyPressScale(binding.btnDone, 0.05f)
        binding.btnDone.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v){
            binding.btnDone->{
                callback?.setValue(selectedSeat)
                dismiss()
            }
        }
    }
}
