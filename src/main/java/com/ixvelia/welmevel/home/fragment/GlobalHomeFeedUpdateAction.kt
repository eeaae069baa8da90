/*
 * Rebuilds the pro home page from a module list when invoked with kind 0; other kinds do nothing.
 * It first clears what the last build left on the fragment: adapters, listeners, the log buffer,
 * sticky views and the search adapter. It then walks the modules in order. Sticky components
 * become views in stickContainer, waterfall keys add a spacer plus the feed controller's adapter,
 * and any other key found in components becomes a LegoSingleItemAdapter. The adapters are joined
 * into a ConcatAdapter behind a placeholder. Refresh and load-more are set to match, the page show
 * is reported with the module keys, and the waterfall feed is refreshed or its controller dropped.
 */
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

// kind 0 builds the pro feed. The classic feed (kind 1, GlobalHomeFeedFragment) is written out at
// its call site, GlobalHomeFeedFragment.applyModuleList.
class GlobalHomeFeedUpdateAction(
    val fragment: BaseFragment,
    val components: LinkedHashMap<String, ILegoComponent>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                // The cast only checks that p1 is a List; a wrong element type fails later, when a
                // module is read. The fragment must be a GlobalHomeFeedProFragment, or the next
                // cast throws.
                val moduleList = p1 as List<ModuleListEntity>
                val currentFragment = fragment as GlobalHomeFeedProFragment
                currentFragment.hideLegoHeader()
                // The fragment's collections are reused between builds, so without this reset a
                // second list would be appended to the first.
                currentFragment.adapters.clear()
                currentFragment.waterfallListeners.clear()
                // logBuilder collects each non-null key followed by a comma, so keys "A" and "B"
                // give "A,B,". This includes keys that have no component.
                currentFragment.logBuilder.setLength(0)
                currentFragment.binding!!.stickContainer.removeAllViews()
                currentFragment.legoAdapter = null
                val stickComponentEntities = moduleList
                var hasWaterfall = false
                val backgroundResId =
                    if (HomeModulesRepository.isListLoading) R.color.home_global_new_bg else 0
                var afterLoSearchComponent = false
                for (moduleEntity in stickComponentEntities) {
                    // Modules with a null key are skipped entirely. Keys missing from components
                    // are logged but get no view or adapter.
                    val moduleKey = moduleEntity.moduleKey ?: continue
                    currentFragment.logBuilder.append(moduleKey).append(',')
                    val component = components[moduleKey] ?: continue
                    when {
                        // The sticky check comes first, so a sticky component wins even when its
                        // key names a waterfall block.
                        component.isStickComponent -> {
                            afterLoSearchComponent = afterLoSearchComponent || moduleKey == "HomeBlockHeaderNew"
                            val componentView = component.onCreateComponent(
                                context = currentFragment.requireContext(),
                                topSpace = moduleEntity.topMargin ?: 0,
                                bg = backgroundResId
                            )
                            // Each sticky controller is kept in waterfallListeners. It is bound to
                            // the view only when the view is a LifecycleView.
                            component.onCreateController(currentFragment.viewLifecycleOwner).let {
                                currentFragment.waterfallListeners.add(it)
                                (componentView as? LifecycleView<*>)?.bind(it)
                            }
                            currentFragment.binding!!.stickContainer.addView(componentView)
                        }
                        moduleKey == "HomeBlockWaterfall" || moduleKey == "HomeBlockWaterfallNew" -> {
                            hasWaterfall = true
                            // Each waterfall module adds a spacer of topMargin + 12, so a
                            // topMargin of 8 gives 20 and a null one gives 12. The spacer is
                            // followed by the controller's adapter.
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
                                    // If several adapters are search blocks, the last one built is
                                    // kept as legoAdapter.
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
                if (currentFragment.adapters.isEmpty()) {
                    currentFragment.concatAdapter = null
                    currentFragment.homeRecyclerView.adapter = null
                } else {
                    // The placeholder goes in only when there is content, so it is always the
                    // first adapter. Isolated view types stop the sub-adapters' view type ids from
                    // clashing.
                    currentFragment.adapters.add(0, LegoPlaceSingleItemAdapter())
                    currentFragment.concatAdapter = ConcatAdapter(
                        ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build(),
                        currentFragment.adapters,
                    )
                    currentFragment.homeRecyclerView.adapter = currentFragment.concatAdapter
                }
                currentFragment.binding!!.refreshLayout.run {
                    setEnableRefresh(true)
                    // Load-more is enabled only when a waterfall module was found.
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
                HomepageReporter.reportHomePageShow(currentFragment.logBuilder.toString())
                currentFragment.homeRecyclerView.post(
                    GlobalHomeFeedProRunnable(
                        fragment = currentFragment,
                        kind = 3,
                    )
                )
                // Before refreshing the waterfall, the no-more-data mark from an earlier list is
                // cleared. If refresh returns false, updateRefreshState brings the layout back in
                // line.
                if (hasWaterfall) {
                    val controller = currentFragment.obtainController()
                    currentFragment.binding!!.refreshLayout.setNoMoreData(false)
                    if (!controller.refresh(BuildAdaptersStartedCallback(currentFragment))) {
                        currentFragment.updateRefreshState()
                    }
                } else {
                    // Without a waterfall the controller is dropped, so a later onLoadMore in
                    // GlobalHomeFeedProRefreshListener only closes its footer.
                    currentFragment.controller = null
                    currentFragment.updateRefreshState()
                }
                // Scroll-change handling is updated with suppressed set and its listener removed.
                // A kind 4 runnable then runs after the sticky container's next layout pass.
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
        }
    }
}
