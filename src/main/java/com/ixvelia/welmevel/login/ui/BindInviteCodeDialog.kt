/*
 * Shows a bottom sheet where the user can edit a prefilled invite code and submit it for a server
 * check. Tapping the bind button sets the loading flag and calls bindCode. bindCode posts the code
 * through a DeferredRequest, keeps it in bindRequest, and then works on the main looper. If the
 * check passes, it gives the code to the listener's host activity and dismisses the dialog. If it
 * fails, it marks the field with an error and leaves the dialog open for a retry. Both the success
 * and failure paths clear loading, so further taps are ignored only while a request is in flight.
 */
package com.ixvelia.welmevel.login.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.login.databinding.LoginDialogBindCodeBinding
import com.ixvelia.welmevel.login.entity.BindResult
import com.ixvelia.welmevel.widget.dialog.BaseBottomSheetDialog
import com.ixvelia.network.Post
import com.ixvelia.network.internal.DeferredRequest
import java.util.ServiceLoader
import kotlinx.coroutines.launch
import callback.GuestsCallback
import resource.ResourceUtils
import service.ConfigService
import service.ServiceRegistry

class BindInviteCodeDialog(
    activity: AppCompatActivity,
    inviteCode: String,
    private val listener: GuestsCallback?
) : BaseBottomSheetDialog(activity, R.style.LastLoginDialog) {

    /**
     * Set to true when a submission starts and back to false after a response or an exception, so
     * taps in between do not send a second request.
     */
    @JvmField
    var loading = false
    /**
     * Inflated on first access, which happens in init through setContentView.
     */
    val binding: LoginDialogBindCodeBinding by lazy { LoginDialogBindCodeBinding.inflate(layoutInflater) }
    /**
     * Holds the most recent request; each bindCode call replaces it before awaiting.
     */
    @JvmField
    var bindRequest: DeferredRequest<BindResult>? = null

    init {
        // Resize mode shrinks the dialog's window to fit above the soft keyboard.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val decorView = window?.decorView
        if (decorView != null) {
            // Registers a KeyboardVisibilityListener, built from the decor view and this dialog,
            // for every global layout pass.
            decorView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(decorView, this))
        }

        binding.apply {
            tvBindCodeTitle.text = ResourceUtils.getString(R.string.app_70001_login_popup_bind_invitation_code)
            etVerfityCode.hint = ResourceUtils.getString(R.string.app_70001_login_popup_invitation_code_input_placeholder)
            tvBindCode.text = ResourceUtils.getString(R.string.app_70001_login_popup_invitation_code_confirm)
            etVerfityCode.setText(inviteCode)
            llBtnBind.setOnClickListener {
                // The code is trimmed, so input made only of spaces counts as empty and the tap
                // does nothing.
                val code = binding.etVerfityCode.text.toString().trim()
                if (!loading && code.isNotEmpty()) {
                    loading = true
                    bindCode(activity, code)
                }
            }
            ivClearCode.setOnClickListener {
                binding.etVerfityCode.setText("")
                // Level 0 resets the background that a failed check sets to level 2, and the error
                // text is hidden with it.
                binding.etVerfityCode.background.setLevel(0)
                binding.tvCodeSecurity.visibility = View.GONE
            }
            val etCode = etVerfityCode
            etCode.onFocusChangeListener =
                InviteCodeFocusListener(activity, etCode, this@BindInviteCodeDialog)
            etCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear icon appears as soon as one character is typed and disappears when
                    // the field is emptied.
                    val value = s.toString().isNotEmpty()
                    binding.ivClearCode.visibility = if (value) View.VISIBLE else View.GONE
                }
            })
            // Routes every dismissal through the overridden dismiss below, which returns at once
            // when the dialog is no longer showing.
            setOnDismissListener {
                dismiss()
            }
            setOnShowListener {
                binding.etVerfityCode.requestFocus()
            }
        }
    }

    /**
     * Runs in the activity's lifecycleScope, so the work stops if that scope is cancelled.
     * Exceptions from building or awaiting the request are caught by runCatching, and onFailure
     * restores the button. A check passes only when the status is 200 and body.success is true.
     * For example, status 200 with success false shows body.desc, or the default invalid-code text
     * when desc is null.
     */
    fun bindCode(activity: AppCompatActivity, code: String) {
        activity.lifecycleScope.launch {
            runCatching {
                val request = DeferredRequest(Post<BindResult>("sea_shell/sea_whale_api/activity/inviteCode/check") {
                    json(mapOf("inviteCode" to code))
                })
                // Stored before awaiting, so the request is reachable while it is still in flight.
                bindRequest = request
                val result = request.await()
                // All view changes after the response are posted to the main looper.
                Handler(Looper.getMainLooper()).post {
                    if (result.status == 200 && result.body?.success == true) {
                        binding.tvCodeSecurity.visibility = View.GONE
                        listener?.apply {
                            if (code.isNotEmpty()) {
                                (host as LoginGuideActivity).apply {
                                    inviteCode = code
                                    // Cached ServiceLoader lookup; EMPTY marks a service that is not available
                                    val configService: ConfigService? = try {
                                        val cached = ServiceRegistry.services[ConfigService::class.java]
                                        if (cached != null) {
                                            if (cached !== ServiceRegistry.EMPTY) cached as? ConfigService else null
                                        } else {
                                            val loader = ServiceLoader.load(ConfigService::class.java)
                                            val loaded = loader.firstOrNull()
                                            ServiceRegistry.services[ConfigService::class.java] = loaded ?: ServiceRegistry.EMPTY
                                            loaded
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                    // Records that this invite code was entered by hand in the
                                    // dialog.
                                    configService?.put("inviteCodeType", "manualCopy")
                                    setupInviteCodeView()
                                }
                            }
                        }
                        // The dialog is dismissed only on success; after a failed check it stays
                        // open so the user can correct the code.
                        dismiss()
                    } else {
                        // Level 2 is the error state of the field background, and a cleared field
                        // resets it to 0.
                        binding.etVerfityCode.background.setLevel(2)
                        binding.tvCodeSecurity.visibility = View.VISIBLE
                        if (result.body?.desc != null) {
                            binding.tvCodeSecurity.text = result.body?.desc
                        } else {
                            binding.tvCodeSecurity.text = ResourceUtils.getString(R.string.app_70001_login_popup_invalid_invitation_code)
                        }
                    }
                    // Both outcomes hide the spinner, show the button label again and allow a new
                    // submission.
                    loading = false
                    binding.ivBindBtnLoading.stop()
                    binding.ivBindBtnLoading.visibility = View.GONE
                    binding.tvBindCode.visibility = View.VISIBLE
                }
            }.onFailure {
                loading = false
                binding.ivBindBtnLoading.stop()
                binding.ivBindBtnLoading.visibility = View.GONE
                binding.tvBindCode.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    /**
     * Does nothing unless the dialog is showing. When the context is an Activity, the dialog is
     * dismissed only while that activity is neither finishing nor destroyed; otherwise it is
     * dismissed directly. Any exception from super.dismiss is discarded by runCatching.
     */
    override fun dismiss() {
        if (isShowing) {
            runCatching { if (context is Activity) (context as Activity).takeIf { !it.isFinishing && !it.isDestroyed }?.apply { super.dismiss() } else { super.dismiss() } }
        }
    }

}
