/*
 * Hosts a form for adding a bank card and paying with it. While the user types, the view model
 * looks up the card organization for the number, and the result picks a bank icon from a logo list
 * passed in the arguments. Once the loading dialog is shown, the same lookup runs with the loading
 * flag set, and its result instead gathers the form into a card record for the activity of the
 * enclosing ChangeBankCardDialog. The keyboard popup's tag points at this fragment only between
 * onResume and onPause, and is cleared again on destroy.
 */
package com.ixvelia.welmevel.pay.fragment

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.core.os.BundleCompat
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.databinding.FragmentAddBankCardBinding
import com.ixvelia.welmevel.pay.dialog.ChangeBankCardDialog
import com.ixvelia.welmevel.pay.entity.AddBankCardInfo
import com.ixvelia.welmevel.pay.entity.CardBinEntity
import com.ixvelia.welmevel.pay.entity.CardBinReqBody
import com.ixvelia.welmevel.pay.entity.CardBindEntity
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import com.ixvelia.welmevel.pay.entity.RequestFail
import com.ixvelia.welmevel.pay.utils.BankCardTextWatcher
import com.ixvelia.welmevel.pay.utils.KeyboardPopupWindow
import com.ixvelia.welmevel.pay.vm.PaymentViewModel
import com.ixvelia.welmevel.widget.dialog.LoadingDialog
import com.ixvelia.utils.JsonUtils
import imageloader.load
import keyboard.KeyboardHeightListener
import kotlin.text.r_2
import resource.ResourceUtils
import app.text.watcher.MultiModeTextWatcher
import app.events2.applyPressEffect

class AddBankCardFragment : Fragment(), KeyboardHeightListener {

    /**
     * Nulled in onDestroyView, so it is usable only while the view exists; the observers use
     * viewLifecycleOwner and stop with the view.
     */
    var binding: FragmentAddBankCardBinding? = null
    val paymentViewModel: PaymentViewModel by viewModels()
    /**
     * One request body is reused for every lookup, and each query overwrites its cardNo.
     * onViewCreated replaces it with the body passed in the arguments.
     */
    var cardBinReqBody: CardBinReqBody? = CardBinReqBody()
    /**
     * Copied into the card record when a loading-mode result arrives: true gives selectedPosition
     * 1, false gives 0.
     */
    var saveBankCardInfo: Boolean = false
    /**
     * Organization from the last non-loading lookup, or empty when the result had none; it selects
     * the bank logo.
     */
    var cardOrganization: String = ""
    /**
     * Only when true does a closing keyboard also clear the card number field's focus.
     */
    var cardNoFocused: Boolean = false
    /**
     * Chooses how the next lookup result is handled: true sends the form on to payment, false only
     * updates the bank icon. Each queryCardBin call resets it.
     */
    var loading: Boolean = false
    /**
     * Set only when the arguments hold a parsable list, so it is checked with isInitialized before
     * use.
     */
    lateinit var bankLogoLit: List<CashierInfoEntity.CardInfo>
    /**
     * Created anew on each showLoadingDialog call; the observers dismiss it only when loading is
     * true.
     */
    lateinit var loadingDialog: LoadingDialog
    lateinit var provider: KeyboardPopupWindow

    /**
     * Sends the typed number to the view model, and the reply comes back through the observers set
     * in onViewCreated. With shouldShowLoading false, an empty field sends nothing; with true, the
     * request is sent even when the field is empty.
     */
    fun queryCardBin(shouldShowLoading: Boolean) {
        loading = shouldShowLoading
        // 未输入卡号控制不查询
        if (!loading && binding!!.cardNumberInput.text.isNullOrEmpty()) {
            return
        }
        // 查询卡bin，判断卡归属
        cardBinReqBody?.cardNo = binding!!.cardNumberInput.text.toString().replace(" ", "")
        cardBinReqBody?.let { paymentViewModel.getCardBin(it) }
    }

    /**
     * The dialog is created and shown before the query so that the observers have a dialog to
     * dismiss when the result or the error arrives.
     */
    fun showLoadingDialog() {
        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.setCancelable(false)
        loadingDialog.show()
        queryCardBin(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the activity, so it is built here; it outlives the view and is dismissed only in
        // onDestroy.
        provider = KeyboardPopupWindow(requireActivity())
        // Posted to the current thread's looper, so the tag is assigned after onCreate has
        // returned.
        Handler().post { provider.tag = this }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddBankCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tag is cleared before dismissing, so the popup no longer refers to this fragment.
        provider.tag = null
        provider.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A height of zero or less counts as the keyboard closing, and the form fields lose focus.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        if (height <= 0) {
            // 键盘收起
            if (cardNoFocused) {
                binding!!.cardNumberInput.clearFocus()
            }
            binding!!.nameInput.clearFocus()
            binding!!.validityPeriodInput.clearFocus()
            binding!!.securityCodeInput.clearFocus()
        }
    }

    /**
     * Intentionally empty; the virtual bottom bar height does not affect this form.
     */
    override fun onVirtualBottomHeight(height: Int) {
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the tag refers to this fragment only while it is resumed.
        provider.tag = null
    }

    override fun onResume() {
        super.onResume()
        provider.tag = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            cardNumberInput.hint = ResourceUtils.getString(R.string.app_70001_pay_bank_card_number)
            numberHint.text =
                ResourceUtils.getString(R.string.app_70001_pay_please_enter_bank_card_number)
            nameInput.hint = ResourceUtils.getString(R.string.app_70001_pay_cardholder_name)
            nameHint.text = ResourceUtils.getString(R.string.app_70001_pay_please_enter_cardholder_Name)
            validityPeriodInput.hint =
                ResourceUtils.getString(R.string.app_70001_pay_bank_card_validity_period)
            validityHint.text =
                ResourceUtils.getString(R.string.app_70001_pay_please_enter_bank_card_valid_time)
            securityCodeInput.hint =
                ResourceUtils.getString(R.string.app_70001_pay_bank_card_security_code)
            securityHint.text =
                ResourceUtils.getString(R.string.app_70001_pay_please_enter_bank_card_security_code)
            saveHint.text =
                ResourceUtils.getString(R.string.app_70001_pay_save_bank_card_info_hint)
            // Each listener gets the fragment plus an index: inputs use 0 to 3 for card number,
            // name, validity and security code, and clicks use 1 for the hint icon and 0 for the
            // pay button.
            saveSwitch.setOnCheckedChangeListener(SaveCardCheckListener(this@AddBankCardFragment))
            hintIcon.setOnClickListener(
                FragmentClickListener(this@AddBankCardFragment, 1)
            )
            // The switch starts unchecked each time the view is created.
            saveSwitch.isChecked = false

            cardNumberInput.onFocusChangeListener = InputFocusListener(
                this@AddBankCardFragment,
                0
            )
            // add watcher to card input
            cardNumberInput.addTextChangedListener(BankCardTextWatcher(cardNumberInput).apply {
                lengthListener = BankIconListener(this@AddBankCardFragment)
            })
            nameInput.onFocusChangeListener = InputFocusListener(
                this@AddBankCardFragment,
                1
            )

            validityPeriodInput.addTextChangedListener(MultiModeTextWatcher())
            validityPeriodInput.onFocusChangeListener = InputFocusListener(
                this@AddBankCardFragment,
                2
            )
            securityCodeInput.onFocusChangeListener = InputFocusListener(
                this@AddBankCardFragment,
                3
            )
            safetyTrustText.text = ResourceUtils.getString(R.string.app_70001_pay_safety_trust)
            payButton.applyPressEffect(0.05f)
            payButton.setOnClickListener(FragmentClickListener(this@AddBankCardFragment, 0))
        }

        arguments?.apply {
            val payAmount: String? = getString("payAmount")
            // On API 33 and later the typed BundleCompat getter is used; below that, the untyped
            // getSerializable result is cast.
            cardBinReqBody = if (Build.VERSION.SDK_INT >= 33){
                BundleCompat.getSerializable(this, "cardBinReqBody", CardBinReqBody::class.java)
            } else {
                getSerializable("cardBinReqBody") as CardBinReqBody
            }
            binding!!.payButton.text = ResourceUtils.getString(R.string.app_70001_pay_confirm_payment) + " " + payAmount
            // A JSON string parsed into the logo list; if the key is missing or parsing returns
            // null, bankLogoLit stays uninitialized.
            val logoList = getString("bankLogoLit")
            if (logoList != null) {
                val list = JsonUtils.fromJsonType<List<CashierInfoEntity.CardInfo>>(logoList, CashierCardListType().type)
                if (list != null) {
                    bankLogoLit = list
                }
            }
        }

        // In non-loading mode a failed lookup is ignored, and the icon stays as it was.
        paymentViewModel.cardBinError.observe(viewLifecycleOwner) { error: RequestFail? ->
            // 查卡bin失败
            if (loading) {
                loadingDialog.dismiss()
                r_2.R(error?.message)
            }
        }
        paymentViewModel.cardBinResult.observe(viewLifecycleOwner) { result: CardBinEntity? ->
            if (loading) {
                loadingDialog.dismiss()
                val info = AddBankCardInfo()
                info.cardholder = binding!!.nameInput.text.toString()
                info.validDate = binding!!.validityPeriodInput.text.toString()
                info.securityCode = binding!!.securityCodeInput.text.toString()
                info.isSaveBankCardInfo =
                    saveBankCardInfo
                info.cardNo = binding!!.cardNumberInput.text.toString().replace(" ", "")
                // This organization comes from this result.
                info.cardOrganization = result?.body?.cardOrganization ?: ""
                loadingDialog.dismiss()
                (parentFragment as? ChangeBankCardDialog)?.let { dialog ->
                    val activity = dialog.listener.activity
                    activity.selectedPosition = if (info.isSaveBankCardInfo) 1 else 0
                    activity.securityCode = info.securityCode.toString()
                    activity.goPayAddCard(
                        CardBindEntity.CardInfo().apply {
                            shortCardNo = info.cardNo // 银行卡号
                            // The slash is removed, so a validity of "12/28" is sent as "1228".
                            expiredDate = info.validDate?.replace("/", "")?: null // 有效期
                            holderName = info.cardholder // 持卡人姓名
                            cardType = info.cardType // 银行卡类型
                            cardOrganization =
                                info.cardOrganization
                        }
                    )
                }
                // Returns so that a loading-mode result does not also update the bank icon.
                return@observe
            }
            // 查询卡BIN成功
            cardOrganization = result?.body?.cardOrganization?.let { it }?:""
            // The first logo whose cardOrganization matches wins. With no match, an empty list or
            // an empty organization, the icon is left unchanged.
            if (::bankLogoLit.isInitialized && bankLogoLit.isNotEmpty() && cardOrganization.isNotEmpty()) {
                var logo: CashierInfoEntity.CardInfo? = null
                for (item in bankLogoLit) {
                    if (item.cardOrganization == cardOrganization) {
                        logo = item
                        break
                    }
                }
                logo?.apply {
                    // Loaded as a circle, with the gray card drawable shown while loading and on
                    // error.
                    binding!!.bankInputIcon.load(cardImg, SetCardOrgOptions)
                }
            }
        }
    }
}
