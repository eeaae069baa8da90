/*
 * Shows a non-draggable bottom sheet with a two-page horizontal pager: page 0 chooses among the
 * user's bank cards, and page 1 adds a new card using the pay amount, the card-bin request body
 * and the bank logos. onCreateDialog inflates the binding, fills the logo strip, passes each page
 * its data as fragment arguments, and installs the adapter. A page-change callback keeps
 * currentPage in step with the pager, and onClick reads it so the back icon returns from page 1 to
 * page 0. showPage restyles the header before it scrolls the pager, so it must only run after
 * onCreateDialog has assigned binding.
 */
package com.ixvelia.welmevel.pay.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.activity.PaymentActivityBridge
import com.ixvelia.welmevel.pay.databinding.DialogChanageBankCardBinding
import com.ixvelia.welmevel.pay.entity.CardBindEntity.CardInfo as BankCardBean
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity.CardInfo as BankIconInfoBean
import com.ixvelia.welmevel.pay.entity.CardBinReqBody
import com.ixvelia.welmevel.pay.fragment.AddBankCardFragment
import com.ixvelia.welmevel.pay.fragment.ChooseBankCardFragment
import com.ixvelia.utils.JsonUtils
import imageloader.load
import resource.ResourceUtils

/**
 * @description: 切换新银行卡 bottom sheet dialog
 */
class ChangeBankCardDialog(
    internal val listener: PaymentActivityBridge,
    private val payAmount: String, // 付款金额
    private val cardBinReqBody: CardBinReqBody, // 卡号信息
    private val bankCardList: ArrayList<BankCardBean>, // 银行卡列表
    internal val bankLogos: List<BankIconInfoBean>, // 银行卡Logo列表
) : BottomSheetDialogFragment(), View.OnClickListener {


    /** ================================= feature - view ================================= **/

    internal lateinit var binding: DialogChanageBankCardBinding
    /**
     * Built once in onCreateDialog, and the adapter hands back these same instances by position,
     * so its size (2) is the page count.
     */
    private lateinit var fragmentList: ArrayList<Fragment>
    /**
     * Index of the selected pager page. Only the page-change callback writes it, and it starts at
     * 0 to match the pager's default item.
     */
    internal var currentPage = 0


    /** ================================= override - lifecycle =================================== **/

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 未附加到 Activity 时使用默认对话框
        if (getActivity() == null) return super.onCreateDialog(savedInstanceState)
        // Reached only with an activity attached. On the early return above, binding is never
        // assigned, so any later read of it throws UninitializedPropertyAccessException.
        val dialog = BottomSheetDialog(requireActivity(), R.style.PayBottomSheetDialog)
        binding = DialogChanageBankCardBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)

        // 此处切记要用 post 方式获取根布局高度
        binding.root.post {
            // The post runs after the first layout pass, when the height has been measured. Read
            // at once, the height would still be 0 and the sheet would peek at zero height.
            dialog.behavior.peekHeight = binding.root.height
        }
        dialog.behavior.isDraggable = false
        binding.tvSafetyTrust.text = ResourceUtils.getString(R.string.app_70001_pay_bank_card_info_password)
        binding.tvTitle.text = getString(R.string.app_70001_pay_change_add_bank_card)
        val titleParams = binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        // 16 dp converted to pixels, e.g. density 2.75 gives 44 px. showPage(0) applies the same
        // value and showPage(1) sets it to 0.
        titleParams.setMargins(
            (16 * resources.displayMetrics.density).toInt(), // 左边距
            titleParams.topMargin,                           // 顶部边距
            titleParams.rightMargin,                         // 右边距
            titleParams.bottomMargin                         // 底部边距
        )
        binding.ivBack.setOnClickListener(this)
        binding.tvTitle.setOnClickListener(this)


        // 银行 Logo
        if (bankLogos.isNotEmpty()) {
            val logoCount = bankLogos.size
            binding.cardIconLayout.post {
                // Clearing first means that rerunning this leaves exactly one ImageView per logo,
                // e.g. 3 logos give 3 children.
                binding.cardIconLayout.removeAllViews()
                for (index in 0 until logoCount) {
                    val logoView = ImageView(requireContext())
                    binding.cardIconLayout.addView(logoView)
                    // Uses the same drawable as placeholder and on error. The block ends with
                    // this, so it returns the configured receiver.
                    logoView.load(bankLogos[index].cardImg) {
                        enabled = true
                        placeholder = R.drawable.pay_icon_default // 默认布局
                        error = R.drawable.pay_icon_default       // 加载异常布局
                        this
                    }
                }
            }
        }

        // 页面
        val chooseBankCardFragment: Fragment = ChooseBankCardFragment() // 选择银行卡
        chooseBankCardFragment.arguments = Bundle().apply {
            // Passed as a JSON string under the key "bankCardList", so the receiving fragment must
            // parse it with that key.
            putString("bankCardList", JsonUtils.toJson(bankCardList))
        }
        val addBankCardFragment: Fragment = AddBankCardFragment() // 添加银行卡
        addBankCardFragment.arguments = Bundle().apply {
            putString("payAmount", payAmount)
            // putSerializable requires CardBinReqBody to be Serializable. The logo key below is
            // spelled "bankLogoLit" as it stands, and the reader must use that exact spelling.
            putSerializable("cardBinReqBody", cardBinReqBody)
            putString("bankLogoLit", JsonUtils.toJson(bankLogos))
        }
        fragmentList = arrayListOf(chooseBankCardFragment, addBankCardFragment)

        // 横向排列：第 0 页为选择银行卡，第 1 页为添加银行卡，禁止手势滑动
        binding.viewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With swiping off, the page changes only through setCurrentItem in showPage.
        binding.viewpager.isUserInputEnabled = false
        // Passing this scopes the page fragments to this dialog fragment's child FragmentManager
        // and lifecycle.
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
        // Fires for programmatic setCurrentItem calls too, so currentPage tracks every move that
        // showPage makes.
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
            }
        })
        return dialog
    }

    /** ================================= logic - method =================================== **/


    // 点击事件
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_title -> {

            }

            R.id.iv_back -> {
                // Back acts only on page 1, going to page 0. On page 0 or any other value it does
                // nothing, and showPage(0) hides the icon anyway.
                when (currentPage) {
                    0 -> {}
                    1 -> showPage(0)
                    else -> {}
                }
            }
        }
    }

    // 展示第几页
    fun showPage(page: Int) {
        // Any page other than 0 takes the else branch and gets the add-new-card header.
        if (page == 0) {
            binding.tvTitle.text = getString(R.string.app_70001_pay_change_add_bank_card)
            binding.ivBack.visibility = View.GONE
            // INVISIBLE keeps the logo strip's space in the layout, whereas the back icon is set
            // to GONE.
            binding.cardIconLayout.visibility = View.INVISIBLE
            val params = binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                (16 * resources.displayMetrics.density).toInt(), // 左边距
                params.topMargin,                                // 顶部边距
                params.rightMargin,                              // 右边距
                params.bottomMargin                              // 底部边距
            )
            binding.ivSafetyTrust.visibility = View.GONE
            binding.tvSafetyTrust.visibility = View.GONE
        } else {
            binding.ivBack.visibility = View.VISIBLE
            binding.cardIconLayout.visibility = View.VISIBLE
            binding.tvTitle.text = getString(R.string.app_70001_pay_change_add_new_car_pay)
            val params = binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                0,
                params.topMargin,
                params.rightMargin,
                params.bottomMargin
            )
            binding.ivSafetyTrust.visibility = View.VISIBLE
            binding.tvSafetyTrust.visibility = View.VISIBLE
        }
        // The header is restyled before the pager animates (smoothScroll true). currentPage is
        // then updated by the callback, not here.
        binding.viewpager.setCurrentItem(page, true)
    }
}
