package com.ixvelia.welmevel.home.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import com.ixvelia.welmevel.base.ui.BaseFragment
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.LegoPlaceSingleItemAdapter
import com.ixvelia.welmevel.home.adapter.LegoSingleItemAdapter
import com.ixvelia.welmevel.home.adapter.LegoSpaceSingleItemAdapter
import com.ixvelia.welmevel.home.entity.ModuleListEntity
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent
import com.ixvelia.welmevel.legocode.LifecycleView
import app.tracking.HomepageReporter

// kind 0 builds the pro feed, any other value the classic feed
class GlobalHomeFeedUpdateAction(
    val fragment: BaseFragment,
    val components: LinkedHashMap<String, ILegoComponent>,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * kind 0 needs a GlobalHomeFeedProFragment and any other kind a GlobalHomeFeedFragment, and p1
     * must be a List<ModuleListEntity>; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                val moduleList = p1 as List<ModuleListEntity>
                val currentFragment = fragment as GlobalHomeFeedProFragment
                currentFragment.hideLegoHeader()
                // All state from the previous module list is dropped first, so a rebuild never
                // adds to old adapters, listeners, log text or sticky views.
                currentFragment.adapters.clear()
                currentFragment.waterfallListeners.clear()
                currentFragment.logBuilder.setLength(0)
                currentFragment.binding!!.stickContainer.removeAllViews()
                currentFragment.legoAdapter = null
                val stickComponentEntities = moduleList
                var hasWaterfall = false
                val backgroundResId =
                    if (HomeModulesRepository.isListLoading) R.color.home_global_new_bg else 0
                var afterLoSearchComponent = false
                for (moduleEntity in stickComponentEntities) {
                    // A module without a key is skipped and not logged. A key with no registered
                    // component is logged but adds no view or adapter.
                    val moduleKey = moduleEntity.moduleKey ?: continue
                    currentFragment.logBuilder.append(moduleKey).append(',')
                    val component = components[moduleKey] ?: continue
                    when {
                        component.isStickComponent -> {
                            afterLoSearchComponent = afterLoSearchComponent || moduleKey == "HomeBlockHeaderNew"
                            val componentView = component.onCreateComponent(
                                context = currentFragment.requireContext(),
                                topSpace = moduleEntity.topMargin ?: 0,
                                bg = backgroundResId
                            )
                            // The controller is kept in waterfallListeners, and it is bound only
                            // when the view is a LifecycleView.
                            component.onCreateController(currentFragment.viewLifecycleOwner).let {
                                currentFragment.waterfallListeners.add(it)
                                (componentView as? LifecycleView<*>)?.bind(it)
                            }
                            currentFragment.binding!!.stickContainer.addView(componentView)
                        }
                        // Both waterfall keys share the controller from obtainController. Each one
                        // adds a spacer of topMargin plus 12, so a margin of 8 gives 20.
                        moduleKey == "HomeBlockWaterfall" || moduleKey == "HomeBlockWaterfallNew" -> {
                            hasWaterfall = true
                            val controller = currentFragment.obtainController()
                            currentFragment.adapters.run {
                                add(
                                    LegoSpaceSingleItemAdapter(
                                        currentFragment.requireContext(),
                                        (moduleEntity.topMargin ?: 0) + 12,
                                    )
                                )
                                add(controller.adapter)
                            }
                        }
                        else -> {
                            val controller = component.onCreateController(currentFragment.viewLifecycleOwner)
                            LegoSingleItemAdapter(
                                blockType = moduleKey,
                                component = component,
                                componentId = moduleEntity.topMargin ?: 0,
                                componentHeight = backgroundResId,
                                container = currentFragment.binding!!.searchViewContainer,
                                controller = controller,
                                lifecycleOwner = currentFragment.viewLifecycleOwner,
                            )
                                .also {
                                    // If several search blocks appear, the last one becomes
                                    // legoAdapter.
                                    if (it.isSearchBlock) currentFragment.legoAdapter = it
                                    currentFragment.adapters.add(it)
                                }
                        }
                    }
                }
                currentFragment.binding!!.run {
                    stickContainer.visibility =
                        if (stickContainer.childCount == 0) View.GONE else View.VISIBLE
                }
                // With no adapters the RecyclerView gets no adapter at all, rather than an empty
                // ConcatAdapter.
                if (currentFragment.adapters.isEmpty()) {
                    currentFragment.concatAdapter = null
                    currentFragment.homeRecyclerView.adapter = null
                } else {
                    // The placeholder goes in at index 0, so the first module sits at position 1.
                    // Isolated view types keep the type ids of different adapters from clashing.
                    currentFragment.adapters.add(0, LegoPlaceSingleItemAdapter())
                    currentFragment.concatAdapter = ConcatAdapter(
                        ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build(),
                        currentFragment.adapters,
                    )
                    currentFragment.homeRecyclerView.adapter = currentFragment.concatAdapter
                }
                currentFragment.binding!!.refreshLayout.run {
                    setEnableRefresh(true)
                    setEnableLoadMore(hasWaterfall)
                }
                currentFragment.refreshHeader?.run {
                    setContentColor(HomeModulesRepository.isListLoading)
                    setProgressColor(HomeModulesRepository.isListLoading)
                }
                currentFragment.binding!!.bgHolder.visibility =
                    if (HomeModulesRepository.isListLoading && moduleList.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // Sends the key list with a trailing comma, for example "A,B,", and it includes
                // keys that had no component.
                HomepageReporter.reportHomePageShow(currentFragment.logBuilder.toString())
                currentFragment.homeRecyclerView.post(
                    GlobalHomeFeedProRunnable(
                        fragment = currentFragment,
                        kind = 3,
                    )
                )
                // Only a feed with a waterfall module starts a controller refresh. Otherwise the
                // controller is dropped and the refresh state is updated at once.
                if (hasWaterfall) {
                    val controller = currentFragment.obtainController()
                    currentFragment.binding!!.refreshLayout.setNoMoreData(false)
                    // A false return means no refresh started, so the state is updated here.
                    if (!controller.refresh(BuildAdaptersStartedCallback(currentFragment))) {
                        currentFragment.updateRefreshState()
                    }
                } else {
                    currentFragment.controller = null
                    currentFragment.updateRefreshState()
                }
                // The forced update runs before the listener is cleared, so it still sees the old
                // listener.
                currentFragment.updateScrollChange(suppressed = true)
                currentFragment.scrollChangeListener = null
                currentFragment.binding!!.stickContainer.post(
                    GlobalHomeFeedProRunnable(
                        fragment = currentFragment,
                        kind = 4,
                    )
                )
                return
            }
            else -> {
                // The classic feed adds component views straight into the two containers and uses
                // no adapters.
                val moduleList = p1 as List<ModuleListEntity>
                val currentFragment = fragment as GlobalHomeFeedFragment
                // The search block view is detached by itself, since the containers cleared below
                // may not hold it.
                currentFragment.searchBlockView?.apply {
                    (parent as? ViewGroup)?.removeView(this)
                }
                currentFragment.hasLoaded = false
                currentFragment.currentTab = -1
                currentFragment.backgroundDrawable = null
                currentFragment.marginParams = null
                currentFragment.scrollOffset = 0f
                currentFragment.componentEvent = null
                currentFragment.backToTop()
                currentFragment.binding!!.apply {
                    stickContainer.removeAllViews()
                    scrollContainer.removeAllViews()
                    homeBlockSearchViewContainer.removeAllViews()
                    ivBgHolder.visibility =
                        if (HomeModulesRepository.isListLoading && moduleList.isNotEmpty()) View.VISIBLE else View.GONE
                    currentFragment.builder.setLength(0)
                    var hasWaterfallModule = false
                    // Modules whose key has no component are skipped and, unlike in the pro feed,
                    // they are not logged.
                    moduleList.forEach { moduleEntity ->
                        val legoComponent = components[moduleEntity.moduleKey] ?: return@forEach
                        val backgroundResId =
                            if (HomeModulesRepository.isListLoading) R.color.home_global_new_bg else 0
                        val componentView = legoComponent.onCreateComponent(
                            context = currentFragment.requireContext(),
                            topSpace = moduleEntity.topMargin ?: 0,
                            bg = backgroundResId,
                        )
                        if (legoComponent.isStickComponent) {
                            stickContainer.addView(componentView)
                        } else {
                            scrollContainer.addView(componentView)
                        }
                        currentFragment.builder.append(moduleEntity.moduleKey + ",")
                        if ("HomeBlockWaterfall" == moduleEntity.moduleKey ||
                            "HomeBlockWaterfallNew" == moduleEntity.moduleKey
                        ) {
                            hasWaterfallModule = true
                        }
                    }
                    // The two follow-up runnables are posted only while isListLoading is true.
                    if (HomeModulesRepository.isListLoading) {
                        stickContainer.post(
                            GlobalHomeFeedRunnable(
                                fragment = currentFragment,
                                kind = 3,
                            )
                        )
                        scrollContainer.post(
                            GlobalHomeFeedRunnable(
                                fragment = currentFragment,
                                kind = 4,
                            )
                        )
                    }
                    homeRefreshLayout.run {
                        setEnableRefresh(true)
                        setEnableLoadMore(hasWaterfallModule)
                    }
                    currentFragment.refreshHeader?.run {
                        setContentColor(HomeModulesRepository.isListLoading)
                        setProgressColor(HomeModulesRepository.isListLoading)
                    }
                    HomepageReporter.reportHomePageShow(currentFragment.builder.toString())
                }
                return
            }
        }
    }
}
