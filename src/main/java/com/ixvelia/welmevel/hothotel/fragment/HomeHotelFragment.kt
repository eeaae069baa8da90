package com.ixvelia.welmevel.hothotel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.hothotel.R
import com.ixvelia.welmevel.hothotel.databinding.FragmentHomeBaseHotelBinding
import com.ixvelia.welmevel.hothotel.entity.RefreshHotelEvent
import com.ixvelia.welmevel.hothotel.viewmodel.HomeHotelViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hotel list page that shows either pager tabs or a search list, depending on the "showType"
 * argument.
 */
class HomeHotelFragment : Fragment(R.layout.fragment_home_base_hotel) {
    var binding: FragmentHomeBaseHotelBinding? = null

    @JvmField
    var tag: String = ""

    internal var showType: String = ""
    private var autoRequest: Boolean = true
    internal var stateEventTag: String? = "event_order_hotel_state"
    private var pageType: String = "homeOrder"
    /**
     * Chooses between the fragment's own view model and the activity-scoped one shared with other
     * fragments.
     */
    internal var useParentScopeViewModel: Boolean = false
    private val viewModel: HomeHotelViewModel by viewModels()
    private val parentViewModel: HomeHotelViewModel by viewModels({ requireActivity() })

    internal val cachedItems = mutableListOf<HomeHotelCity>()

    // Value of the app-wide setting seen last; a change triggers a reload on resume
    private var lastSettingValue: String? = ""

    private fun currentViewModel(): HomeHotelViewModel {
        return if (useParentScopeViewModel) parentViewModel else viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBaseHotelBinding.inflate(inflater, container, false)
        // Registered per view, paired with the unregister in onDestroyView, so events arrive only
        // while a binding exists.
        EventBus.getDefault().register(this)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHotel(event: RefreshHotelEvent) {
        currentViewModel().loadCityHotels(pageType)
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated stores the setting first, so the first resume after creation skips this
        // reload.
        if (lastSettingValue != AppContextHolder.currentSetting()) {
            lastSettingValue = AppContextHolder.currentSetting()
            currentViewModel().loadCityHotels(pageType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lastSettingValue = AppContextHolder.currentSetting()

        tag = arguments?.getString("tag") ?: ""
        showType = arguments?.getString("showType") ?: ""
        // With a Bundle present but the key missing, getBoolean returns false; the fallback
        // applies only when arguments is null.
        useParentScopeViewModel = arguments?.getBoolean("useParentScopeViewModel") ?: false
        autoRequest = arguments?.getBoolean("autoRequest") ?: true
        // A missing argument leaves this null, replacing the field's initial value.
        stateEventTag = arguments?.getString("stateEventTag") ?: null
        pageType = if (tag == "home") "homePage" else "homeOrder"

        currentViewModel().hotels.observe(viewLifecycleOwner) {
            // Items are cached and passed on only once the pager holds a HomeHotelPagerAdapter.
            binding?.viewPager?.adapter?.let { adapter ->
                if (adapter is HomeHotelPagerAdapter) {
                    cachedItems.clear()
                    cachedItems.addAll(it)
                    // Both adapters hold the same cachedItems instance, so clear-then-add updates
                    // them together.
                    adapter.list = cachedItems
                    binding?.rvSearchList?.adapter = HomeHotelSearchAdapter().apply {
                        list = cachedItems
                        this.stateEventTag = if (autoRequest) this@HomeHotelFragment.stateEventTag else null
                    }
                }
            }
            binding?.apply {
                // An empty result shows only ctTabResult, whatever showType is.
                if (it.isNullOrEmpty()) {
                    tvHotelHomeHistoryTitle.visibility = View.GONE
                    rvSearchList.visibility = View.GONE
                    ctTabResult.visibility = View.VISIBLE
                    vpHotelTabs.visibility = View.GONE
                    return@observe
                }
                if (showType == "search") {
                    tvHotelHomeHistoryTitle.visibility = View.GONE
                    rvSearchList.visibility = View.VISIBLE
                    ctTabResult.visibility = View.GONE
                    vpHotelTabs.visibility = View.GONE
                    return@observe
                }
                ctTabResult.visibility = View.GONE
                vpHotelTabs.visibility = View.VISIBLE
                tvHotelHomeHistoryTitle.visibility = View.VISIBLE
                rvSearchList.visibility = View.GONE
            }
        }
        currentViewModel().failure.observe(viewLifecycleOwner) { message ->
            binding?.apply {
                tvActivityFailureMessage.text = message
            }
        }

        if (autoRequest) {
            if (useParentScopeViewModel) {
                val model = currentViewModel()
                // A shared view model may already hold data for this page type
                if (!model.isLoading) {
                    if (model.lastPageType == pageType) {
                        val value = model.hotels.value
                        if (value != null && value.isNotEmpty()) {
                            return
                        }
                    }
                    model.loadCityHotels(pageType)
                }
            } else {
                currentViewModel().loadCityHotels(pageType)
            }
        }
    }
}
