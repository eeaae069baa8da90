/*
 * Lists the user's bound cards inside a ChangeBankCardDialog, parsing them from the "bankCardList"
 * argument string into a BankCardAdapter. Tapping a selectable card writes it to the activity
 * reached through the dialog's listener, calls selectBankCardPayInfo and closes the dialog. The
 * add button goes through FragmentClickListener, which switches the parent dialog to page 1. The
 * binding exists only between onCreateView and onDestroyView, so every binding!! access must
 * happen inside that window.
 */
package com.ixvelia.welmevel.pay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.adapter.BankCardAdapter
import com.ixvelia.welmevel.pay.dialog.ChangeBankCardDialog
import com.ixvelia.welmevel.pay.databinding.FragmentChooseBankCardBinding
import com.ixvelia.welmevel.pay.entity.CardBindEntity
import com.ixvelia.utils.JsonUtils
import resource.ResourceUtils
import app.events2.ViewUtils2

class ChooseBankCardFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it does not outlive the view hierarchy.
     */
    var binding: FragmentChooseBankCardBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChooseBankCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 多语言
        binding!!.addBankCardText.text = ResourceUtils.getString(R.string.app_70001_pay_change_add_new_car_pay)
        binding!!.addBankCardButton.text = ""
        binding!!.safetyTrust.text = ResourceUtils.getString(R.string.app_70001_pay_safety_trust)
        binding!!.safetyHint.text = ResourceUtils.getString(R.string.app_70001_pay_change_add_bank_card_safety_hint)

        // 按钮点击效果
        ViewUtils2.addClickEffect(binding!!.addBankCardButton, 0.05f)
        // Type 2 reaches FragmentClickListener's else branch, which shows page 1 of the parent
        // ChangeBankCardDialog; the tap does nothing if the parent is some other fragment.
        binding!!.addBankCardButton.setOnClickListener(FragmentClickListener(this, 2))

        // 已绑定的银行卡列表
        binding!!.bankCardList.layoutManager = LinearLayoutManager(context)
        val adapter = BankCardAdapter()
        binding!!.bankCardList.adapter = adapter

        // 绑卡列表CardInfo点击事件
        // Cards with status 2 cannot be chosen; the card is applied only inside a ChangeBankCardDialog.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // as? gives null when this fragment is not hosted by a ChangeBankCardDialog, so taps
            // are then ignored.
            val dialog = parentFragment as? ChangeBankCardDialog
            if (item != null && item.status != 2 && dialog != null) {
                // The card and the cleared expiredCard flag are assigned before
                // selectBankCardPayInfo runs, and the dialog is dismissed last.
                dialog.listener.activity.currentCardInfo = item
                dialog.listener.activity.expiredCard = false
                dialog.listener.activity.selectBankCardPayInfo()
                dialog.dismiss()
            }
        }

        // If the argument is missing or the parse returns null, the list stays empty and the add
        // button keeps its layout visibility.
        val bankCardList = arguments?.getString("bankCardList")
        if (bankCardList != null) {
            val list: List<CardBindEntity.CardInfo>? = JsonUtils.fromJsonType(bankCardList, CardBindListType().type)
            if (list != null) {
                adapter.submitList(list)
                // At most 10 bound cards may be added: with 9 cards the add button shows, with 10
                // or more it is hidden.
                binding!!.addBankCardButton.visibility = if (list.size >= 10) View.GONE else View.VISIBLE
            }
        }
    }
}
