/*
 * Renders one sign-in option button. Its label and icon come from an integer login type, and a
 * click passes that type to a LoginGuideActivity. bindLoginType stores the type and activity, and
 * the click listener set in init reads them, so a click before binding does nothing. The isPrimary
 * constructor flag chooses between the layout's own backgrounds and an alternate pair.
 */
package com.ixvelia.welmevel.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.billing.ImageLoader
import resource.ResourceUtils
import app.state.ImageOptions
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.login.databinding.LoginItemThirdContainerBinding
import com.ixvelia.welmevel.login.ui.LoginGuideActivity

/**
 * isPrimary can only be changed through the four-argument constructor. Inflation from XML uses the
 * two-argument form, which keeps the default of true.
 */
class LoginBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    isPrimary: Boolean = true
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val viewBinding by lazy {
        LoginItemThirdContainerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var loginType: Int? = null
    var guideActivity: LoginGuideActivity? = null

    init {
        // A null loginType or guideActivity skips the login callback.
        viewBinding.root.setOnClickListener {
            // This button always passes true as the second argument.
            loginType?.let { guideActivity?.onLoginContainerClick(it, true) }
        }
        // A non-primary button swaps both the outer background and the tvLastAuth background; a
        // primary one keeps the layout's backgrounds.
        if (!isPrimary) {
            viewBinding.root.setBackgroundResource(R.drawable.login_bg_btn_white_line_24)
            viewBinding.tvLastAuth.setBackgroundResource(R.drawable.login_bg_red_8)
        }
    }

    /**
     * Each supported type code sets its own label string and icon. An unlisted type matches no
     * branch and leaves the previous label and icon in place, while loginType and guideActivity
     * are still updated.
     */
    fun bindLoginType(type: Int, activity: LoginGuideActivity?, showIcon: Boolean) {
        loginType = type
        guideActivity = activity
        when (type) {
            101 -> {
                viewBinding.tvLoginPhoneBtn.text = ResourceUtils.getString(R.string.app_70001_login_auth_by_phone)
                ImageLoader.loadImage(
                    viewBinding.ivLoginBtn, R.drawable.login_icon_phone, ImageOptions.DEFAULT
                )
            }

            7 -> {
                viewBinding.tvLoginPhoneBtn.text = ResourceUtils.getString(R.string.app_70001_login_auth_by_wechat)
                ImageLoader.loadImage(
                    viewBinding.ivLoginBtn, R.drawable.login_icon_wechat, ImageOptions.DEFAULT
                )
            }

            1 -> {
                viewBinding.tvLoginPhoneBtn.text = ResourceUtils.getString(R.string.app_70001_login_auth_by_google)
                ImageLoader.loadImage(
                    viewBinding.ivLoginBtn, R.drawable.login_icon_google_logo, ImageOptions.DEFAULT
                )
            }

            2 -> {
                viewBinding.tvLoginPhoneBtn.text = ResourceUtils.getString(R.string.app_70001_login_auth_by_facebook)
                ImageLoader.loadImage(
                    viewBinding.ivLoginBtn, R.drawable.login_icon_facebook_logo, ImageOptions.DEFAULT
                )
            }

            10 -> {
                viewBinding.tvLoginPhoneBtn.text = ResourceUtils.getString(R.string.app_70001_login_auth_by_line)
                ImageLoader.loadImage(
                    viewBinding.ivLoginBtn, R.drawable.login_icon_line, ImageOptions.DEFAULT
                )
            }

            102 -> {
                viewBinding.tvLoginPhoneBtn.text = ResourceUtils.getString(R.string.app_70001_login_auth_by_email)
                ImageLoader.loadImage(
                    viewBinding.ivLoginBtn, R.drawable.login_icon_mail, ImageOptions.DEFAULT
                )
            }
        }
        // showIcon controls tvLastAuth, not ivLoginBtn, and is applied for every type, whether
        // listed or not.
        viewBinding.tvLastAuth.visibility = if (showIcon) View.VISIBLE else View.GONE
    }
}
