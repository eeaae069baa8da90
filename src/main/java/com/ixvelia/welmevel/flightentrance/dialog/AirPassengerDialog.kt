/*
 * Shows a bottom sheet where the user steps adult and child passenger counts up and down, then
 * hands them back through the callback. Each step handler checks its limit, changes one count,
 * writes it to the matching text view and calls updateButtons. updateButtons sets each plus and
 * minus icon to show whether another tap would act. The limits are at least one adult, at most
 * nine passengers in total, and at most two children per adult. Done sends the counts through
 * handleMsg, with false as the first argument, and dismisses the sheet.
 */
package com.ixvelia.welmevel.flightentrance.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.bridge.MessageHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.flightentrance.R
import com.ixvelia.welmevel.flightentrance.databinding.DialogFlightEntrancePassengerBinding
import app.events2.ViewUtils2
import resource.ResourceUtils

/**
 * The adult and child arguments only seed the counts in init. If the callback is null, Done simply
 * closes the sheet.
 */
class AirPassengerDialog(context: Context,private val callback: MessageHandler?,adult:Int,child:Int)
    : BottomSheetDialog(context, R.style.FlightBottomSheetDialog), View.OnClickListener {

    @JvmField var adultCount = 1
    @JvmField var childCount = 0

    companion object{
        //默认
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflated on first use, which is the setContentView call in init, so every later access sees
     * the same views.
     */
    val binding by lazy {
        DialogFlightEntrancePassengerBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setContentView(binding.root)
        adultCount = adult
        childCount = child

        binding.tvTitle.text = ResourceUtils.getString(R.string.app_70001_flight_entrance_passengers)
        binding.tvAdult.text = ResourceUtils.getString(R.string.app_70001_flight_entrance_adults)
        binding.tvAdultHint.text = ResourceUtils.getString(R.string.app_70001_flight_entrance_adult_age)
        binding.tvChild.text = ResourceUtils.getString(R.string.app_70001_flight_entrance_children)
        binding.tvChildHint.text = ResourceUtils.getString(R.string.app_70001_flight_entrance_child_age)
        binding.btnDone.text = ResourceUtils.getString(R.string.app_70001_flight_entrance_select_done)
        binding.tvAdultCount.text = adultCount.toString()
        binding.tvChildCount.text = childCount.toString()

        updateButtons()

        binding.apply {
            adultPlusClick.setOnClickListener { onAdultPlusSet() }
            adultMinusClick.setOnClickListener { onAdultMinusSet() }
            childPlusClick.setOnClickListener { onChildPlusSet() }
            childMinusClick.setOnClickListener { onChildMinusSet() }
        }
        ViewUtils2.applyPressScale(binding.btnDone, 0.05f)
        binding.btnDone.setOnClickListener(this)
    }

    /**
     * Chooses each icon's drawable from the same conditions the step handlers use to refuse a tap.
     * At a total of 9, both plus icons get the normal drawable. Otherwise the child plus does so
     * once children reach twice the adults. Each minus icon does so at its floor. Example: with 2
     * adults and 4 children, adult plus is themed and child plus is normal.
     */
    fun updateButtons(){
        if (adultCount + childCount == 9) {
            binding.ivAdultPlus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_plus_normal)
            binding.ivChildPlus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_plus_normal)
        } else {
            binding.ivAdultPlus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_plus_theme)
            if (childCount >= adultCount * 2) {
                binding.ivChildPlus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_plus_normal)
            } else {
                binding.ivChildPlus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_plus_theme)
            }
        }
        if (adultCount == 1) {
            binding.ivAdultMinus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_minus_normal)
        } else {
            binding.ivAdultMinus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_minus_theme)
        }
        if (childCount == 0) {
            binding.ivChildMinus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_minus_normal)
        } else {
            binding.ivChildMinus.setBackgroundResource(com.ixvelia.welmevel.design.R.drawable.design_icon_minus_theme)
        }
    }

    //内部方法
    internal fun onAdultPlusSet(){
        if (adultCount + childCount == 9){
            return
        }
        adultCount++
        binding.tvAdultCount.text = adultCount.toString()
        updateButtons()
    }

    internal fun onAdultMinusSet(){
        if (adultCount == 1){
            return
        }
        // Lowering adults trims childCount to at most twice the new adult count.
        adultCount--
        if (childCount > adultCount * 2) {
            childCount = adultCount * 2
            binding.tvChildCount.text = childCount.toString()
        }
        binding.tvAdultCount.text = adultCount.toString()
        updateButtons()
    }

    internal fun onChildPlusSet(){
        // Example: 5 adults and 4 children are refused by the total cap even though the child
        // ratio allows more.
        if (adultCount + childCount == 9 || childCount >= adultCount * 2){
            return
        }
        childCount++
        binding.tvChildCount.text = childCount.toString()
        updateButtons()
    }
    internal fun onChildMinusSet(){
        if (childCount == 0){
            return
        }
        childCount--
        binding.tvChildCount.text = childCount.toString()
        updateButtons()
    }

    override fun onClick(v: View?) {
        when(v){
            binding.btnDone->{
                callback?.handleMsg(false,adultCount,childCount)
                dismiss()
            }
        }
    }
}
