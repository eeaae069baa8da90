/*
 * Draws a four-tab bottom navigation bar whose icons are PAG animations. The constructor inflates
 * the layout, wires each tab button to a click listener and plays the starting state with the home
 * tab selected. Taps reach the companion handlers, which filter out fast repeats and reselections
 * before calling toggleTab. toggleTab notifies the listener, moves the indicator through
 * BottomTabAnimView, then runs switchPagAnim, which drops the old icon with its normal animation
 * and lifts the new one with its checked animation. On the home tab, switchHomeTabStyle swaps the
 * home icon for an up arrow and records the swap in firstTabStatus, which the home tap handler
 * reads to decide on backToTop.
 */
package com.ixvelia.welmevel.home.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.utils.AndroidUtils

import resource.ResourceUtils

import app.ui.EmptyInvocationHandler

import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger

import org.libpag.PAGFile
import org.libpag.PAGView

/**
 *  底部Tab
 *
 */

class BottomTabView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * The tab constants double as indexes into normalList, checkList, pagImgList and pagFileList,
     * and as the slot number used by getCenterX.
     */
    companion object {
        const val TAB_HOME = 0
        const val TAB_ORDER = 1
        const val TAB_MESSAGES = 2
        const val TAB_MINE = 3

        /**
         * Held in the companion, so one listener serves every BottomTabView instance; setting it
         * again replaces the previous one, and null silences both tab-change and back-to-top
         * callbacks.
         */
        private var onTabChangeListener: OnTabChangeListener? = null

        fun setOnTabChangeListener(listener: OnTabChangeListener?) {
            Companion.onTabChangeListener = listener
        }

        /**
         * Like the other three handlers, this drops taps that AndroidUtils.isFastClick(200L) flags
         * and ignores taps on the tab already shown, so toggleTab runs only for an actual change.
         */
        @JvmStatic
        fun onHomeTabClick(tabView: BottomTabView, v: View) {
            if (AndroidUtils.isFastClick(200L))
                return
            // 已在首页Tab时，回到顶部状态下回调backToTop
            if (tabView.currentTab == TAB_HOME) {
                // Reselecting home while firstTabStatus is 1 (up arrow shown) asks the listener to
                // scroll back; with status 0 the tap does nothing, and in neither case does the
                // tab switch.
                if (tabView.firstTabStatus == 1) {
                    onTabChangeListener?.backToTop()
                }
                return
            }
            tabView.toggleTab(TAB_HOME)
        }

        @JvmStatic
        fun onMessagesTabClick(tabView: BottomTabView, v: View) {
            if (AndroidUtils.isFastClick(200L))
                return
            if (tabView.currentTab == TAB_MESSAGES)
                return
            tabView.toggleTab(TAB_MESSAGES)
        }

        @JvmStatic
        fun onOrderTabClick(tabView: BottomTabView, v: View) {
            if (AndroidUtils.isFastClick(200L))
                return
            if (tabView.currentTab == TAB_ORDER)
                return
            tabView.toggleTab(TAB_ORDER)
        }

        @JvmStatic
        fun onMineTabClick(tabView: BottomTabView, v: View) {
            if (AndroidUtils.isFastClick(200L))
                return
            if (tabView.currentTab == TAB_MINE)
                return
            tabView.toggleTab(TAB_MINE)
        }
    }

    /**
     * Converts 12 dp to whole pixels, rounded, and negates it so translationY moves upward; at
     * density 3.0 this is 12*3.0+0.5 = 36.5, truncated to 36, giving -36f.
     */
    private val tvMoveY = -(12 * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
    /**
     * Uses the same formula as tvMoveY, so the message badge rises and falls by exactly the icon's
     * distance and stays aligned with it.
     */
    private val bdgMoveY = -(12 * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()

    private var screenWidth: Int
    /**
     * Index of the selected tab; it starts at TAB_HOME to match the initial animation, and only
     * the switching branch of switchPagAnim changes it.
     */
    private var currentTab: Int = 0

    /**
     * Ordered home, order, message, account, matching the TAB_ constants and pagImgList, so
     * normalList[tab] and checkList[tab] always name that tab's own asset.
     */
    private val normalList = listOf(
        "home_bottom_index_normal.pag",
        "home_bottom_order_normal.pag",
        "home_bottom_message_normal.pag",
        "home_bottom_account_normal.pag"
    )
    private val checkList = listOf(
        "home_bottom_index_checked.pag",
        "home_bottom_order_checked.pag",
        "home_bottom_message_checked.pag",
        "home_bottom_account_checked.pag"
    )

    private val bottomNavLayout: ConstraintLayout
    private val btnHomeView: View
    private val ivHome: PAGView
    private val ivUp: PAGView
    private val tvHome: AppCompatTextView
    private val btnMessageView: View
    private val ivMessages: PAGView
    private val tvMessageBadge: AppCompatTextView
    private val btnOrderView: View
    private val ivOrder: PAGView
    private val tvOrder: AppCompatTextView
    private val btnMineView: View
    private val ivMine: PAGView
    /**
     * These lateinit fields are first assigned inside switchPagAnim's init branch, which the
     * constructor calls, so later methods that index the lists rely on construction having
     * finished.
     */
    private lateinit var pagFileList: MutableList<PAGFile>
    private lateinit var pagImgList: List<PAGView>
    private lateinit var upPag: PAGFile
    private lateinit var homePag: PAGFile
    private lateinit var orderPag: PAGFile
    private lateinit var messagePag: PAGFile
    private lateinit var minePag: PAGFile
    private val tabAnimView: BottomTabAnimView

    /**
     * 标记第一个Tab展示状态：
     * 0为首页，1为回到首页
     */
    private val _firstTabStatus = AtomicInteger(0)
    /**
     * Read by the home tap handler, switchPagAnim and the slide-out listener; writes go through
     * setFirstTabStatus, which takes only 0 or 1 from this class.
     */
    val firstTabStatus: Int
        get() = _firstTabStatus.get()

    // AB实验为A时，订单Tab显示为行程
    private val useNewItineraryTab: Boolean by lazy {
        // Being lazy, the experiment value is read once, on the first access through orderTabText
        // in init; later changes to it do not relabel the tab.
        HomeModulesRepository.isListLoading
        "A".equals(HomeModulesRepository.getOrderItineraryAbTest(), ignoreCase = true)
    }

    private val orderTabText: String
        get() = if (useNewItineraryTab)
            ResourceUtils.getString(R.string.app_70001_home_itinerary) else
            ResourceUtils.getString(R.string.app_70001_home_order)

    /**
     * The order matters: views are looked up only after inflation, screenWidth is set before
     * getCenterX uses it, and switchPagAnim runs last because it touches every icon view.
     */
    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.home_bottom_nav_layout, this, true)

        bottomNavLayout = inflate.findViewById(R.id.bottom_nav_layout)

        screenWidth = resources.displayMetrics.widthPixels

        //HOME
        btnHomeView = inflate.findViewById(R.id.btn_home_view)
        // The four tab taps go through BottomTabClickListener (0 home, 1 messages, 2 order, 3 mine),
        // which calls the handlers in the companion object.
        btnHomeView.setOnClickListener(BottomTabClickListener(this, 0))
        ivHome = inflate.findViewById(R.id.iv_home)
        ivUp = inflate.findViewById(R.id.iv_up)
        tvHome = inflate.findViewById(R.id.tv_home)
        tvHome.text = ResourceUtils.getString(R.string.app_70001_home_index)

        //MESSAGES
        btnMessageView = inflate.findViewById(R.id.btn_message_view)
        btnMessageView.setOnClickListener(BottomTabClickListener(this, 1))
        ivMessages = inflate.findViewById(R.id.iv_messages)
        tvMessageBadge = inflate.findViewById(R.id.tv_messages_badge)
        // The badge starts hidden; only refreshMsgBadge makes it visible, and while it is GONE the
        // badge animations in switchPagAnim are skipped.
        tvMessageBadge.visibility = View.GONE

        // ORDER
        btnOrderView = inflate.findViewById(R.id.btn_order_view)
        btnOrderView.setOnClickListener(BottomTabClickListener(this, 2))
        ivOrder = inflate.findViewById(R.id.iv_order)
        tvOrder = inflate.findViewById(R.id.tv_order)
        tvOrder.text = orderTabText

        //Mine
        btnMineView = inflate.findViewById(R.id.btn_mine_view)
        btnMineView.setOnClickListener(BottomTabClickListener(this, 3))
        ivMine = inflate.findViewById(R.id.iv_mine)

        tabAnimView = inflate.findViewById(R.id.tab_anim_view)
        // Places the indicator under the home slot before any tap, matching currentTab = 0.
        tabAnimView.initCenterX(getCenterX(currentTab))
        // The init flag makes switchPagAnim load every tab's first composition and build
        // pagImgList and pagFileList instead of animating a transition.
        switchPagAnim(currentTab, true)
    }

    /**
     * Splits the usable width, minus a side margin on each end, into four equal slots and returns
     * the horizontal centre of slot index.
     */
    private fun getCenterX(index: Int): Float {
        val mLeftMargin = resources.getDimension(R.dimen.home_bottom_tab_side_margin)

        // When widthPixels is 0 it falls back to the layout's current width, which stays 0 until
        // the view has been laid out.
        val tabWidth = if (screenWidth == 0)
            (bottomNavLayout.width - 2 * mLeftMargin) / 4
        else
            (screenWidth - 2 * mLeftMargin) / 4
        // Example: screen 1080 px with a 24 px margin gives tabWidth (1080 - 48) / 4 = 258, so
        // index 2 is 2*258 + 129 + 24 = 669.
        return index * tabWidth + tabWidth / 2 + mLeftMargin
    }

    private fun ivUpSlideInUp() {
        //imgView slide in animation
        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.home_tab_slide_in_up)
        if (slideInAnimation.hasStarted())
            slideInAnimation.cancel()
        ivUp.startAnimation(slideInAnimation)
    }

    /**
     * Animates iv from distance back to 0 over 300 ms; cancelling a running previous animator
     * first keeps two animators from driving translationY at the same time.
     */
    private fun moveViewDown(iv: View, distance: Float) {
        if (this::moveDown.isInitialized) {
            if (moveDown.isRunning)
                moveDown.cancel()
            moveDown = ObjectAnimator.ofFloat(
                iv, "translationY", distance, 0f
            )
        } else {
            moveDown = ObjectAnimator.ofFloat(
                iv, "translationY", distance, 0f
            )
        }
        moveDown.duration = 300
        moveDown.start()
    }

    private lateinit var moveUp: ObjectAnimator
    private lateinit var moveDown: ObjectAnimator

    /**
     * Animates iv from 0 to distance over time ms and calls callback on end; a cancelled earlier
     * animator still fires its own onAnimationEnd, so its earlier callback may run too.
     */
    private fun moveViewUp(
        iv: View,
        distance: Float,
        time: Long = 300,
        callback: (() -> Unit)? = null
    ) {

        if (this::moveUp.isInitialized) {
            if (moveUp.isRunning)
                moveUp.cancel()
            moveUp = ObjectAnimator.ofFloat(
                iv, "translationY", 0f, distance
            )
        } else {
            moveUp = ObjectAnimator.ofFloat(
                iv, "translationY", 0f, distance
            )
        }
        moveUp.duration = time
        moveUp.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback?.invoke()
            }
        })
        moveUp.start()
    }

    private fun setFirstTabStatus(status: Int) {
        _firstTabStatus.set(status)
    }

    /**
     *
     * @param toIndex Int
     * @param initData Boolean 是否为初始化
     */
    private fun switchPagAnim(toIndex: Int, initData: Boolean = false) {
        // Initial layout: home is lifted by tvMoveY with its checked animation, the other three
        // tabs play their normal animations at rest, and the up arrow is loaded and lifted but
        // kept invisible.
        if (initData) {
            // 选中Tab图标上移（共享的动画实例）
            val tabUpAnimator = c_2.c
            if (tabUpAnimator != null) {
                if (tabUpAnimator.isRunning)
                    c_2.c?.cancel()
                c_2.c = ObjectAnimator.ofFloat(ivHome, "translationY", 0f, tvMoveY)
            } else {
                c_2.c = ObjectAnimator.ofFloat(ivHome, "translationY", 0f, tvMoveY)
            }
            c_2.c?.duration = 300
            c_2.c?.start()

            // Lifting ivUp together with the home icon leaves the arrow at the selected height,
            // ready for switchHomeTabStyle to reveal it.
            moveViewUp(ivUp, tvMoveY)

            homePag = PAGFile.Load(context.assets, checkList[0])
            ivHome.composition = homePag
            ivHome.setRepeatCount(1)
            ivHome.play()

            upPag = PAGFile.Load(context.assets, "home_bottom_up.pag")
            ivUp.visibility = View.INVISIBLE
            ivUp.composition = upPag
            ivUp.setRepeatCount(1)
            ivUp.play()

            orderPag = PAGFile.Load(context.assets, normalList[1])
            ivOrder.composition = orderPag
            ivOrder.setRepeatCount(1)
            ivOrder.play()

            messagePag = PAGFile.Load(context.assets, normalList[2])
            ivMessages.composition = messagePag
            ivMessages.setRepeatCount(1)
            ivMessages.play()

            minePag = PAGFile.Load(context.assets, normalList[3])
            ivMine.composition = minePag
            ivMine.setRepeatCount(1)
            ivMine.play()

            // List order home, order, messages, mine matches TAB_HOME to TAB_MINE, so
            // pagImgList[tab] is always that tab's icon.
            pagImgList = listOf(ivHome, ivOrder, ivMessages, ivMine)
            pagFileList = mutableListOf(homePag, orderPag, messagePag, minePag)
        } else {
            // Transition branch: the old tab is reset first while currentTab still points at it,
            // then currentTab moves to toIndex and the new tab is raised.
            val oldPos = currentTab
            if (pagImgList[oldPos].isPlaying)
                pagImgList[oldPos].pause()
            // Leaving home puts the home normal animation at its last frame into ivUp, drops ivUp
            // and resets the label, which undoes any back-to-top styling.
            if (oldPos == 0) {
                upPag = PAGFile.Load(context.assets, normalList[oldPos])
                upPag.setProgress(1.0)
                ivUp.composition = upPag
                ivUp.setRepeatCount(1)
                ivUp.play()
                tvHome.text = ResourceUtils.getString(R.string.app_70001_home_index)
                moveViewDown(ivUp, tvMoveY)
            }

            // Drops the old icon from tvMoveY back to rest over 300 ms, the reverse of the lift
            // applied when it was selected.
            val tabDownAnimator = c_2.b
            if (tabDownAnimator != null) {
                if (tabDownAnimator.isRunning)
                    c_2.b?.cancel()
                c_2.b = ObjectAnimator.ofFloat(pagImgList[oldPos], "translationY", tvMoveY, 0f)
            } else {
                c_2.b = ObjectAnimator.ofFloat(pagImgList[oldPos], "translationY", tvMoveY, 0f)
            }
            c_2.b?.duration = 300
            c_2.b?.start()

            // The badge only moves when visible; otherwise its translationY is left untouched.
            if (oldPos == TAB_MESSAGES) {
                if (tvMessageBadge.visibility != View.GONE) {
                    val badgeDownAnimator = c_2.d_2
                    if (badgeDownAnimator != null) {
                        if (badgeDownAnimator.isRunning)
                            c_2.d_2?.cancel()
                        c_2.d_2 = ObjectAnimator.ofFloat(tvMessageBadge, "translationY", bdgMoveY, 0f)
                    } else {
                        c_2.d_2 = ObjectAnimator.ofFloat(tvMessageBadge, "translationY", bdgMoveY, 0f)
                    }
                    c_2.d_2?.duration = 300
                    c_2.d_2?.start()
                }
            }

            // Reloading the normal asset replaces the checked composition the old tab was showing
            // and restarts it from the beginning.
            pagFileList[oldPos] = PAGFile.Load(context.assets, normalList[oldPos])
            pagImgList[oldPos].composition = pagFileList[oldPos]
            pagImgList[oldPos].setRepeatCount(1)
            pagImgList[oldPos].play()

            // From here on every index refers to the newly selected tab.
            currentTab = toIndex

            if (pagImgList[currentTab].isPlaying)
                pagImgList[currentTab].pause()

            val tabUpAnimator = c_2.c
            if (tabUpAnimator != null) {
                if (tabUpAnimator.isRunning)
                    c_2.c?.cancel()
                c_2.c = ObjectAnimator.ofFloat(pagImgList[currentTab], "translationY", 0f, tvMoveY)
            } else {
                c_2.c = ObjectAnimator.ofFloat(pagImgList[currentTab], "translationY", 0f, tvMoveY)
            }
            c_2.c?.duration = 300
            c_2.c?.start()

            // On arrival at home, status 1 shows the up arrow and back-to-top label, while status
            // 0 shows the checked home animation and the normal label.
            if (currentTab == 0) {
                if (firstTabStatus == 1) {
                    tvHome.text = ResourceUtils.getString(R.string.app_70001_home_back_to_top)
                    upPag = PAGFile.Load(context.assets, "home_bottom_up.pag")
                    ivUp.composition = upPag
                    ivUp.setRepeatCount(1)
                    ivUp.play()
                } else {
                    upPag = PAGFile.Load(context.assets, checkList[currentTab])
                    ivUp.composition = upPag
                    ivUp.setRepeatCount(1)
                    ivUp.play()
                    tvHome.text = ResourceUtils.getString(R.string.app_70001_home_index)
                }

                // The slide-in for the arrow runs only if status is still 1 when the lift
                // finishes, so a status change during the 300 ms skips it.
                moveViewUp(ivUp, tvMoveY, 300) {
                    if (firstTabStatus == 1) {
                        ivUpSlideInUp()
                    }
                }
            }

            // Raises the badge with its icon, but only when it is visible.
            if (currentTab == TAB_MESSAGES) {
                if (tvMessageBadge.visibility != View.GONE) {
                    val badgeUpAnimator = c_2.e
                    if (badgeUpAnimator != null) {
                        if (badgeUpAnimator.isRunning)
                            c_2.e?.cancel()
                        c_2.e = ObjectAnimator.ofFloat(tvMessageBadge, "translationY", 0f, bdgMoveY)
                    } else {
                        c_2.e = ObjectAnimator.ofFloat(tvMessageBadge, "translationY", 0f, bdgMoveY)
                    }
                    c_2.e?.duration = 300
                    c_2.e?.start()
                }
            }

            // Loads the checked asset so the new tab plays its selection animation from the start
            // once.
            pagFileList[currentTab] = PAGFile.Load(context.assets, checkList[currentTab])
            pagImgList[currentTab].composition = pagFileList[currentTab]
            pagImgList[currentTab].setRepeatCount(1)
            pagImgList[currentTab].play()
        }
    }

    /**
     * Null or counts of 0 and below hide the badge; 5 shows "5", while 99 and 150 both show "99+".
     */
    fun refreshMsgBadge(msgNum: Int? = null) {
        tvMessageBadge.visibility = if (msgNum != null && msgNum > 0) View.VISIBLE else View.GONE
        if (msgNum != null && msgNum > 0) {
            tvMessageBadge.text = if (msgNum >= 99) "99+" else msgNum.toString()
        }
    }

    /**
     * Swaps the home icon and the up arrow when the home tab is showing; isUp true selects the
     * up-arrow style and sets firstTabStatus to 1.
     */
    fun switchHomeTabStyle(isUp: Boolean) {
        // Away from home it only resets the home icon to the last frame of its normal animation
        // and leaves firstTabStatus unchanged.
        if (currentTab != 0) {
            pagFileList[0] = PAGFile.Load(context.assets, normalList[0])
            pagFileList[0].setProgress(1.0)
            pagImgList[0].composition = pagFileList[0]
            pagImgList[0].setRepeatCount(1)
            pagImgList[0].play()
            return
        }
        if (this::upPag.isInitialized) {
            // The != true check also treats a null path as "not the arrow", so the arrow
            // composition is loaded at its last frame whenever another asset is in ivUp.
            if (upPag.path()?.contains("home_bottom_up") != true) {
                upPag = PAGFile.Load(context.assets, "home_bottom_up.pag")
                // 直接显示上箭头动画的最后一帧
                upPag.setProgress(1.0)
                ivUp.composition = upPag
                ivUp.setRepeatCount(1)
                ivUp.play()
            }
        }
        ivUp.visibility = View.VISIBLE

        // Status must be set before the label and the visibility listener read firstTabStatus.
        setFirstTabStatus(if (isUp) 1 else 0)
        tvHome.text = if (firstTabStatus == 1)
            ResourceUtils.getString(R.string.app_70001_home_back_to_top) else ResourceUtils.getString(R.string.app_70001_home_index)

        // Both animations are loaded fresh on each call; one slides the outgoing view out, and the
        // other slides the incoming view in.
        val slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.home_tab_slide_out_up)
        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.home_tab_slide_in_up)

        if (slideOutAnimation.hasStarted())
            slideOutAnimation.cancel()
        if (slideInAnimation.hasStarted())
            slideInAnimation.cancel()
        //home icon animation
        pagImgList[0].startAnimation(if (isUp) slideOutAnimation else slideInAnimation)
        //up arrow animation
        ivUp.startAnimation(if (!isUp) slideOutAnimation else slideInAnimation)

        // Returning to status 0 puts the checked home animation back at its last frame, so the
        // icon shows its selected look without replaying.
        if (firstTabStatus == 0) {
            pagFileList[0] = PAGFile.Load(context.assets, checkList[0])
            pagFileList[0].setProgress(1.0)
            pagImgList[0].composition = pagFileList[0]
            pagImgList[0].setRepeatCount(1)
            pagImgList[0].play()
        }

        // Only onAnimationEnd is written here; the other listener callbacks are delegated to a
        // proxy built on EmptyInvocationHandler.
        slideOutAnimation.setAnimationListener(object : Animation.AnimationListener by Proxy.newProxyInstance(
            Animation.AnimationListener::class.java.classLoader,
            arrayOf(Animation.AnimationListener::class.java),
            EmptyInvocationHandler
        ) as Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // Once the slide-out ends, status 1 leaves only the arrow visible and status 0
                // leaves only the home icon visible.
                pagImgList[0].visibility = if (firstTabStatus == 1) View.GONE else View.VISIBLE
                ivUp.visibility = if (firstTabStatus == 1) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * 不在首页Tab时，将首页Tab文字重置为首页，并重置firstTabStatus为0
     */
    fun switchHomeTopTabStyle() {
        // On the home tab this does nothing, so the back-to-top state survives; elsewhere it
        // clears the status, which makes a later return to home show the plain home icon.
        if (currentTab == 0)
            return
        setFirstTabStatus(0)
        tvHome.text = ResourceUtils.getString(R.string.app_70001_home_index)
    }

    /**
     * Ignores indexes outside 0..3; isRouter true switches the tab without telling the listener.
     */
    fun toggleTab(tab: Int, isRouter: Boolean = false) {
        if (tab < 0 || tab >= 4)
            return

        // isRouter为true时不回调onTabChange
        if (!isRouter) {
            // The listener is told before the indicator check below, so it hears about the tab
            // even when setCenterX declines and no icon animation follows.
            onTabChangeListener?.onTabChange(tab)
        }

        val centerX = getCenterX(tab)
        // A false result from setCenterX stops here, leaving currentTab and the icons unchanged.
        if (!tabAnimView.setCenterX(centerX))
            return
        switchPagAnim(tab)
    }

    /**
     * onTabChange receives the new tab index from toggleTab, and backToTop is called when home is
     * tapped again while the up arrow is shown.
     */
    interface OnTabChangeListener {
        fun onTabChange(index: Int)
        fun backToTop()
    }
}
