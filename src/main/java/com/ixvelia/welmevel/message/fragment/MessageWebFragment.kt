/*
 * Hosts the message page as a web view inside a tab. It hides the back and finish handling and
 * switches the top bar between white and transparent as the page scrolls. Views are built in
 * onCreateView, and onViewCreated then gives the web layout its URL and callbacks. Lifecycle calls
 * and activity results are passed on to the web layout. Each onResume asks a ServiceLoader
 * LoginService provider whether the user is logged in, then shows either the web page with its
 * menu buttons or an empty state with a login button.
 */
package com.ixvelia.welmevel.message.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.base.ui.BaseFragment
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.message.R
import com.ixvelia.welmevel.message.databinding.FragmentWebMessageBinding
import com.ixvelia.welmevel.web.view.WebLayoutListener
import com.ixvelia.welmevel.web.view.WebViewLayout
import com.ixvelia.web.WebViewWrapper
import app.billing.ImageLoader
import app.message.MessageClickListener
import app.state.ImageOptions
import resource.ResourceUtils
import service.ActivityHintSource
import service.LoginService
import app.ui.StatusBarUtil
import app.util.net.AppUtils
import java.util.ServiceLoader

class MessageWebFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentWebMessageBinding
    /**
     * Created in onCreateView and set up in onViewCreated. After that it receives the fragment's
     * pause, stop, resume, destroy and activity-result calls.
     */
    lateinit var mWebLayout: WebViewLayout
    /**
     * The cast throws ClassCastException if the host activity is not an AppCompatActivity.
     */
    lateinit var mActivity: AppCompatActivity
    /**
     * Whether the top bar is currently white. Because it is stored, updateBackground runs only
     * when the scroll state crosses the top, not on every scroll event.
     */
    var whiteBackground = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and with attachToRoot false, so the container argument is
        // unused and the fragment manager attaches the returned root.
        viewBinding =
            FragmentWebMessageBinding.inflate(LayoutInflater.from(context), null, false)
        mActivity = activity as AppCompatActivity

        // The R8 group LogAndDnsHelper(0), written out: a tab page neither finishes nor handles back.
        mWebLayout = WebViewLayout(mActivity, object : WebLayoutListener {
            override fun onBackPressed() {}
            override fun finish() {}
        })
        viewBinding.webContainer.addView(mWebLayout)
        return viewBinding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The address is the configured web host joined directly to a fixed path and query string.
        val url = HostConfig.webHostUrl +
                "pbase/message?needTitleBar=0&needLogin=1&needLoading=1&autoHideLoading=0&showBar=0&bgColor=transparent"
        if (!TextUtils.isEmpty(url)) {
            // The same URL is stored under the key "url" twice: in the fragment's arguments and in
            // an intent extra. The intent is handed to the web layout before initData runs.
            val bundle = Bundle().apply {
                putString("url", url)
            }
            setArguments(bundle)
            val intent = Intent().apply {
                putExtra("url", url)
            }
            mWebLayout.setIntent(intent)
            mWebLayout.showStatusBarError(false)
            mWebLayout.initData()
            // The R8 group i(this, 19), written out: the top bar turns white once the page is
            // scrolled down and transparent again at the top.
            mWebLayout.setOnScrollChangedCallback(WebViewWrapper.OnScrollChangedCallback { _, top, _, _ ->
                if (whiteBackground != (top > 0)) {
                    whiteBackground = top > 0
                    updateBackground()
                }
            })
        }

        AppUtils.addTopMarginForStatusBar(viewBinding.llMenus)
        // "#00000000" has zero alpha, so the web view paints no background of its own behind the
        // page.
        mWebLayout.setWebBg(Color.parseColor("#00000000"))

        // One listener class serves both menu buttons and the empty-state button, told apart only
        // by the index 0, 1 or 2.
        viewBinding.cvDelete.setOnClickListener(MessageClickListener(this, 0))
        viewBinding.cvSetting.setOnClickListener(MessageClickListener(this, 1))
    }

    fun updateBackground() {
        // The status bar is made transparent on every call, whichever branch follows.
        StatusBarUtil.setStatusBarColor(this@MessageWebFragment, requireContext().getColor(android.R.color.transparent))
        // White means the bar is opaque and the divider line is shown. Otherwise the bar is
        // transparent and the line is gone.
        if (whiteBackground) {
            val bg = requireContext().getColor(android.R.color.white)
            viewBinding.layoutTop.setBackgroundColor(bg)
            viewBinding.tvLine.visibility = View.VISIBLE
        } else {
            val bg = requireContext().getColor(android.R.color.transparent)
            viewBinding.layoutTop.setBackgroundColor(bg)
            viewBinding.tvLine.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // While the fragment is hidden, pause, stop and resume are not passed to the web layout.
        if (!isHidden) {
            mWebLayout.onPause()
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isHidden) {
            mWebLayout.onStop()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on unfiltered, whatever the request code.
        mWebLayout.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The web layout is destroyed along with the view. The field keeps pointing at it until
        // the next onCreateView replaces it.
        mWebLayout.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            mWebLayout.onResume()
        }
        // Reapplies the colours for the current whiteBackground value on every resume.
        updateBackground()
        // Look the provider up with the default class loader first, then with the interface's own one
        val loginService: LoginService? = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // With no provider, the safe call yields null, which is not true, so the logged-out branch
        // runs.
        if ((loginService as LoginInterfaceImpl?)?.isLoggedIn() == true) {
            viewBinding.webContainer.visibility = View.VISIBLE
            viewBinding.nsvEmpty.visibility = View.GONE
            viewBinding.cvDelete.visibility = View.VISIBLE
            viewBinding.cvSetting.visibility = View.VISIBLE
        } else {
            // Logged out: the web page and menu buttons are hidden, and the empty view is shown
            // with its secondary hint hidden and a login button.
            viewBinding.cvDelete.visibility = View.GONE
            viewBinding.cvSetting.visibility = View.GONE

            viewBinding.webContainer.visibility = View.GONE
            viewBinding.nsvEmpty.visibility = View.VISIBLE
            viewBinding.tvEmptyHint.visibility = View.GONE

            val loginQuickly = ResourceUtils.getString(R.string.app_70001_message_login)
            viewBinding.btnEmpty.text = loginQuickly

            viewBinding.btnEmpty.setOnClickListener(MessageClickListener(this, 2))

            val hintSource: ActivityHintSource? = try {
                ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()
                    ?: ServiceLoader.load(ActivityHintSource::class.java, ActivityHintSource::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The hint provider is used through ActivityHintSource, which declares these calls; with no provider, the generic "no
            // notifications" empty state is shown.
            if (hintSource != null && (hintSource as ActivityHintSource).hasActivity()) {
                val imgEmpty = viewBinding.imgEmpty
                val iconSource: ActivityHintSource? = try {
                    ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()
                        ?: ServiceLoader.load(ActivityHintSource::class.java, ActivityHintSource::class.java.classLoader).firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Falls back to the not-logged-in drawable when the provider lookup fails or the
                // call returns null. The hint text below follows the same pattern with its own
                // string.
                val iconRes = (iconSource as ActivityHintSource?)?.getOrderIntegralBgIcon()
                    ?: com.ixvelia.welmevel.design.R.drawable.design_img_status_not_log_in
                ImageLoader.load(imgEmpty, iconRes, ImageOptions.EAGER)
                val hintTextSource: ActivityHintSource? = try {
                    ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()
                        ?: ServiceLoader.load(ActivityHintSource::class.java, ActivityHintSource::class.java.classLoader).firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val hint = (hintTextSource as ActivityHintSource?)?.getOrderRewardHint()
                    ?: ResourceUtils.getString(R.string.app_70001_message_login_info)
                viewBinding.tvEmptyInfo.text = hint
            } else {
                // Used when no provider is found or hasActivity is false.
                viewBinding.imgEmpty.setImageResource(com.ixvelia.welmevel.design.R.drawable.design_img_status_not_log_in)
                val info = ResourceUtils.getString(R.string.app_70001_message_no_notifications)
                viewBinding.tvEmptyInfo.text = info
            }
        }
    }
}
