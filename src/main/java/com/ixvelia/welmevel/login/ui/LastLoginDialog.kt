/*
 * Shows a cancelable bottom-sheet dialog that offers to repeat the user's previous login method.
 * The constructor's loginType picks the icon, title, subtitle and button label, and the subtitle
 * includes the name returned by getLastLoginName(). Tapping the button passes loginType and true
 * to the listener and then dismisses the dialog. All of the setup runs once, in init, so the
 * contents are fixed at construction.
 */
package com.ixvelia.welmevel.login.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import callback.LoginContainerListener
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.login.databinding.LoginDialogLastAuthBinding
import com.ixvelia.welmevel.widget.dialog.BaseBottomSheetDialog
import app.login.getLastLoginName
import resource.ResourceUtils

class LastLoginDialog(loginType: Int, activity: AppCompatActivity, listener: LoginContainerListener) : BaseBottomSheetDialog(activity, R.style.LastLoginDialog) {
    /**
     * The binding is inflated lazily on first access, and that first access is setContentView in
     * init, so every view used below exists before the when block fills it in.
     */
    val binding by lazy { LoginDialogLastAuthBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The listener is called before dismiss(), so the callback runs while the dialog is still
        // showing.
        val lastBtnOnClickListener = View.OnClickListener {
            listener.onLoginContainerClick(loginType, true)
            dismiss()
        }
        binding.llBtnLastLogin.setOnClickListener(lastBtnOnClickListener)

        // The name is read once and passed as the format argument to whichever subtitle string is
        // chosen below, for example the Google subtitle when loginType is 1.
        val lastLoginName = getLastLoginName()
        // Only the types 1, 2, 7, 101, 102 and 10 get content here. Any other value, including
        // defaultType 0, leaves the views as the layout inflated them. The button still reports
        // that same value to the listener when tapped.
        when(loginType) {
            1 -> {
                binding.ivLoginLast.setImageResource(R.drawable.login_icon_google_logo)
                binding.tvLoginLastTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_title_google)
                binding.tvLoginLastSubTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_sub_title_google, lastLoginName)
                binding.tvLoginLast.text = ResourceUtils.getString(R.string.app_70001_login_auth_by_google)
            }
            2 -> {
                binding.ivLoginLast.setImageResource(R.drawable.login_icon_facebook_logo)
                binding.tvLoginLastTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_title_fb)
                binding.tvLoginLastSubTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_sub_title_facebook, lastLoginName)
                binding.tvLoginLast.text = ResourceUtils.getString(R.string.app_70001_login_auth_by_facebook)
            }
            7 -> {
                binding.ivLoginLast.setImageResource(R.drawable.login_icon_wechat)
                binding.tvLoginLastTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_title_wechat)
                binding.tvLoginLastSubTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_sub_title_wechat, lastLoginName)
                binding.tvLoginLast.text = ResourceUtils.getString(R.string.app_70001_login_auth_by_wechat)
            }
            101 -> {
                binding.ivLoginLast.setImageResource(R.drawable.login_icon_phone)
                binding.tvLoginLastTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_title_phone)
                binding.tvLoginLastSubTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_sub_title_phone, lastLoginName)
                binding.tvLoginLast.text = ResourceUtils.getString(R.string.app_70001_login_auth_by_phone)
            }
            102 -> {
                binding.ivLoginLast.setImageResource(R.drawable.login_icon_mail)
                binding.tvLoginLastTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_title_mail)
                binding.tvLoginLastSubTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_sub_title_mail, lastLoginName)
                binding.tvLoginLast.text = ResourceUtils.getString(R.string.app_70001_login_auth_by_email)
            }
            10 -> {
                binding.ivLoginLast.setImageResource(R.drawable.login_icon_line)
                binding.tvLoginLastTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_title_line)
                binding.tvLoginLastSubTitle.text = ResourceUtils.getString(R.string.app_70001_login_fast_sub_title_line, lastLoginName)
                binding.tvLoginLast.text = ResourceUtils.getString(R.string.app_70001_login_fast_title_line)
            }
        }
    }

    companion object {
        /**
         * No branch of the when in init matches this value, so a dialog built with it shows the
         * layout's default views.
         */
        const val defaultType = 0
    }
}
