/*
 * Runs a checkout screen: it loads order and pay-way data, takes payment by new or saved bank
 * card, Google Pay or another listed pay way, and sends results to verification or a status page.
 * onCreate reads the launch extras and registers LiveData observers. It then either creates a
 * cashier from "params" or reuses the parsed "infoParams" entity, and both paths reach
 * fetchQueryPayWay, whose results fill cashierInfo and bindCardList. The pay button validates
 * input and calls startPayment, which branches on isOtherCardPayWay, cardBound and
 * selectedGooglePay. Auth and pay results return through observers to authSuccess or authFail.
 */
package com.ixvelia.welmevel.pay.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import click.DialogClickListener
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.design.R as DesignR
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.adapter.OtherPayAdapter
import com.ixvelia.welmevel.pay.databinding.ActivityPaymentPageBinding
import com.ixvelia.welmevel.pay.dialog.ChangeBankCardDialog
import com.ixvelia.welmevel.pay.dialog.IdentityVerifyDialog
import com.ixvelia.welmevel.pay.dialog.OrderDetailsDialog
import com.ixvelia.welmevel.pay.dialog.PaymentFailCountDownTimer
import com.ixvelia.welmevel.pay.dialog.PaymentFailDialog
import com.ixvelia.welmevel.pay.dialog.SecurePaymentDialog
import com.ixvelia.welmevel.pay.dialog.SecurityCodeDescDialog
import com.ixvelia.welmevel.pay.entity.AuthPayEntity
import com.ixvelia.welmevel.pay.entity.CardBinReqBody
import com.ixvelia.welmevel.pay.entity.CardBindEntity
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import com.ixvelia.welmevel.pay.entity.CashierPayReqBody
import com.ixvelia.welmevel.pay.entity.CreateCashierEntity
import com.ixvelia.welmevel.pay.entity.GooglePayInfo
import com.ixvelia.welmevel.pay.entity.RequestFail
import androidx.core.animation.doOnEnd
import com.ixvelia.welmevel.pay.utils.BankCardTextWatcher
import com.ixvelia.welmevel.pay.utils.CashierReporter
import com.ixvelia.welmevel.pay.utils.KeyboardPopupWindow
import com.ixvelia.welmevel.pay.utils.RiskControlHelper
import com.ixvelia.welmevel.pay.vm.CheckoutViewModel
import com.ixvelia.welmevel.pay.vm.PaymentViewModel
import com.ixvelia.welmevel.widget.ColorfulTextView
import com.ixvelia.welmevel.widget.FleTextView
import com.ixvelia.welmevel.widget.decoration.VerticalItemDecoration
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.JsonUtils
import com.ixvelia.utils.ext.onBackPressed
import com.ixvelia.utils.process.ActivityStack
import discount.PriceDiscountPreDrawAction
import app.text.watcher.MultiModeTextWatcher
import headinfo.HeadInfoPreDrawAction
import app.billing.ImageLoader
import keyboard.KeyboardHeightListener
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import org.libpag.PAGFile
import resource.ResourceUtils
import route.RouteCallback
import app.util.net.AppUtils
import touch.TouchEffects

/**
 * 收银台支付页面 (PaymentActivity)
 *
 * <p>
 * 负责展示订单信息、银行卡支付与其他支付方式（含 Google Pay），并处理支付与鉴权流程。
 * </p>
 */
class PaymentActivity : BaseActivity(), View.OnClickListener, KeyboardHeightListener {

    /**
     * ViewBinding 初始化
     */
    private val bindingLazy = lazy { ActivityPaymentPageBinding.inflate(layoutInflater) }
    /**
     * Inflated from layoutInflater on first read, which happens at setContentView in onCreate.
     * Every later read, including from helper classes handed this activity, returns that same
     * binding, so all view lookups and listeners act on one view tree.
     */
    internal val binding: ActivityPaymentPageBinding by bindingLazy

    // ========== ViewModels ==========

    /**
     * 支付相关 ViewModel
     */
    private val paymentViewModelLazy = viewModels<PaymentViewModel>()
    /**
     * viewModels() ties this PaymentViewModel to the activity's ViewModelStore, so it outlives
     * configuration changes. Its LiveData fields carry every network result that the observers in
     * onCreate turn into screen updates.
     */
    internal val paymentViewModel: PaymentViewModel by paymentViewModelLazy

    /**
     * 收银台 ViewModel
     * 负责处理 Google Pay 相关配置和交互
     */
    private val checkoutViewModelLazy = viewModels<CheckoutViewModel>()
    /**
     * Comes from the same store as paymentViewModel. Its liveResult decides useGooglePay, and
     * startPayment asks it for the Google Pay task through loadPaymentData.
     */
    internal val checkoutViewModel: CheckoutViewModel by checkoutViewModelLazy

    // ========== 成员变量 ==========

    /** 查询卡 BIN 后是否继续支付 */
    internal var payAfterCardBin = false

    /** 标记键盘收起时是否应该清除银行卡号输入框的焦点 */
    internal var clearCardNumberFocus = false

    /** 支付失败弹窗中重试倒计时时长 */
    internal var payFailCountDown = 0L

    companion object {
        const val STATE_INITIAL = 0
    }

    /**
     * 键盘高度监听工具类
     */
    internal lateinit var provider: KeyboardPopupWindow
    /** 是否支持 Google Pay */
    internal var useGooglePay = false
    /** 当前是否选中了 Google Pay */
    internal var selectedGooglePay = false
    /** Google Pay 具体配置信息 */
    internal var googlePayInfo: GooglePayInfo? = null
    /** 是否等待 Google Pay 结果 */
    internal var waitingGooglePay = false

    /** 回到页面时是否弹出支付确认弹窗 */
    internal var needPaymentConfirmation = false

    /** 当前主题主色调 (Primary Color) */
    internal var primaryColor = 0
    /** 支付 loading 弹窗 */
    internal lateinit var loadingDialog: SecurePaymentDialog
    /** 收银台倒计时 */
    internal var countDownTimer: CountDownTimer? = null
    /** 请求失败时是否直接关闭当前界面 */
    internal var finishWithFailMessage = false
    /** 输入框容器的高度 (用于展开动画) */
    internal var inputBoxHeight = 0
    /** "其他支付方式"列表是否处于展开状态 */
    internal var otherPayWayIsPullDown = false
    /** 其他支付方式列表适配器 */
    internal lateinit var otherPayAdapter: OtherPayAdapter
    /** 更换银行卡弹窗 */
    internal var popupWindow: ChangeBankCardDialog? = null
    /** 是否选中了银行卡支付方式 */
    internal var isOtherCardPayWay = false
    /** 是否当前已绑定卡 (决定显示添加卡输入框还是已绑卡信息) */
    internal var cardBound = false
    /** 是否已处理过保存银行卡信息弹窗 */
    internal var hasShownSaveCardPrompt = false
    /** 收银台创建时响应参数，用于 API 请求 */
    internal var createCashierEntity: CreateCashierEntity.BodyInfo? = null
    /** 启动参数 params */
    internal var paramsString: String? = null
    /** 启动参数 infoParams */
    internal var infoParamsJson: String? = null
    /** 收银台信息 */
    internal var cashierInfo = CashierInfoEntity.BodyInfo()
    /** 银行卡 (ForeignCard) 支付方式信息 */
    internal var foreignCardPayWay = CashierInfoEntity.PayWayInfo()
    /** 已绑定的银行卡列表 */
    internal val bindCardList = ArrayList<CardBindEntity.CardInfo>()
    /** 当前正在使用的银行卡是否过期 */
    internal var expiredCard = false
    /** 鉴权支付结果 */
    internal var changePayWayInfo = AuthPayEntity.BodyInfo()
    /** 当前的绑定卡信息 */
    internal var currentCardInfo = CardBindEntity.CardInfo()
    /** 当前选中的支付方式位置 */
    internal var selectedPosition = 0
    /** 安全码缓存 (Security Code) */
    internal var securityCode = ""

    /**
     * "其他支付方式"的全部数据
     */
    internal val mayBindOtherCard = ArrayList<CashierInfoEntity.PayWayInfo>()
    /**
     * 当前"其他支付方式"列表中展示的数据 (受折叠/展开状态影响)
     */
    internal val showMayBindOtherCard = ArrayList<CashierInfoEntity.PayWayInfo>()

    // 使用 GetPaymentDataResult() 获取 Google Pay 结果
    internal val googlePayLauncher =
        registerForActivityResult(TaskResultContracts.GetPaymentDataResult(), PaymentEventHandler(this))


    /**
     * 界面初始化
     *
     * @param savedInstanceState 恢复状态包
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 软键盘模式设置为 adjustPan
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Reading binding here triggers its lazy inflation, so every view access below depends on
        // this line having run first.
        setContentView(binding.root)

        // 初始化主题主色调
        primaryColor = ContextCompat.getColor(this, DesignR.color.design_primary)

        // 解析 Intent 参数
        val bundle = intent.extras
        if (bundle != null) {
            // getString with a default returns "" when the key is missing, so whenever extras
            // exist both fields end up non-null. They stay null only when the intent has no extras
            // at all, which the check below then catches.
            paramsString = bundle.getString("params", "")
            infoParamsJson = bundle.getString("infoParams", "")
            val isCallback: String = bundle.getString("isCallback", "0")
        }


        // 校验必要参数，params 和 infoParams 不能全为空
        if (paramsString.isNullOrEmpty() && infoParamsJson.isNullOrEmpty()) {
            // The parameter-error text is passed to r_2.R and the activity finishes. Returning
            // here skips every observer and setupFinalUi, so this launch never starts a request.
            kotlin.text.r_2.R(ResourceUtils.getString(R.string.app_70001_pay_parameter_error, this))
            finish()
            return
        }


        // 观察 Google Pay 是否可用
        checkoutViewModel.liveResult.observe(this) {
            // useGooglePay is read when setCashierInfo filters the pay-way list and when paying.
            // If this observer has not fired by the time cashier info is laid out, the flag is
            // still false and GooglePay entries are removed from the list.
            useGooglePay = it!! == true
        }
        // 设置 Toolbar (顶部导航栏)
        binding.toolbar.title = ""
        binding.toolbar.let {
            setSupportActionBar(it)
            it.elevation = 0f
            // 设置返回按钮图标
            it.setNavigationIcon(R.drawable.pay_icon_back_black)
            // 设置返回按钮点击事件
            it.setNavigationOnClickListener(PaymentClickListener(this, 3))
        }
        // 设置状态栏适配
        AppUtils.setStatusBarColorFromView(this, binding.toolbar)

        // 初始化静态文本资源
        binding.ivBankCard.setImageResource(R.drawable.pay_icon_bank_card)
        binding.tvAddBankCard.text = ResourceUtils.getString(R.string.app_70001_pay_add_bank_card, this)
        // 添加银行卡: hint 提示文本
        binding.addBankCardInfo.etCardNumber.hint = ResourceUtils.getString(R.string.app_70001_pay_bank_card_number, this)
        binding.addBankCardInfo.tvNumberHint.text = ResourceUtils.getString(R.string.app_70001_pay_please_enter_bank_card_number, this)
        binding.addBankCardInfo.etName.hint = ResourceUtils.getString(R.string.app_70001_pay_cardholder_name, this)
        binding.addBankCardInfo.tvNameHint.text = ResourceUtils.getString(R.string.app_70001_pay_please_enter_cardholder_Name, this)
        binding.addBankCardInfo.etValidityPeriod.hint = ResourceUtils.getString(R.string.app_70001_pay_bank_card_validity_period, this)
        binding.addBankCardInfo.tvValidityHint.text = ResourceUtils.getString(R.string.app_70001_pay_please_enter_bank_card_valid_time, this)
        binding.addBankCardInfo.etSecurityCode.hint = ResourceUtils.getString(R.string.app_70001_pay_bank_card_security_code, this)
        binding.addBankCardInfo.tvSecurityHint.text = ResourceUtils.getString(R.string.app_70001_pay_please_enter_bank_card_security_code, this)
        // 保存银行卡信息提示
        binding.addBankCardInfo.tvSaveHint.text = ResourceUtils.getString(R.string.app_70001_pay_save_bank_card_info_hint, this)

        // Bank card starts selected before any cashier data exists. Until setCashierInfo or
        // selectedPayType change it, pay-button validation and startPayment follow the bank-card
        // branch.
        isOtherCardPayWay = true
        // 银行卡选中图标
        binding.ivUseBankCard.setImageResource(R.drawable.pay_icon_select_press)

        // 已绑卡安全码输入提示
        binding.lastBankCardInfo.otherCodeInput.hint = ResourceUtils.getString(R.string.app_70001_pay_bank_card_enter_security_code, this)
        // 更换银行卡按钮
        binding.lastBankCardInfo.otherCardText.text = ResourceUtils.getString(R.string.app_70001_pay_other_bank_card, this)

        // 其他支付方式展开提示
        binding.tvOtherPayWayHint.text = ResourceUtils.getString(R.string.app_70001_pay_spread_more_way, this)
        // 展开收起的箭头图标
        binding.ivOtherPayWayArrow.setImageResource(R.drawable.pay_icon_down_arrow)

        // 加载 loading 动画 (PAG 文件)
        val pag = PAGFile.Load(assets, "pay_btn_loading.pag")
        binding.priceLoading.setComposition(pag)
        // A repeat count of 0 keeps the PAG loading animation looping until setCashierInfo hides
        // priceLoading.
        binding.priceLoading.setRepeatCount(0)
        binding.priceLoading.play()
        // 进入页面就显示loading
        binding.priceLoading.visibility = View.VISIBLE

        binding.payWaySkeleton.skeletonExpand.text = ResourceUtils.getString(R.string.app_70001_pay_spread_more_way, this)

        // 支付按钮默认禁用，收银台信息加载完成后启用
        binding.payBtn.isEnabled = false

        // 注册点击事件监听
        binding.viewCardTopTitle.setOnClickListener(this)
        // All these views share this activity as one click listener. onClick tells them apart by
        // view id, and the two ids in each pair lead to the same action.
        binding.ivUseBankCard.setOnClickListener(this)
        binding.addBankCardInfo.ivHintIcon.setOnClickListener(this)
        binding.lastBankCardInfo.otherHintIcon.setOnClickListener(this)
        binding.lastBankCardInfo.otherCardText.setOnClickListener(this)
        binding.lastBankCardInfo.otherArrow.setOnClickListener(this)
        binding.tvOtherPayWayHint.setOnClickListener(this)
        binding.ivOtherPayWayArrow.setOnClickListener(this)
        // 支付按钮动效
        TouchEffects.applyPressScale(binding.payBtn, 0.05f)
        // The pay button was disabled above and only setCashierInfo enables it. Taps therefore
        // cannot reach onClick before the pay-way lists and foreignCardPayWay have been filled.
        binding.payBtn.setOnClickListener(this)

        // 保存银行卡信息开关监听
        binding.addBankCardInfo.switchSave.setOnCheckedChangeListener(CardRecordSwitchListener(this))
        // 焦点变化监听
        binding.addBankCardInfo.etCardNumber.onFocusChangeListener = InputFocusListener(this, 0)
        // 银行卡号输入监听
        val bankCardTextWatcher = BankCardTextWatcher(binding.addBankCardInfo.etCardNumber)
        // A new PaymentEventHandler is created for each use: here for the card-number length,
        // later for pay-way item clicks and for the Google Pay result launcher. Each one receives
        // this activity.
        bankCardTextWatcher.lengthListener = PaymentEventHandler(this)
        binding.addBankCardInfo.etCardNumber.addTextChangedListener(bankCardTextWatcher)

        binding.addBankCardInfo.etName.onFocusChangeListener = InputFocusListener(this, 1)
        binding.addBankCardInfo.etValidityPeriod.onFocusChangeListener = InputFocusListener(this, 2)
        // The expiry field gets its own formatting watcher and, like the security code field, an
        // editor action listener. The numbers passed to InputFocusListener (0 to 4) and
        // KeyboardHideListener (0 and 1) differ per field, so one listener class serves several
        // inputs.
        binding.addBankCardInfo.etValidityPeriod.addTextChangedListener(MultiModeTextWatcher())
        // 监听键盘"完成"事件
        binding.addBankCardInfo.etValidityPeriod.setOnEditorActionListener(KeyboardHideListener(this, 0))
        binding.addBankCardInfo.etSecurityCode.onFocusChangeListener = InputFocusListener(this, 3)
        binding.addBankCardInfo.etSecurityCode.setOnEditorActionListener(KeyboardHideListener(this, 1))

        // 已绑银行卡的安全码输入框焦点监听
        binding.lastBankCardInfo.otherCodeInput.onFocusChangeListener = InputFocusListener(this, 4)

        // 设置 其他支付方式 列表
        val layoutManager = LinearLayoutManager(this)
        binding.otherPayCardList.layoutManager = layoutManager
        binding.otherPayCardList.addItemDecoration(
            VerticalItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.pay_divider_line)!!
            )
        )
        otherPayAdapter = OtherPayAdapter()
        binding.otherPayCardList.adapter = otherPayAdapter
        otherPayAdapter.setOnItemClickListener(PaymentEventHandler(this))

        // 初始化 loading
        loadingDialog = SecurePaymentDialog(this, R.style.PayDialogTheme)
        loadingDialog.activity = this
        // The loading dialog cannot be cancelled, so it stays until code calls dismiss. That is
        // why each result and error observer below that follows a loading state dismisses it
        // first.
        loadingDialog.setCancelable(false)

        // 观察支付相关 LiveData 数据
        paymentViewModel.createCashierResult.observe(this) {
            // Only reached when a cashier had to be created from params. The new entity replaces
            // any partial one parsed from infoParams and then drives the info and card-list
            // queries.
            createCashierEntity = it
            fetchQueryPayWay()
        }
        paymentViewModel.cashierInfoResult.observe(this) {
            // Replacing cashierInfo and calling setCashierInfo lays out the order header, pay
            // button text, countdown and pay-way lists from this one object.
            cashierInfo = it
            setCashierInfo()
        }
        paymentViewModel.cardBindList.observe(this) {
            // bindCardList is a val, so it is refilled in place rather than replaced. Null entries
            // from the response are dropped before setBankCardPayInfo takes the first card as
            // current.
            bindCardList.clear()
            bindCardList.addAll(it.filterNotNull())
            setBankCardPayInfo()
        }
        paymentViewModel.cardBindListError.observe(this) { CloseOnFailCallback(this).invoke(it) }
        paymentViewModel.cardBinResult.observe(this) {
            // A null card BIN result is dropped; only a non-null one is handed to ResponseCardBin.
            it?.let(ResponseCardBin(this))
        }
        paymentViewModel.authPayResult.observe(this) {
            loadingDialog.dismiss()
            // A null body becomes a fresh BodyInfo, so authSuccess can read nextVerifyType and
            // payInfo without null checks.
            changePayWayInfo = it ?: AuthPayEntity.BodyInfo()
            authSuccess()
        }
        paymentViewModel.authPayError.observe(this) {
            loadingDialog.dismiss()
            authFail(it?.code, it?.message)
        }
        paymentViewModel.cardBinError.observe(this) {
            loadingDialog.dismiss()
            kotlin.text.r_2.R(it?.message)
        }
        paymentViewModel.cashierPayResult.observe(this) {
            loadingDialog.dismiss()
            // The cashier pay response only supplies payInfo, so it is wrapped in a new BodyInfo.
            // nextVerifyType and tradeNo take that constructor's defaults, and authSuccess picks
            // its branch from them.
            changePayWayInfo = AuthPayEntity.BodyInfo(payInfo = it?.payInfo)
            authSuccess()
        }
        paymentViewModel.cashierPayError.observe(this) {
            loadingDialog.dismiss()
            // Auth failures and cashier-pay failures both go through authFail's code table, so a
            // code gets the same handling whichever request produced it.
            authFail(it?.code, it?.message)
        }
        paymentViewModel.tradeStatusResult.observe(this) {
            // Any trade status result first finishes a WebActivity on top of the stack, then opens
            // the status page. The emitted value itself is not inspected.
            closeWeb()
            openPayStatusPage()
        }
        paymentViewModel.createCashierError.observe(this) {
            loadingDialog.dismiss()
            kotlin.text.r_2.R(it?.message)
        }
        paymentViewModel.cashierInfoError.observe(this) {
            loadingDialog.dismiss()
            kotlin.text.r_2.R(it?.message)
        }
        paymentViewModel.tradeStatusError.observe(this) {
            loadingDialog.dismiss()
            kotlin.text.r_2.R(it?.message)
        }


        // 如果 infoParams 非空，则解析为创建收银台结果参数：
        // 包括 key, sign, signKey, projectCode, payCurrency, version
        if (!infoParamsJson.isNullOrEmpty()) {
            // The infoParams JSON is parsed straight into the create-cashier entity. The check
            // below decides whether it is complete enough to skip cashier creation.
            createCashierEntity = JsonUtils.fromJsonClass(
                infoParamsJson!!,
                CreateCashierEntity.BodyInfo::class.java
            )
        }

        // 参数不全时根据 params 创建收银台，否则直接查询收银台信息
        if (createCashierEntity == null || createCashierEntity?.projectCode.isNullOrEmpty() || createCashierEntity?.signKey.isNullOrEmpty() || createCashierEntity?.key.isNullOrEmpty() || createCashierEntity?.sign.isNullOrEmpty() || createCashierEntity?.payCurrency.isNullOrEmpty() || createCashierEntity?.version.isNullOrEmpty()) {
            // If any of the six fields is missing or empty, the raw params go to createCashier,
            // and its observer later calls fetchQueryPayWay. paramsString is non-null here because
            // extras existed, per the getString defaults above. For example, infoParams holding
            // everything except version still triggers a create call.
            paymentViewModel.createCashier(paramsString!!)
        }else{
            fetchQueryPayWay()
        }

        // Runs on both paths, so the back callback and keyboard helper exist before any network
        // result returns.
        setupFinalUi()
    }

    /**
     * 配置最后UI部件
     */
    private fun setupFinalUi() {

        // 拦截系统返回键，接管返回逻辑
        this.onBackPressedDispatcher.addCallback(this, onBackPressed {
            // This callback replaces the default back behaviour. closeActivity shows order details
            // instead of finishing when cashierInfo has them.
            closeActivity()
        })

        // 初始化键盘高度监听
        provider = KeyboardPopupWindow(this)
        // Handler() binds to the current thread's looper, the main one here. PaymentLayoutUpdater
        // mode 1 therefore runs after onCreate has returned.
        Handler().post(PaymentLayoutUpdater(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // provider carries this activity as its tag only while resumed; onPause and onDestroy set
        // it back to null.
        provider.tag = this
        if (needPaymentConfirmation) {
            // The flag is cleared before the dialog is built, so the confirmation appears once
            // each time the flag is set. The title names the first adapter item with isSelect, or
            // receives null when none is selected.
            needPaymentConfirmation = false
            // 确认当前选中的支付方式是否已完成支付
            val selectedPayWay = otherPayAdapter.items.firstOrNull { it.isSelect }
            val dialog = UniversalDialog(this)
            dialog.setTitle(
                ResourceUtils.formatString(
                    this,
                    R.string.app_70001_pay_affirm_popup_title,
                    selectedPayWay?.payWayName
                )
            )
            dialog.setCancelable(false)
            dialog.setAffirmButton(ResourceUtils.getString(R.string.app_70001_pay_affirm_popup_ack_button, this)) {
                // Confirming opens the status page. The dialog cannot be cancelled, so one of its
                // two buttons must be pressed.
                openPayStatusPage()
            }
            dialog.setCancelButton(ResourceUtils.getString(R.string.app_70001_pay_affirm_popup_no_button, this)) {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    override fun onPause() {
        super.onPause()
        provider.tag = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further countdown ticks once the activity is gone. countDownTimer stays
        // null when cashierInfo had no closeTime.
        countDownTimer?.cancel()
        // loadingDialog is assigned only after the parameter check in onCreate. An early finish
        // leaves it uninitialized, and this guard avoids the exception that reading it would
        // throw.
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
        // 参数错误时 onCreate 提前结束，provider 可能尚未初始化
        if (::provider.isInitialized) {
            provider.tag = null
            provider.dismiss()
        }
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // A positive height hides the bottom view while the keyboard is up. A height of zero or
        // less brings it back and drops focus from the inputs.
        if (height > 0) {
            binding.bottomView.visibility = View.GONE
        } else {
            // The card number field loses focus only when clearCardNumberFocus is set. The name,
            // expiry and both security-code inputs always lose it.
            if (clearCardNumberFocus) {
                binding.addBankCardInfo.etCardNumber.clearFocus()
            }
            binding.bottomView.visibility = View.VISIBLE
            binding.addBankCardInfo.etName.clearFocus()
            binding.addBankCardInfo.etValidityPeriod.clearFocus()
            binding.addBankCardInfo.etSecurityCode.clearFocus()
            binding.lastBankCardInfo.otherCodeInput.clearFocus()
        }
    }

    /**
     * Virtual bottom height changes are ignored.
     */
    override fun onVirtualBottomHeight(height: Int) {}

    override fun onClick(v: View?) {
        val id = v?.id
        // Tapping the bank-card row while it is already selected does nothing. Otherwise
        // selectedPayType switches to bank card with no position.
        if (id == R.id.iv_use_bank_card || id == R.id.view_card_top_title) {
            if (isOtherCardPayWay) {
                return
            }
            selectedPayType(true, null)
            return
        }
        if (id == R.id.pay_btn) {
            // 校验银行卡输入
            var hasError: Boolean
            // Validation only covers the bank card. A new card needs all four fields non-empty.
            // Every empty field is marked red with its hint shown, not just the first one, and
            // scrollToInputBox is then called once.
            if (isOtherCardPayWay) {
                if (!cardBound) {
                    hasError = false
                    if (binding.addBankCardInfo.etCardNumber.text.isNullOrEmpty()) {
                        binding.addBankCardInfo.etCardNumber.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                        binding.addBankCardInfo.tvNumberHint.visibility = View.VISIBLE
                        hasError = true
                    }
                    if (binding.addBankCardInfo.etName.text.isNullOrEmpty()) {
                        binding.addBankCardInfo.etName.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                        binding.addBankCardInfo.tvNameHint.visibility = View.VISIBLE
                        hasError = true
                    }
                    if (binding.addBankCardInfo.etValidityPeriod.text.isNullOrEmpty()) {
                        binding.addBankCardInfo.etValidityPeriod.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                        binding.addBankCardInfo.tvValidityHint.visibility = View.VISIBLE
                        hasError = true
                    }
                    if (binding.addBankCardInfo.etSecurityCode.text.isNullOrEmpty()) {
                        binding.addBankCardInfo.etSecurityCode.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                        binding.addBankCardInfo.tvSecurityHint.visibility = View.VISIBLE
                        hasError = true
                    }
                    if (hasError) {
                        scrollToInputBox()
                    }
                } else {
                    // A saved card only needs the security code. For an expired card,
                    // otherHintText already holds the expired message set in
                    // selectBankCardPayInfo, so the missing-code text goes to r_2.R instead of
                    // overwriting it.
                    if (binding.lastBankCardInfo.otherCodeInput.text.isNullOrEmpty()) {
                        binding.lastBankCardInfo.otherCodeInput.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                        if (!expiredCard) {
                            binding.lastBankCardInfo.otherHintText.visibility = View.VISIBLE
                        } else {
                            kotlin.text.r_2.R(ResourceUtils.getString(R.string.app_70001_pay_please_enter_bank_card_security_code, this))
                        }
                        scrollToInputBox()
                        hasError = true
                    } else {
                        hasError = false
                    }
                }
            } else {
                // Other pay ways have no local input to check.
                hasError = false
            }
            if (hasError) {
                return
            }
            if (isOtherCardPayWay) {
                // For a new card, the save prompt appears at most once per activity instance.
                // Either button sets hasShownSaveCardPrompt before paying, and declining also
                // unchecks switchSave. A saved card skips the prompt entirely.
                if (!hasShownSaveCardPrompt && !cardBound) {
                    // 提示是否保存银行卡信息
                    val dialog = UniversalDialog(this)
                    dialog.setTitle(ResourceUtils.getString(R.string.app_70001_pay_save_bank_card_info_title, this))
                    dialog.setContent(ResourceUtils.getString(R.string.app_70001_pay_save_bank_card_info_explain, this))
                    dialog.setAffirmButton(ResourceUtils.getString(R.string.app_70001_pay_save_bank_card_pay_btn, this)) {
                        hasShownSaveCardPrompt = true
                        startPayment()
                    }
                    dialog.setCancelButton(ResourceUtils.getString(R.string.app_70001_pay_save_bank_card_cancel_btn, this)) {
                        hasShownSaveCardPrompt = true
                        binding.addBankCardInfo.switchSave.isChecked = false
                        startPayment()
                    }
                    dialog.show()
                    // The show event is reported right after the dialog appears, with cardRecord
                    // always "On" whatever switchSave currently holds.
                    val params = JSONObject()
                    params.put("orderId", cashierInfo.orderId)
                    params.put("paymentAmount", cashierInfo.totalAmt)
                    params.put("paymentCurrency", cashierInfo.showCurrency)
                    params.put("cashierCode", createCashierEntity?.projectCode)
                    params.put("cashierVersion", createCashierEntity?.version)
                    params.put("paymentMethod", "ForeignCard")
                    params.put("cardRecord", "On")
                    CashierReporter.reportEvent(11812, "show", "cardrecordpop", params)
                    // Returning here leaves startPayment to the dialog's buttons.
                    return
                }
                startPayment()
                return
            }
            startPayment()
            return
        }
        if (id == R.id.iv_hint_icon || id == R.id.iv_other_hint_icon) {
            SecurityCodeDescDialog(this).show()
            return
        }
        if (id == R.id.tv_other_card || id == R.id.iv_other_arrow) {
            // 更换银行卡
            if (cashierInfo.useCardList != null && bindCardList.isNotEmpty()) {
                // For example, totalAmt 12.5 with showCurrency "HKD" gives "HKD 12.50".
                // String.format uses the default locale, so a device with a comma decimal
                // separator prints "12,50".
                val totalPrice = String.format("%.2f", cashierInfo.totalAmt)
                val priceText = "${cashierInfo.showCurrency} $totalPrice"
                val body = CardBinReqBody(
                    createCashierEntity?.projectCode,
                    createCashierEntity?.signKey,
                    createCashierEntity?.key,
                    createCashierEntity?.sign
                )
                // useCardList is non-null here because of the check above. The dialog reaches this
                // activity only through PaymentActivityBridge.
                val dialog = ChangeBankCardDialog(
                    PaymentActivityBridge(this),
                    priceText,
                    body,
                    bindCardList,
                    cashierInfo.useCardList!!
                )
                // Kept in popupWindow so authSuccess can dismiss it after a successful auth.
                popupWindow = dialog
                dialog.show(supportFragmentManager, "ChangeBankCardDialog")
                return
            }
            // Without a supported-card list or any bound card, the parameter-error text is passed
            // to r_2.R and no dialog opens.
            kotlin.text.r_2.R(ResourceUtils.getString(R.string.app_70001_pay_parameter_error, this))
            return
        }
        if (id == R.id.tv_other_pay_way_hint || id == R.id.iv_other_pay_way_arrow) {
            // 展开/收起其他支付方式
            showMayBindOtherCard.clear()
            // Collapsing keeps the first three pay ways, and subList(0, 3) needs at least three
            // entries. setCashierInfo shows the toggle views only when mayBindOtherCard has more
            // than three. For example, with five pay ways the expanded list shows 5 and the
            // collapsed list shows 3.
            if (otherPayWayIsPullDown) {
                otherPayWayIsPullDown = false
                showMayBindOtherCard.addAll(mayBindOtherCard.subList(0, 3))
                binding.tvOtherPayWayHint.text = ResourceUtils.getString(R.string.app_70001_pay_spread_more_way, this)
                binding.ivOtherPayWayArrow.setImageResource(R.drawable.pay_icon_down_arrow)
            } else {
                otherPayWayIsPullDown = true
                showMayBindOtherCard.addAll(mayBindOtherCard)
                binding.tvOtherPayWayHint.text = ResourceUtils.getString(R.string.app_70001_pay_put_payment_away, this)
                binding.ivOtherPayWayArrow.setImageResource(R.drawable.pay_icon_up_arrow)
            }
            // showMayBindOtherCard holds the same PayWayInfo objects as mayBindOtherCard, in the
            // same order from index 0. isSelect flags therefore survive collapsing and expanding.
            otherPayAdapter.submitList(showMayBindOtherCard)
        }
    }

    /**
     * 关闭 activity，有订单详情时先展示订单详情
     */
    internal fun closeActivity() {
        // With order details present, back opens OrderDetailsDialog with flag true instead of
        // finishing. showDetails relies on this null check for its !!.
        if (cashierInfo.orderDetail == null) {
            finish()
        } else {
            showDetails(true)
        }
    }

    /**
     * 关闭栈顶的 WebActivity
     */
    private fun closeWeb() {
        try {
            // Only a top activity whose simple class name is exactly WebActivity, and that is not
            // already finishing, is closed. Any exception from the stack lookup is printed and
            // ignored, so the status page still opens afterwards.
            val activity = ActivityStack.getTopActivity()
            if (activity.javaClass.simpleName == "WebActivity" && !activity.isFinishing) {
                activity.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 鉴权失败处理
     */
    internal fun authFail(code: Int?, message: String?) {
        // Codes 30502 and 30503 only show a message. 30504 and 30507 offer a button that finishes
        // this page. 30506 asks the user to confirm and can open the status page. Every branch
        // reports the failure popup with its code.
        if (code == 30502 || code == 30503) {
            kotlin.text.r_2.R(ResourceUtils.getString(R.string.app_70001_pay_auth_fail_repayment, this))
            CashierReporter.reportFailurePop(cashierInfo, createCashierEntity, true, code)
        } else if (code == 30504 || code == 30507) {
            // 交易已过期，重新下单
            val dialog = UniversalDialog(this)
            dialog.setContent(ResourceUtils.getString(R.string.app_70001_pay_auth_fail_transaction_expired, this))
            dialog.setAffirmButton(ResourceUtils.getString(R.string.app_70001_pay_auth_fail_reorder, this)) {
                finish()
            }
            dialog.show()
            CashierReporter.reportFailurePop(cashierInfo, createCashierEntity, true, code)
        } else if (code == 30506) {
            // 支付超时，确认是否已支付
            val dialog = UniversalDialog(this)
            dialog.setTitle(ResourceUtils.getString(R.string.app_70001_pay_auth_fail_overtime_payment, this))
            dialog.setContent(ResourceUtils.getString(R.string.app_70001_pay_auth_fail_overtime_payment_desc, this))
            dialog.setAffirmButton(ResourceUtils.getString(R.string.app_70001_pay_auth_fail_paid, this)) {
                openPayStatusPage()
            }
            dialog.setCancelButton(ResourceUtils.getString(R.string.app_70001_pay_auth_fail_unpaid, this)) {
                dialog.dismiss()
            }
            dialog.show()
            CashierReporter.reportFailurePop(cashierInfo, createCashierEntity, true, code)
        } else {
            // Any other code shows the retry dialog only when `payFailCountDown` is above zero. At
            // zero the error message is shown instead, and the failure is still reported.
            if (payFailCountDown > 0L) {
                // 支付失败弹窗，带重试倒计时
                val totalPrice = String.format("%.2f", cashierInfo.totalAmt)
                // The retry dialog's title is hidden when the string is empty, and its content
                // view is given to the countdown timer. The again button calls startPayment
                // through DialogClickListener, which also receives the dialog.
                val failDialog = PaymentFailDialog(this)
                val title = ResourceUtils.getString(R.string.app_70001_pay_failed_title, this)
                val rootView = failDialog.rootView
                val tvTitle = rootView.findViewById<AppCompatTextView>(R.id.tv_title)
                tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
                tvTitle.text = title
                val countDown = payFailCountDown
                val tvContent = rootView.findViewById<AppCompatTextView>(R.id.tv_content)
                failDialog.countDownTimer = PaymentFailCountDownTimer(countDown, failDialog, tvContent).start()
                // For example, if the retry string were "Retry", with showCurrency "HKD" and
                // totalAmt 12.5 the text becomes "Retry HKD 12.50". The button would only hide if
                // that whole string were empty.
                val retryText = ResourceUtils.getString(R.string.app_70001_pay_failed_retry, this) + " " +
                        cashierInfo.showCurrency + " " + totalPrice
                val btnAgain = rootView.findViewById<FleTextView>(R.id.again_btn)
                btnAgain.visibility = if (retryText.isEmpty()) View.GONE else View.VISIBLE
                btnAgain.text = retryText
                TouchEffects.applyPressScale(btnAgain, 0.1f)
                btnAgain.setOnClickListener(DialogClickListener(21, { startPayment() }, failDialog))
                val dialog = failDialog.dialog
                // The width is set after show(). Copying the window attributes and writing them
                // back sizes the dialog to 80% of the screen width, e.g. 864 px on a 1080 px wide
                // display.
                dialog.show()
                val params = WindowManager.LayoutParams()
                params.copyFrom(dialog.window?.attributes)
                params.width = (failDialog.activity.resources.displayMetrics.widthPixels * 0.8).toInt()
                dialog.window?.attributes = params
                CashierReporter.reportFailurePop(cashierInfo, createCashierEntity, true, code)
            } else {
                kotlin.text.r_2.R(message)
                CashierReporter.reportFailurePop(cashierInfo, createCashierEntity, true, code)
            }
        }
    }

    /**
     * 鉴权成功，根据下一步验证类型处理
     */
    internal fun authSuccess() {
        // nextVerifyType picks the next step. "10000" opens a web route with payInfo as the URL,
        // but only when payInfo is non-null. "6" shows IdentityVerifyDialog with a body built
        // without token or device. Any other value, including null, opens the status page. For
        // example, payInfo P and callBack3dsUrl C give the url "P?callbackUrl=C".
        when (changePayWayInfo.nextVerifyType) {
            "10000" -> {
                // 3DS 验证
                if (changePayWayInfo.payInfo != null) {
                    val request = kotlin.reflect.full.a_2.T("web", "home")
                    val bundle = Bundle()
                    bundle.putString("url", "${changePayWayInfo.payInfo}?callbackUrl=${cashierInfo.callBack3dsUrl}")
                    request.putExtras(bundle)
                    request.setCallback(RouteCallback(this, 4))
                    request.navigate(this)
                }
            }
            "6" -> {
                // 身份验证
                IdentityVerifyDialog(buildPayReqBody(null, null), PaymentActivityHolder(this))
                    .show(supportFragmentManager, "IdentityVerifyDialog")
                CashierReporter.reportSecurityPop(cashierInfo, createCashierEntity, true)
            }
            else -> openPayStatusPage()
        }
        val changeCardDialog = popupWindow
        // The change-card dialog is closed whichever branch ran. This happens when its dialog is
        // showing or when the fragment is still added.
        if (changeCardDialog?.dialog?.isShowing == true || popupWindow?.isAdded == true) {
            popupWindow?.dismiss()
        }
        val reportData = JSONObject()
        reportData.put("orderId", cashierInfo.orderId)
        reportData.put("businessType", cashierInfo.businessType)
        reportData.put("nextVerifyType", changePayWayInfo.nextVerifyType)
        reportData.put("isDebug", AppContextHolder.isDebugMode())
        DataReporter.nativeSend(11650, "dev_log", "\u9274\u6743\u652f\u4ed8", "authSuccess", reportData.toString())
    }

    /**
     * 使用新绑定的银行卡进行鉴权支付
     */
    internal fun goPayAddCard(cardInfo: CardBindEntity.CardInfo) {
        loadingDialog.show()
        // Loading is shown first. RiskControlHelper then runs AuthPayRequest for the given card,
        // and the auth observers in onCreate dismiss the loading dialog.
        RiskControlHelper.initRiskControl(this, AuthPayRequest(this, cardInfo))
    }

    /**
     * 根据已绑卡列表设置银行卡支付信息
     */
    internal fun setBankCardPayInfo() {
        if (bindCardList.isEmpty()) {
            // With no bound card, the add-card form is shown and cardBound is cleared.
            showAddBankCardInput()
        } else {
            cardBound = true
            // The first bound card becomes current. A status of 2 marks it expired, which changes
            // both the hint in selectBankCardPayInfo and how the pay button treats an empty code.
            currentCardInfo = bindCardList[0]
            expiredCard = currentCardInfo.status == 2
            selectBankCardPayInfo()
        }
    }

    /**
     * 根据卡组织设置输入框中的卡图标
     */
    internal fun setCardOrg(cardOrganization: String?) {
        // Looks up the card organization among the cashier's supported cards and loads that
        // entry's image into the card-number icon. Empty input or no match leaves the icon
        // unchanged.
        if (!cashierInfo.useCardList.isNullOrEmpty() && !cardOrganization.isNullOrEmpty()) {
            val cardInfo = cashierInfo.useCardList?.firstOrNull { it.cardOrganization == cardOrganization }
            if (cardInfo != null) {
                ImageLoader.load(binding.addBankCardInfo.ivBankInputIcon, cardInfo.cardImg) { this }
            }
        }
    }

    /**
     * 收银台信息返回后设置页面
     */
    internal fun setCashierInfo() {
        // Each known businessType inflates its own ViewStub and sets the price text. The header
        // skeleton is hidden only when that type's order-detail check passes, so with missing
        // details, or any other businessType, the skeleton stays visible.
        when (cashierInfo.businessType) {
            "flight" -> {
                val info = cashierInfo
                val view = binding.vsFlightOrderInfo.inflate()
                val tvPrice = view.findViewById<AppCompatTextView>(R.id.tv_price)
                val price = String.format("%.2f", cashierInfo.totalAmt)
                tvPrice.text = "${cashierInfo.showCurrency} $price"
                // Flight needs at least two orderInfos. Entries 0 and 1 are each rendered as one
                // trip line when their templateType is "trip" and their content parses to a
                // non-empty list.
                if (info.orderDetail != null && !info.orderDetail?.orderInfos.isNullOrEmpty()
                    && (info.orderDetail?.orderInfos?.size ?: 0) >= 2
                ) {
                    val tvHeadInfo = view.findViewById<ColorfulTextView>(R.id.tv_head_info)
                    view.findViewById<AppCompatTextView>(R.id.tv_detail).text =
                        ResourceUtils.getString(R.string.app_70001_pay_detail, this)
                    val llHeadInfo = view.findViewById<LinearLayoutCompat>(R.id.ll_head_info)
                    val llDetails = view.findViewById<LinearLayoutCompat>(R.id.ll_details)
                    val firstItem = info.orderDetail?.orderInfos?.get(0)
                    val secondItem = info.orderDetail?.orderInfos?.get(1)
                    // tripCount counts the rendered trip lines, from 0 to 2, and is passed to
                    // HeadInfoPreDrawAction for the header's first pre-draw.
                    val tripCount = Ref.IntRef()
                    tvHeadInfo.clearText()
                    if (firstItem?.templateType == "trip" && firstItem != null) {
                        val content = firstItem.content
                        if (content != null) {
                            val list: ArrayList<CashierInfoEntity.TemplateTrip>? =
                                JsonUtils.fromJsonType(content, TemplateTripListTokenA().type)
                            if (!list.isNullOrEmpty()) {
                                tripCount.element++
                                tvHeadInfo.appendSizedText(primaryColor, 14, "${list[0].fromCode}-${list[0].toCode}")
                                // Each trip line uses only the first parsed element. It reads
                                // "fromCode-toCode", then the date, then "startTime-endTime", with
                                // the divider image and two spaces on each side between parts.
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendImage(ContextCompat.getDrawable(this, R.drawable.pay_line_between))
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSizedText(primaryColor, 14, list[0].startDate.toString())
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendImage(ContextCompat.getDrawable(this, R.drawable.pay_line_between))
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSizedText(primaryColor, 14, "${list[0].startTime}-${list[0].endTime}")
                            }
                        }
                    }
                    if (secondItem?.templateType == "trip" && secondItem != null) {
                        val content = secondItem.content
                        if (content != null) {
                            val list: ArrayList<CashierInfoEntity.TemplateTrip>? =
                                JsonUtils.fromJsonType(content, TemplateTripListTokenB().type)
                            if (!list.isNullOrEmpty()) {
                                // The second trip starts on a new line, so two trips give a
                                // two-line header.
                                tripCount.element++
                                tvHeadInfo.append("\n")
                                tvHeadInfo.appendSizedText(primaryColor, 14, "${list[0].fromCode}-${list[0].toCode}")
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendImage(ContextCompat.getDrawable(this, R.drawable.pay_line_between))
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSizedText(primaryColor, 14, list[0].startDate.toString())
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendImage(ContextCompat.getDrawable(this, R.drawable.pay_line_between))
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSpace()
                                tvHeadInfo.appendSizedText(primaryColor, 14, "${list[0].startTime}-${list[0].endTime}")
                            }
                        }
                    }
                    OneShotPreDrawListener.add(llHeadInfo, HeadInfoPreDrawAction(llHeadInfo, tripCount, llHeadInfo))
                    tvHeadInfo.setOnClickListener(PaymentClickListener(this, 2))
                    llDetails.setOnClickListener(PaymentClickListener(this, 4))
                    binding.topOrderInfoSkeleton.root.visibility = View.GONE
                }
            }

            "hotel" -> {
                val info = cashierInfo
                val view = binding.vsHotelOrderInfo.inflate()
                val tvPrice = view.findViewById<AppCompatTextView>(R.id.tv_price)
                val price = String.format("%.2f", cashierInfo.totalAmt)
                tvPrice.text = "${cashierInfo.showCurrency} $price"
                // Hotel needs orderDetail for the title and at least two orderInfos for the time
                // line. Only entry 1 is read, and only when its templateType is "base".
                if (info.orderDetail != null) {
                    view.findViewById<AppCompatTextView>(R.id.tv_head_title).text = info.orderDetail?.headTitle
                    if (!info.orderDetail?.orderInfos.isNullOrEmpty()
                        && (info.orderDetail?.orderInfos?.size ?: 0) >= 2
                    ) {
                        val tvHeadTime = view.findViewById<ColorfulTextView>(R.id.tv_head_time)
                        val tvHeadDetails = view.findViewById<AppCompatTextView>(R.id.tv_head_details)
                        if (info.orderDetail?.orderInfos?.get(1)?.templateType == "base") {
                            val content = info.orderDetail?.orderInfos?.get(1)?.content
                            if (content != null) {
                                val list: ArrayList<String>? =
                                    JsonUtils.fromJsonType(content, StringListTokenA().type)
                                if (!list.isNullOrEmpty()) {
                                    tvHeadTime.clearText()
                                    val size = list.size
                                    // Every string is appended, with a divider after all but the
                                    // last. For example, three strings produce three text parts
                                    // separated by two divider images.
                                    for (index in 0 until size) {
                                        tvHeadTime.appendSizedText(primaryColor, 14, list[index])
                                        if (index != list.size - 1) {
                                            tvHeadTime.appendSpace()
                                            tvHeadTime.appendSpace()
                                            tvHeadTime.appendImage(ContextCompat.getDrawable(this, R.drawable.pay_line_between))
                                            tvHeadTime.appendSpace()
                                            tvHeadTime.appendSpace()
                                        }
                                    }
                                }
                            }
                        }
                        tvHeadDetails.text = ResourceUtils.getString(R.string.app_70001_pay_detail, this)
                        tvHeadDetails.setOnClickListener(PaymentClickListener(this, 1))
                        binding.topOrderInfoSkeleton.root.visibility = View.GONE
                    }
                }
            }

            "train" -> {
                val info = cashierInfo
                val view = binding.vsTrainOrderInfo.inflate()
                val tvPrice = view.findViewById<AppCompatTextView>(R.id.tv_price)
                val price = String.format("%.2f", cashierInfo.totalAmt)
                tvPrice.text = "${cashierInfo.showCurrency} $price"
                // Train needs a non-empty orderInfos. The first entry of templateType "trip"
                // supplies addresses and times from its first parsed element. The details link is
                // wired even when no trip entry exists.
                if (info.orderDetail != null && !info.orderDetail?.orderInfos.isNullOrEmpty()) {
                    val tvDepartAddress = view.findViewById<AppCompatTextView>(R.id.tv_head_depart_address)
                    val tvArriveAddress = view.findViewById<AppCompatTextView>(R.id.tv_head_arrive_address)
                    val tvHeadTime = view.findViewById<ColorfulTextView>(R.id.tv_head_time)
                    val tripItem = info.orderDetail?.orderInfos?.firstOrNull { it.templateType == "trip" }
                    if (tripItem != null) {
                        val content = tripItem.content
                        if (content != null) {
                            val list: ArrayList<CashierInfoEntity.TemplateTrip>? =
                                JsonUtils.fromJsonType(content, TemplateTripListTokenC().type)
                            if (!list.isNullOrEmpty()) {
                                tvDepartAddress.text = list[0].fromAddress.toString()
                                tvArriveAddress.text = list[0].toAddress.toString()
                                tvHeadTime.clearText()
                                tvHeadTime.appendSizedText(primaryColor, 14, list[0].startDate)
                                tvHeadTime.appendSpace()
                                tvHeadTime.appendSpace()
                                tvHeadTime.appendImage(ContextCompat.getDrawable(this, R.drawable.pay_line_between))
                                tvHeadTime.appendSpace()
                                tvHeadTime.appendSpace()
                                tvHeadTime.appendSizedText(primaryColor, 14, "${list[0].startTime}-${list[0].endTime}")
                            }
                        }
                    }
                    val tvHeadDetails = view.findViewById<AppCompatTextView>(R.id.tv_head_details)
                    tvHeadDetails.text = ResourceUtils.getString(R.string.app_70001_pay_detail, this)
                    tvHeadDetails.setOnClickListener(PaymentClickListener(this, 0))
                    binding.topOrderInfoSkeleton.root.visibility = View.GONE
                }
            }

            "seckillOrder" -> {
                val info = cashierInfo
                val view = binding.vsCommonOrderInfo.inflate()
                val llPriceDiscount = view.findViewById<LinearLayoutCompat>(R.id.ll_price_discount)
                // The discount row starts hidden. It becomes visible only when the first "price"
                // entry has both a priceType 1 and a priceType 2 element with non-empty values.
                llPriceDiscount.visibility = View.GONE
                val tvPrice = view.findViewById<AppCompatTextView>(R.id.tv_price)
                val price = String.format("%.2f", cashierInfo.totalAmt)
                tvPrice.text = "${cashierInfo.showCurrency} $price"
                if (info.orderDetail != null) {
                    val tvOriginalPrice = view.findViewById<AppCompatTextView>(R.id.tv_original_price)
                    val tvDiscountPrice = view.findViewById<AppCompatTextView>(R.id.tv_discount_price)
                    if (!info.orderDetail?.orderInfos.isNullOrEmpty()) {
                        val priceItem = info.orderDetail?.orderInfos?.firstOrNull { it.templateType == "price" }
                        if (priceItem != null) {
                            val content = priceItem.content
                            if (content != null) {
                                val priceList: ArrayList<CashierInfoEntity.TemplatePrice>? =
                                    JsonUtils.fromJsonType(content, TemplatePriceListToken().type)
                                val originalPrice = priceList?.firstOrNull { it.priceType == 1 }
                                val discountPrice = priceList?.firstOrNull { it.priceType == 2 }
                                if (discountPrice != null && !discountPrice.priceValue.isNullOrEmpty()
                                    && originalPrice != null && !originalPrice.priceValue.isNullOrEmpty()
                                ) {
                                    tvOriginalPrice.text =
                                        "${originalPrice.priceName} ${originalPrice.currency} ${originalPrice.priceValue}"
                                    // 原价加删除线
                                    tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                    tvDiscountPrice.text =
                                        "${discountPrice.priceName} ${discountPrice.currency} ${discountPrice.priceValue}"
                                    // PriceDiscountPreDrawAction receives both price views and the
                                    // row before the row's first draw.
                                    OneShotPreDrawListener.add(
                                        llPriceDiscount,
                                        PriceDiscountPreDrawAction(llPriceDiscount, tvOriginalPrice, tvDiscountPrice, this, llPriceDiscount)
                                    )
                                    llPriceDiscount.visibility = View.VISIBLE
                                }
                            }
                        }
                        val tvHeadTitle = view.findViewById<AppCompatTextView>(R.id.tv_head_title)
                        val tvHeadTime = view.findViewById<AppCompatTextView>(R.id.tv_head_time)
                        val tvHeadDetails = view.findViewById<AppCompatTextView>(R.id.tv_head_details)
                        tvHeadTitle.text = info.orderDetail?.headTitle
                        // get(0) cannot go out of range here because orderInfos was checked
                        // non-empty above. Only the first string of a "base" entry becomes the
                        // time text.
                        val firstItem = info.orderDetail?.orderInfos?.get(0)
                        if (firstItem != null && firstItem.templateType == "base") {
                            val content = firstItem.content
                            if (content != null) {
                                val list: ArrayList<String>? =
                                    JsonUtils.fromJsonType(content, StringListTokenB().type)
                                if (!list.isNullOrEmpty()) {
                                    tvHeadTime.text = list[0]
                                }
                            }
                        }
                        tvHeadDetails.text = ResourceUtils.getString(R.string.app_70001_pay_detail, this)
                        tvHeadTitle.setOnClickListener(PaymentClickListener(this, 5))
                        tvHeadTime.setOnClickListener(PaymentClickListener(this, 6))
                        tvHeadDetails.setOnClickListener(PaymentClickListener(this, 7))
                        binding.topOrderInfoSkeleton.root.visibility = View.GONE
                    }
                }
            }
        }

        // The pay button text is set for every businessType, for example the confirm label
        // followed by " HKD 12.50".
        val totalPrice = String.format("%.2f", cashierInfo.totalAmt)
        binding.payBtn.text = ResourceUtils.getString(R.string.app_70001_pay_confirm_payment, this) + " " +
                cashierInfo.showCurrency + " " + totalPrice
        binding.priceLoading.visibility = View.GONE

        // 上报收银台展示
        val showReportData = JSONObject()
        showReportData.put("orderId", cashierInfo.orderId)
        showReportData.put("paymentAmount", cashierInfo.totalAmt)
        showReportData.put("paymentCurrency", cashierInfo.showCurrency)
        showReportData.put("cashierCode", createCashierEntity?.projectCode)
        showReportData.put("cashierVersion", createCashierEntity?.version)
        CashierReporter.reportEvent(11804, "show", "cashier", showReportData)

        // closeTime is converted with toLong and given to PaymentCountDownTimer. The safety-trust
        // row is only filled when a close time exists.
        val closeTime = cashierInfo.closeTime
        if (closeTime != null) {
            countDownTimer = PaymentCountDownTimer(this, closeTime.toLong()).start()
            binding.ivSafetyTrust.setImageResource(R.drawable.pay_icon_safety_trust)
            binding.tvSafetyTrust.text = ResourceUtils.getString(R.string.app_70001_pay_safety_trust, this)
        }

        // 银行卡支付方式
        if (!cashierInfo.payWayList.isNullOrEmpty()) {
            // This check must run before the removeIf calls below strip ForeignCard from the same
            // list. When ForeignCard is present, the bank card block is shown and selected again,
            // and BankCardIconUpdater is posted with the supported-card count.
            if (cashierInfo.payWayList!!.any { it.payWayCode == "ForeignCard" }) {
                binding.bankCardView.visibility = View.VISIBLE
                isOtherCardPayWay = true
                binding.ivUseBankCard.setImageResource(R.drawable.pay_icon_select_press)
                if (!cashierInfo.useCardList.isNullOrEmpty()) {
                    val cardCount = cashierInfo.useCardList?.size ?: 0
                    binding.bankCardIconLayout.post(BankCardIconUpdater(this, cardCount))
                } else {
                    binding.bankCardIconLayout.visibility = View.INVISIBLE
                }
            } else {
                binding.bankCardView.visibility = View.GONE
            }
        } else {
            binding.bankCardView.visibility = View.GONE
        }

        // 其他支付方式
        if (cashierInfo.payWayList.isNullOrEmpty()) {
            binding.otherPayCardView.visibility = View.GONE
        } else {
            binding.otherPayCardView.visibility = View.VISIBLE
            // The cast does not copy: payWayList is the list inside cashierInfo, so the removeIf
            // calls change cashierInfo.payWayList itself. The ForeignCard entry is kept in
            // foreignCardPayWay first because buildPayReqBody needs its code and sign.
            val payWayList = cashierInfo.payWayList as ArrayList<CashierInfoEntity.PayWayInfo>
            if (payWayList.any { it.payWayCode == "ForeignCard" }) {
                foreignCardPayWay = payWayList.first { it.payWayCode == "ForeignCard" }
            }
            payWayList.removeIf { it.payWayCode == "ForeignCard" }
            // GooglePay is dropped unless useGooglePay was already true when this runs.
            if (!useGooglePay) {
                payWayList.removeIf { it.payWayCode == "GooglePay" }
            }
            // 未安装 PayMe 时移除该支付方式
            val isPayMeInstalled = try {
                // From API 28 the signing-certificates flag is used, otherwise the older
                // signatures flag. Only whether getPackageInfo throws matters: a
                // NameNotFoundException for an uninstalled package yields false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageManager.getPackageInfo("hk.com.hsbc.paymefromhsbc", PackageManager.GET_SIGNING_CERTIFICATES)
                } else {
                    packageManager.getPackageInfo("hk.com.hsbc.paymefromhsbc", PackageManager.GET_SIGNATURES)
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (!isPayMeInstalled) {
                payWayList.removeIf { it.payWayCode == "PayMe" }
            }
            mayBindOtherCard.clear()
            mayBindOtherCard.addAll(payWayList)
            showMayBindOtherCard.clear()
            // For example, seven remaining pay ways show the first three with the expand toggle
            // visible. Three or fewer show all of them and hide the toggle, line and arrow.
            if (mayBindOtherCard.size > 3) {
                showMayBindOtherCard.addAll(mayBindOtherCard.subList(0, 3))
            } else {
                showMayBindOtherCard.addAll(mayBindOtherCard)
            }
            if (mayBindOtherCard.size <= 3) {
                binding.viewOtherPayWayLine.visibility = View.GONE
                binding.tvOtherPayWayHint.visibility = View.GONE
                binding.ivOtherPayWayArrow.visibility = View.GONE
            } else {
                binding.viewOtherPayWayLine.visibility = View.VISIBLE
                binding.tvOtherPayWayHint.visibility = View.VISIBLE
                binding.ivOtherPayWayArrow.visibility = View.VISIBLE
            }
            otherPayAdapter.submitList(showMayBindOtherCard)
            val reportData = JSONObject()
            reportData.put("canUseGp", useGooglePay)
            reportData.put("isDebug", AppContextHolder.isDebugMode())
            DataReporter.nativeSend(11650, "dev_log", "\u662f\u5426\u652f\u6301GP", "GooglePay", reportData.toString())
        }
        binding.payWaySkeleton.root.visibility = View.GONE
        binding.paymentWayLayout.visibility = View.VISIBLE
        // Enabling the button last means a pay tap can only arrive once the pay-way lists and
        // foreignCardPayWay are set.
        binding.payBtn.isEnabled = true
    }

    /**
     * 查询卡 BIN (卡组织)
     *
     * @param isPay 查询后是否继续支付；为 false 时卡号为空则不查询
     */
    fun queryBankOrganize(isPay: Boolean) {
        payAfterCardBin = isPay
        // Display spaces are removed, e.g. "1234 5678 9012" becomes "123456789012". When called
        // for paying, an empty number still goes to getCardBin.
        val cardNo = binding.addBankCardInfo.etCardNumber.text.toString().replace(" ", "")
        if (!isPay && cardNo.isEmpty()) {
            return
        }
        val body = CardBinReqBody()
        body.projectCode = createCashierEntity?.projectCode
        body.signKey = createCashierEntity?.signKey
        body.sign = createCashierEntity?.sign
        body.key = createCashierEntity?.key
        body.cardNo = cardNo
        // The result arrives through cardBinResult or cardBinError in onCreate. The click event is
        // reported right after sending, before any result.
        paymentViewModel.getCardBin(body)
        val reportData = JSONObject()
        reportData.put("orderId", cashierInfo.orderId)
        reportData.put("paymentAmount", cashierInfo.totalAmt)
        reportData.put("paymentCurrency", cashierInfo.showCurrency)
        reportData.put("cashierCode", createCashierEntity?.projectCode)
        reportData.put("cashierVersion", createCashierEntity?.version)
        reportData.put("paymentMethod", "ForeignCard")
        CashierReporter.reportEvent(11810, "click", "cardinform", reportData)
    }

    /**
     * 重置输入框的错误状态
     */
    fun resetInputErrorState() {
        // Only the visible input area is reset: the saved-card code field when cardBound,
        // otherwise all four new-card fields.
        if (cardBound) {
            binding.lastBankCardInfo.otherCodeInput.setBackgroundResource(R.drawable.pay_input_box_bg)
            binding.lastBankCardInfo.otherHintText.visibility = View.GONE
        } else {
            binding.addBankCardInfo.etCardNumber.setBackgroundResource(R.drawable.pay_input_box_bg)
            binding.addBankCardInfo.tvNumberHint.visibility = View.GONE
            binding.addBankCardInfo.etName.setBackgroundResource(R.drawable.pay_input_box_bg)
            binding.addBankCardInfo.tvNameHint.visibility = View.GONE
            binding.addBankCardInfo.etValidityPeriod.setBackgroundResource(R.drawable.pay_input_box_bg)
            binding.addBankCardInfo.tvValidityHint.visibility = View.GONE
            binding.addBankCardInfo.etSecurityCode.setBackgroundResource(R.drawable.pay_input_box_bg)
            binding.addBankCardInfo.tvSecurityHint.visibility = View.GONE
        }
    }

    /**
     * 输入校验失败后更新当前银行卡输入区
     */
    fun scrollToInputBox() {
        if (cardBound) {
            // Posting runs the update after the pending layout pass. Mode 2 is used for the
            // saved-card area and mode 3 for the new-card form.
            binding.lastBankCardInfo.root.post(PaymentLayoutUpdater(this, 2))
        } else {
            binding.addBankCardInfo.root.post(PaymentLayoutUpdater(this, 3))
        }
    }

    /**
     * 显示添加银行卡输入区
     */
    fun showAddBankCardInput() {
        binding.ivBankCard.setImageResource(R.drawable.pay_icon_bank_card)
        // Clearing cardBound changes how onClick validation, startPayment, resetInputErrorState
        // and selectedPayType treat the bank card. The brand-icon row is shown only when supported
        // cards exist.
        cardBound = false
        binding.addBankCardInfo.root.visibility = View.VISIBLE
        binding.lastBankCardInfo.root.visibility = View.GONE
        if (!cashierInfo.useCardList.isNullOrEmpty()) {
            binding.bankCardIconLayout.visibility = View.VISIBLE
        }
        binding.addBankCardInfo.root.post(PaymentLayoutUpdater(this, 0))
    }

    /**
     * 查询收银台信息及已绑卡列表
     */
    fun fetchQueryPayWay() {
        // Cashier info and the bound-card list are requested together, and their observers may
        // fire in either order. setBankCardPayInfo can therefore run before cashierInfo is
        // replaced, and then reads the older useCardList in showAddBankCardInput.
        paymentViewModel.getCashierInfo(
            createCashierEntity?.projectCode,
            createCashierEntity?.signKey,
            createCashierEntity?.key,
            createCashierEntity?.sign,
            createCashierEntity?.payCurrency,
            createCashierEntity?.version
        )
        paymentViewModel.getBindCardList(
            createCashierEntity?.projectCode,
            createCashierEntity?.signKey
        )
    }

    /**
     * 构建支付请求参数
     *
     * @param paymentToken Google Pay 支付 token
     * @param device 设备信息
     */
    fun buildPayReqBody(paymentToken: String?, device: String?): CashierPayReqBody {
        val body = CashierPayReqBody()
        body.projectCode = createCashierEntity?.projectCode
        body.signKey = createCashierEntity?.signKey
        body.key = createCashierEntity?.key
        body.sign = createCashierEntity?.sign
        val payWayInfo = CashierPayReqBody.PayWayInfo()
        // For bank card, the code and sign come from foreignCardPayWay saved in setCashierInfo,
        // and the card id from currentCardInfo. For other ways the loop keeps overwriting, so the
        // last selected entry wins; selectedPayType leaves at most one selected. With none
        // selected, code and sign stay unset.
        if (isOtherCardPayWay) {
            payWayInfo.payWayCode = foreignCardPayWay.payWayCode
            payWayInfo.payWaySign = foreignCardPayWay.payWaySign
            payWayInfo.cardOrganization = currentCardInfo.cardOrganization
            val foreignCardDto = CashierPayReqBody.ForeignCardDto()
            foreignCardDto.bindCardId = currentCardInfo.bindCardId
            payWayInfo.foreignCardDto = foreignCardDto
        } else {
            for (info in mayBindOtherCard) {
                if (info.isSelect) {
                    payWayInfo.payWayCode = info.payWayCode
                    payWayInfo.payWaySign = info.payWaySign
                }
            }
        }
        // tradeNo comes from the last auth result, or from the empty BodyInfo's default before any
        // auth.
        payWayInfo.tradeNo = changePayWayInfo.tradeNo
        payWayInfo.osType = "ANDROID"
        payWayInfo.payCurrency = createCashierEntity?.payCurrency
        // The token is attached only when Google Pay is both selected and supported.
        if (selectedGooglePay && useGooglePay) {
            val googlePayDto = CashierPayReqBody.GooglePayDto()
            googlePayDto.paymentToken = paymentToken
            payWayInfo.googlePayDto = googlePayDto
        }
        body.payWayList = com.facebook.appevents.cloudbridge.c_2.C(payWayInfo)
        body.returnUrl = cashierInfo.returnUrl
        body.device = device
        return body
    }

    /**
     * 开始支付
     */
    fun startPayment() {
        // There are four paths. A new card first queries its card BIN with isPay true. A saved
        // card needs a security code, then goes through risk control to AuthPayRequest. Google Pay
        // builds a payment task. Any other way goes through risk control straight to cashierPay
        // with the returned device string.
        if (isOtherCardPayWay && !cardBound) {
            // 新卡: 先查询卡 BIN
            loadingDialog.show()
            queryBankOrganize(true)
        } else if (isOtherCardPayWay) {
            // The typed code is stored in securityCode before AuthPayRequest is created, so the
            // field is set whenever that request runs.
            securityCode = binding.lastBankCardInfo.otherCodeInput.text.toString()
            if (securityCode.isEmpty()) {
                kotlin.text.r_2.R(ResourceUtils.getString(R.string.app_70001_pay_bank_card_enter_security_code, this))
            } else {
                // 风控检查后鉴权支付
                loadingDialog.show()
                val cardInfo = currentCardInfo
                RiskControlHelper.initRiskControl(this, AuthPayRequest(this, cardInfo))
            }
        } else if (selectedGooglePay) {
            if (useGooglePay && googlePayInfo != null) {
                // Price falls back to "" when orderDetail or its price is missing, and currency
                // and merchant name fall back to "" as well. The gateway falls back to its literal
                // default, and shipping address defaults to not required.
                val task = checkoutViewModel.loadPaymentData(
                    cashierInfo.orderDetail?.price ?: "",
                    cashierInfo.payCurrency ?: "",
                    googlePayInfo?.merchantName ?: "",
                    mapOf(
                        "gateway" to (googlePayInfo?.gateway ?: "airwallex"),
                        "gatewayMerchantId" to "YOUR_GATEWAY_MERCHANT_ID"
                    ),
                    googlePayInfo?.allowedCardNetworks,
                    googlePayInfo?.shippingAddressRequired ?: false,
                    googlePayInfo?.allowedCountryCodes
                )
                // waitingGooglePay is set before the task completes, and onPayFailure clears it.
                // googlePayLauncher was registered as a field initializer, which the Activity
                // Result API needs to happen before the activity starts.
                waitingGooglePay = true
                task.addOnCompleteListener(PaymentResultCallback(googlePayLauncher))
            } else {
                // Reached when Google Pay is selected but unsupported, or when its extendConfig
                // was null and left googlePayInfo null.
                kotlin.text.r_2.R("Google Pay is not supported on this device")
            }
        } else {
            // 风控检查后收银台支付
            loadingDialog.show()
            // The device string from risk control goes into the pay body. The result comes back
            // through cashierPayResult or cashierPayError.
            RiskControlHelper.initRiskControl(this) { device ->
                paymentViewModel.cashierPay(buildPayReqBody(null, device))
            }
        }

        // 上报点击
        if (!isOtherCardPayWay) {
            // The click report runs after every branch, including the saved-card case with an
            // empty code. For non-card ways it names the first selected adapter item, or "" when
            // none is selected.
            val currentSelectedPay = otherPayAdapter.items.firstOrNull { p ->
                p.isSelect
            }
            CashierReporter.reportPayButton(
                cashierInfo,
                createCashierEntity,
                currentSelectedPay?.payWayCode ?: ""
            )
            return
        }
        CashierReporter.reportPayButton(
            cashierInfo,
            createCashierEntity,
            foreignCardPayWay.payWayCode ?: ""
        )
    }

    /**
     * 处理 Google Pay 支付失败
     */
    fun onPayFailure(requestFail: RequestFail) {
        // Clearing the flag first marks the Google Pay wait as over before anything else runs.
        waitingGooglePay = false

        // 判断是否要直接关闭界面
        if (finishWithFailMessage) {
            // finish() does not return from this method, so the message and report below still
            // run.
            finish()
        }

        // Only codes 16, 1 and 8 produce a message. Any other code is reported without one.
        when (requestFail.code) {
            16 -> {
                // 取消支付
                kotlin.text.r_2.R(ResourceUtils.getString(R.string.app_70001_pay_cancel_payment, this))
            }

            1 -> {
                kotlin.text.r_2.R(requestFail.message)
            }

            8 -> {
                kotlin.text.r_2.R(requestFail.message)
            }
        }

        // Google Pay 支付失败上报
        val reportData = JSONObject()
        reportData.put("orderId", cashierInfo.orderId)
        reportData.put("businessType", cashierInfo.businessType)
        reportData.put("code", requestFail.code)
        reportData.put("message", requestFail.message)
        reportData.put("isDebug", AppContextHolder.isDebugMode())
        DataReporter.nativeSend(11650, "dev_log", "\u652f\u4ed8\u5931\u8d25", "GooglePay", reportData.toString())
    }

    /**
     * 显示当前收银台订单详情
     */
    fun showDetails(flag: Boolean?) {

        // !! throws when orderDetail is null. closeActivity checks it first, and setCashierInfo
        // sets the header click listeners only in branches that saw a non-null orderDetail.
        val orderDetail = cashierInfo.orderDetail!!

        // 显示订单详情弹窗
        OrderDetailsDialog(this, orderDetail, flag, PaymentActivityRelay(this)).show()

        // 上报点击 viewdetail
        val clickShowPopReportData = JSONObject()
        clickShowPopReportData.put("orderId", cashierInfo.orderId)
        clickShowPopReportData.put("paymentAmount", cashierInfo.totalAmt)
        clickShowPopReportData.put("paymentCurrency", cashierInfo.showCurrency)
        clickShowPopReportData.put("cashierCode", createCashierEntity?.projectCode)
        clickShowPopReportData.put("cashierVersion", createCashierEntity?.version)
        // Two events are reported for each opening: the view-detail click and the popup being
        // shown, both with the same five fields.
        CashierReporter.reportEvent(11806, "click", "viewdetail", clickShowPopReportData)

        // 上报显示 detailpop
        val showPopReportData = JSONObject()
        showPopReportData.put("orderId", cashierInfo.orderId)
        showPopReportData.put("paymentAmount", cashierInfo.totalAmt)
        showPopReportData.put("paymentCurrency", cashierInfo.showCurrency)
        showPopReportData.put("cashierCode", createCashierEntity?.projectCode)
        showPopReportData.put("cashierVersion", createCashierEntity?.version)
        CashierReporter.reportEvent(11815, "show", "detailpop", showPopReportData)
    }

    /**
     * 显示当前选中的已绑定银行卡
     */
    fun selectBankCardPayInfo() {
        // Shows the saved-card area instead of the form and hides the brand-icon row.
        binding.ivBankCard.setImageResource(R.drawable.pay_icon_bank_card_blue)
        binding.addBankCardInfo.root.visibility = View.GONE
        binding.lastBankCardInfo.root.visibility = View.VISIBLE
        binding.bankCardIconLayout.visibility = View.INVISIBLE
        // An expired card shows the expired hint and a red field immediately, before any pay tap.
        if (expiredCard) {
            binding.lastBankCardInfo.otherHintText.text =
                ResourceUtils.getString(R.string.app_70001_pay_card_expired_please_change, this)
            binding.lastBankCardInfo.otherHintText.visibility = View.VISIBLE
            binding.lastBankCardInfo.otherCodeInput.setBackgroundResource(R.drawable.pay_input_box_red_bg)
        } else {
            binding.lastBankCardInfo.otherHintText.text =
                ResourceUtils.getString(R.string.app_70001_pay_please_enter_bank_card_security_code, this)
            binding.lastBankCardInfo.otherCodeInput.setBackgroundResource(R.drawable.pay_input_box_bg)
        }
        binding.tvAddBankCard.text = ResourceUtils.getString(R.string.app_70001_pay_bank_card, this)
        binding.lastBankCardInfo.otherNumberText.text = currentCardInfo.maskCardNo
        ImageLoader.load(binding.lastBankCardInfo.otherIcon, currentCardInfo.cardImg) { this }
        // Sets isSelect on exactly the entries whose bindCardId equals the current card's, and
        // clears it on all others.
        for (info in bindCardList) {
            info.isSelect = currentCardInfo.bindCardId == info.bindCardId
        }
        binding.lastBankCardInfo.root.post(PaymentLayoutUpdater(this, 6))
    }

    /**
     * 支付类型选择
     *
     * <p>
     * 选中银行卡时取消其他支付方式的选中并展开银行卡输入区；
     * 选中其他支付方式时按位置更新选中状态，并收起银行卡输入区。
     * </p>
     *
     * @param isSelectedBankCard 是否选中银行卡
     * @param pos 选中的其他支付方式位置
     */
    fun selectedPayType(isSelectedBankCard: Boolean, pos: Int?) {
        // Calls arriving within 250 ms of the previous one are dropped before any state changes.
        if (AndroidUtils.isFastClick(250L)) {
            return
        }

        isOtherCardPayWay = isSelectedBankCard

        // 更新内部数据状态位
        selectedGooglePay = false
        // Google Pay selection and its config are cleared on every accepted call. They are rebuilt
        // below only when the new choice is GooglePay.
        googlePayInfo = null

        val showData = showMayBindOtherCard
        val mData = mayBindOtherCard

        if (!isSelectedBankCard) {
            binding.ivUseBankCard.setImageResource(R.drawable.pay_icon_select_normal)
            for ((index, data) in mData.withIndex()) {
                // pos indexes the shown list. showMayBindOtherCard is a prefix of mayBindOtherCard
                // holding the same objects, so the same index selects the same entry in both
                // loops. For example, pos 1 selects the second pay way, and pos null clears all of
                // them.
                data.isSelect = (pos != null && index == pos)
                CashierReporter.reportChoosePay(
                    cashierInfo,
                    createCashierEntity,
                    data.payWayCode ?: ""
                )
            }

            for ((index, data) in showData.withIndex()) {
                data.isSelect = (pos != null && index == pos)
            }

            for (info in mData) {
                if (info.isSelect && info.payWayCode == "GooglePay") {
                    selectedGooglePay = true
                    // The extendConfig JSON becomes googlePayInfo. When it is null, googlePayInfo
                    // stays null and startPayment reports Google Pay as unsupported.
                    val extendConfig = info.extendConfig
                    if (extendConfig != null) {
                        googlePayInfo = JsonUtils.fromJsonClass(extendConfig, GooglePayInfo::class.java)
                    }
                }
            }
        }else{
            binding.ivUseBankCard.setImageResource(R.drawable.pay_icon_select_press)
            // 取消所有其他支付方式的选中状态
            for (info in mData) {
                info.isSelect = false
            }

            for (info in showData) {
                info.isSelect = false
            }

            CashierReporter.reportChoosePay(
                cashierInfo,
                createCashierEntity,
                "ForeignCard"
            )
        }
        // A full refresh redraws every row, since any row's isSelect may have changed.
        otherPayAdapter.notifyDataSetChanged()

        if (cardBound) {
            if (!isSelectedBankCard) {
                // Collapsing the saved-card area is posted as mode 4; the new-card form uses mode
                // 5 below.
                binding.lastBankCardInfo.root.post(PaymentLayoutUpdater(this, 4))
            } else {
                // 展开已绑卡输入区
                val view = binding.lastBankCardInfo.root
                view.visibility = View.VISIBLE
                // Height animates from 0 to inputBoxHeight over 200 ms, with each frame written
                // into layoutParams. For example, inputBoxHeight 480 grows the area to 480 px.
                // With 0 the area ends at zero height and is hidden when the animation ends.
                val anim = ValueAnimator.ofInt(0, inputBoxHeight).setDuration(200L)
                anim.addUpdateListener { view.layoutParams.height = it.animatedValue as Int; view.requestLayout() }
                anim.start()

                if (inputBoxHeight == 0) {
                    anim.doOnEnd { view.visibility = View.GONE }
                }
            }
        } else {
            if (!isSelectedBankCard) {
                binding.addBankCardInfo.root.post(PaymentLayoutUpdater(this, 5))
            } else {
                // 展开添加银行卡输入区
                val view = binding.addBankCardInfo.root
                view.visibility = View.VISIBLE
                // Same expansion as the saved-card area above, applied to the new-card form.
                val anim = ValueAnimator.ofInt(0, inputBoxHeight).setDuration(200L)
                anim.addUpdateListener { view.layoutParams.height = it.animatedValue as Int; view.requestLayout() }
                anim.start()

                if (inputBoxHeight == 0) {
                    anim.doOnEnd { view.visibility = View.GONE }
                }
            }
        }
        // 隐藏键盘
        val cardNumberView = binding.addBankCardInfo.etCardNumber
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view in this window shares the same window token, so the card number field's token
        // works whichever area is shown.
        inputMethodManager.hideSoftInputFromWindow(cardNumberView.windowToken, 0)
    }

    /**
     * 开启支付状态查询界面
     */
    fun openPayStatusPage() {
        // payStatusUrl is appended as-is after "url=", and the resulting route is opened from this
        // activity.
        kotlin.reflect.full.a_2.U("welmevel://web/home?url=" + cashierInfo.payStatusUrl).navigate(this)
    }


}
