/*
 * Drives a RecyclerView page whose rows come from a mutable list of MenuBean, where each bean's
 * menuType picks one of ten row layouts and holder classes. The list is shared state: the update
 * methods find rows by indexKey through MenuUtils, then insert or remove the task, subscription
 * and email rows, or patch a row's fields, and notify the adapter with a full change or a Bundle
 * payload. The payload overload of onBindViewHolder reads those Bundle keys to refresh only the
 * affected views, and falls back to the full bind when the payload list is empty. Fields such as
 * userInfo, bindEmail, memberInfo and subscribed are set before the notify call, so the bind that
 * follows reads the new values. Click listeners are built with this adapter and the bound row.
 */
package com.ixvelia.welmevel.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterWrapper
import app.billing.ImageLoader
import app.click.DispatchClickListener
import display.DisplayUtils
import app.image.transform.HeaderTransformation
import androidx.core.content.ContextCompat
import app.menu.click.BalanceClickListener
import app.menu.click.MenuItemClickListener
import app.menu.click.ScanClickListener
import resource.ResourceUtils
import app.state.ImageOptions
import app.util.net.AppUtils
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.mine.MenuJumper
import com.ixvelia.welmevel.mine.MineMenuClickHandler
import com.ixvelia.welmevel.mine.entity.BalanceEntity
import com.ixvelia.welmevel.mine.entity.BaseEntity
import com.ixvelia.welmevel.mine.entity.CoinResponse
import com.ixvelia.welmevel.mine.entity.MemberOperationEntity
import com.ixvelia.welmevel.mine.entity.SubscribeEntity
import com.ixvelia.welmevel.mine.R
import com.ixvelia.welmevel.mine.databinding.MineItemBalanceFullBinding
import com.ixvelia.welmevel.mine.databinding.MineItemBalanceHalfBinding
import com.ixvelia.welmevel.mine.databinding.MineItemBalanceNoBinding
import com.ixvelia.welmevel.mine.databinding.MineItemBindEmailBinding
import com.ixvelia.welmevel.mine.databinding.MineItemLevelBinding
import com.ixvelia.welmevel.mine.databinding.MineItemMemberBinding
import com.ixvelia.welmevel.mine.databinding.MineItemMenuBinding
import com.ixvelia.welmevel.mine.databinding.MineItemProfileBinding
import com.ixvelia.welmevel.mine.databinding.MineItemProfileUnloginBinding
import com.ixvelia.welmevel.mine.databinding.MineItemSubscribeBinding
import com.ixvelia.welmevel.mine.entity.BindEmailEntity.BindEmail
import com.ixvelia.welmevel.mine.entity.MemberOperationEntity.BoyInfo
import com.ixvelia.welmevel.mine.entity.MenuResponse.MenuBean
import com.ixvelia.welmevel.mine.entity.ShowConfigEntity
import com.ixvelia.welmevel.mine.entity.UserEntity.UserInfo
import com.ixvelia.welmevel.mine.utils.JsonUtils
import com.ixvelia.welmevel.mine.utils.MenuUtils

/**
 * Bundle key under which updateCoinInfo and updateBalanceInfo send the new tag text in a change
 * payload.
 */
private val PAYLOAD_KEY_RIGHT_TAG = "rightTagText"

/**
 * Bundle key for the boolean subscription status that updateSubscribeInfo sends.
 */
private val PAYLOAD_KEY_SUBSCRIBE = "subscribeStatus"

/**
 * Bundle key for a serialized ShowConfigEntity.BodyEntity; the level row's content is set only
 * when this payload arrives, because the full bind leaves that row untouched.
 */
private val PAYLOAD_KEY_LEVEL = "showLevel"

/**
 * Bundle key for the serialized BoyInfo that updateMemberInfo sends when a member row already
 * exists.
 */
private val PAYLOAD_KEY_MEMBER = "showMember"

/**
 * menuList is mutated in place by the update methods, so every index that MenuUtils.indexOfMenuKey
 * returns and every notify call refer to this same list; an item must be added or removed before
 * the matching notifyItemInserted or notifyItemRemoved.
 */
class MineMenuAdapter(val menuList: ArrayList<MenuBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Exposed again through clickHandler; the adapter's own code never calls it.
     */
    var listener: MineMenuClickHandler? = null

    /** The click handler of the rows (set by MineFragment as listener). */
    val clickHandler: MineMenuClickHandler? get() = listener

    /** Opens a row's link for the Kotlin row listeners. */
    var mineListener: MenuJumper? = null

    /**
     * Read only by the profile row's full bind; null gives the default nickname, an empty contact
     * line and the default avatar.
     */
    var userInfo: UserInfo? = null

    /**
     * Content of the email-binding row; each field falls back to empty text, black text or a
     * transparent background when it or this object is null.
     */
    var bindEmail: BindEmail? = null

    /**
     * Set by updateMemberInfo; while it is null the member row's full bind returns before touching
     * its views.
     */
    var memberInfo: BoyInfo? = null

    /** Whether the user is subscribed, as the last updateSubscribeInfo said; read by the subscribe row's bind. */
    private var subscribed = false

    /**
     * A single instance shared by every bind of the member row; each full bind submits the task
     * list again and wraps it together with memberAdapter.
     */
    val taskAdapter = MineTaskAdapter()

    /**
     * Appended after the tasks in the member row's horizontal list, and updated in place by the
     * member payload.
     */
    val memberAdapter = MineMemberAdapter()

    // 菜单类型即视图类型，未知类型按普通菜单处理
    override fun getItemViewType(position: Int): Int {
        // Example: menuType 10 or -1 falls to 2 and is drawn by MenuViewHolder, so an unknown row
        // still needs the name, icon and parentSort fields that a plain menu row reads.
        return when (menuList[position].menuType) {
            0 -> {
                0
            }

            1 -> {
                1
            }

            2 -> {
                2
            }

            3 -> {
                3
            }

            4 -> {
                4
            }

            5 -> {
                5
            }

            8 -> {
                8
            }

            9 -> {
                9
            }

            7 -> {
                7
            }

            6 -> {
                6
            }

            else -> {
                2
            }
        }
    }

    /**
     * Holds helpers that use no adapter state, so they take the view and context as arguments.
     */
    companion object {
        /**
         * gradientColor is a comma-separated list, for example "#FF0000,#0000FF" gives red on the
         * left blending to blue on the right. Entries are trimmed and unparsable ones dropped; a
         * single color fills the tag, and none left gives null (a clear tag).
         */
        private fun gradientColors(gradientColor: String?): IntArray? =
            gradientColor?.split(",")?.mapNotNull {
                // Catching Throwable means an unknown colour text only drops that entry; for
                // example "#FF0000,oops" keeps one colour, which is then doubled into a flat red
                // fill.
                try { Color.parseColor(it.trim()) } catch (e: Throwable) { null }
            }?.let { if (it.size == 1) it + it else it }?.takeIf { it.isNotEmpty() }?.toIntArray()

        /**
         * Styles a tag TextView from menuBean.extend.rightTag: its text, text colour, a gradient
         * or solid rounded background with a half-dp border, and horizontal padding. Visibility is
         * decided last and needs both a non-empty colour and a non-empty name. The half-width
         * balance card calls it for each of its tags.
         */
        fun applyRightTag(menuBean: MenuBean, view: TextView, context: Context) {

            val hasRightTag = menuBean.extend?.rightTag != null
            if (hasRightTag) {
                // Both links were just checked for null by hasRightTag.
                val rt = menuBean.extend!!.rightTag!!

                // 文本
                view.text = rt.name

                // 文字颜色
                if (!rt.color.isNullOrEmpty()) {
                    // Unparsable colour text falls back to opaque black; an empty or null colour
                    // leaves the view's current text colour.
                    val textColor = try {
                        Color.parseColor(rt.color)
                    } catch (e: Throwable) {
                        Color.parseColor("#000000")
                    }
                    view.setTextColor(textColor)
                }

                // 通用边框与颜色（支持默认颜色）
                val borderColor = try {
                    // A missing or unparsable border colour falls back to fully transparent, so
                    // the stroke is drawn but cannot be seen.
                    Color.parseColor(rt.borderColor)
                } catch (e: Throwable) {
                    Color.parseColor("#00000000")
                }

                if (!rt.gradientColor.isNullOrEmpty()) {
                    // colors is null when every entry failed to parse, which leaves the gradient
                    // without colours.
                    val colors = gradientColors(rt.gradientColor)
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        colors
                    )
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    // 4dp corners and a 0.5dp stroke, both converted to pixels by
                    // DisplayUtils.dpToPx.
                    gradientDrawable.cornerRadius = DisplayUtils.dpToPx(context, 4f).toFloat()
                    gradientDrawable.setStroke(DisplayUtils.dpToPx(context, 0.5f), borderColor)
                    view.background = gradientDrawable
                } else {
                    // The cast requires mine_bg_tag to be a shape drawable; setColor and setStroke
                    // are then applied to the drawable this call returns.
                    val drawable = AppCompatResources.getDrawable(
                        context,
                        R.drawable.mine_bg_tag
                    ) as GradientDrawable
                    // The same transparent fallback as the border covers a missing or unparsable
                    // bgColor.
                    val bgColor = try {
                        Color.parseColor(rt.bgColor)
                    } catch (e: Throwable) {
                        Color.parseColor("#00000000")
                    }
                    drawable.setColor(bgColor)
                    drawable.setStroke(DisplayUtils.dpToPx(context, 0.5f), borderColor)
                    view.background = drawable
                }

                // The test looks only at whether the strings are empty, so a tag whose colours are
                // present but unparsable still gets padding.
                if (rt.borderColor.isNullOrEmpty() &&
                    rt.bgColor.isNullOrEmpty() &&
                    rt.gradientColor.isNullOrEmpty()
                ) {
                    // 没有边框、背景和渐变色，不需要 padding
                    view.setPadding(0, 0, 0, 0)
                } else {
                    // 4dp rounded to the nearest pixel: at density 2.75, 4 × 2.75 + 0.5 = 11.5,
                    // which truncates to 11 px.
                    val paddingH = (4 * context.resources.displayMetrics.density + 0.5f).toInt()
                    view.setPadding(paddingH, 0, paddingH, 0)
                }
            }

            // A tag that has a name but no colour stays hidden even though its text and background
            // were set above.
            view.visibility = if (hasRightTag &&
                !menuBean.extend!!.rightTag!!.color.isNullOrEmpty() &&
                !menuBean.extend!!.rightTag!!.name.isNullOrEmpty()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /** Shows the logged-in user's profile in the first row. */
    fun updateUserInfo(info: UserInfo) {
        userInfo = info
        // Only position 0 is refreshed, so the profile row must stay first; an empty list gets no
        // notification.
        if (menuList.isNotEmpty()) notifyItemChanged(0)
    }

    /**
     * Member level and tasks: kept for the member row, which is added after the first row when
     * there is member data and removed when there is none.
     */
    fun updateMemberInfo(entity: MemberOperationEntity?) {
        val body = entity?.body
        memberInfo = body
        // No member data removes the "task" row through updateTask(null), and memberInfo is
        // already null for any later bind.
        if (body == null) {
            updateTask(null)
            return
        }
        // An existing member row gets a payload, so the payload bind swaps the data into
        // memberAdapter and taskAdapter without rebuilding the row's ConcatAdapter.
        val taskIndex = MenuUtils.indexOfMenuKey("task", menuList)
        if (taskIndex != -1) {
            notifyItemChanged(taskIndex, Bundle().apply { putSerializable(PAYLOAD_KEY_MEMBER, body) })
        } else {
            // A new type-9 row keyed "task" goes to position 1 through updateTask; its full bind
            // reads memberInfo, which is why memberInfo is assigned first.
            updateTask(MenuBean().apply { menuType = 9; indexKey = "task" })
        }
    }

    /** Shows the user's coins as the tag of the invite-friends row. */
    fun updateCoinInfo(coin: CoinResponse) {
        // A null coin value or a missing "inviteFriends" row returns without any change.
        val coins = coin.body?.coins ?: return
        val idx = MenuUtils.indexOfMenuKey("inviteFriends", menuList)
        if (idx == -1) return
        // Writing into the model keeps a later full rebind consistent with the payload; when
        // extend or rightTag is null, only the payload carries the value. An empty coins string
        // hides the tag in the payload bind.
        menuList[idx].extend?.rightTag?.name = coins
        notifyItemChanged(idx, Bundle().apply { putString(PAYLOAD_KEY_RIGHT_TAG, coins) })
    }

    /** Shows the points balance on the rewards card of the balance row. */
    fun updateBalanceInfo(balance: BalanceEntity) {
        // A null balance or a missing "balanceGroup" row returns without any change.
        val text = balance.body?.balance ?: return
        val idx = MenuUtils.indexOfMenuKey("balanceGroup", menuList)
        if (idx == -1) return
        // Only the child keyed "rewards" in the group receives the text.
        menuList[idx].groupMenu?.forEach { if (it.indexKey == "rewards") it.extend?.rightTag?.name = text }
        // The extra "indexKey" entry lets the payload bind pick which half-width card to update;
        // as a Bundle key it matches no case and is skipped, and a full-width card ignores it.
        notifyItemChanged(idx, Bundle().apply { putString(PAYLOAD_KEY_RIGHT_TAG, text); putString("indexKey", "rewards") })
    }

    /** Shows on the subscription row whether the user is subscribed. */
    fun updateSubscribeInfo(info: BaseEntity<SubscribeEntity.SubscribeBody>?) {
        val idx = MenuUtils.indexOfMenuKey("subscribe", menuList)
        // The status is stored even when no subscribe row exists, so a row that updateSubscribe
        // inserts later binds with the current value.
        subscribed = info?.body?.isSubscribed == true
        if (idx != -1) {
            notifyItemChanged(idx, Bundle().apply { putBoolean(PAYLOAD_KEY_SUBSCRIBE, subscribed) })
        }
    }

    /**
     * Removes the "emailBind" row when item is null, or inserts item right after the
     * "balanceGroup" row when no such row exists yet; a non-null item when the row is already
     * present changes nothing. With no "balanceGroup" row, userIndex is -1 and the item goes to
     * position 0. Insertion also needs more than one row in the list.
     */
    fun updateEmailBind(item: MenuBean?) {
        // 获取邮箱绑定入参
        val bindEmailIndex = MenuUtils.indexOfMenuKey("emailBind", menuList)

        if (bindEmailIndex != -1) {
            // 有邮箱
            if (item == null) {
                // 移除邮箱绑定
                menuList.removeAt(bindEmailIndex)
                notifyItemRemoved(bindEmailIndex)
            }
        } else {
            // 没有邮箱
            val userIndex = MenuUtils.indexOfMenuKey("balanceGroup", menuList)
            if (item != null && menuList.size > 1) {
                menuList.add(
                    userIndex + 1,
                    item,
                )
                notifyItemInserted(userIndex + 1)
            }
        }
    }

    /**
     * Removes the "subscribe" row when item is null, or inserts item when no such row exists. The
     * new row goes after the "emailBind" row if there is one, otherwise after "balanceGroup".
     * Example: for [profile, balanceGroup, emailBind, menu] the item lands at index 3. A non-null
     * item when the row already exists changes nothing.
     */
    fun updateSubscribe(item: MenuBean?) {
        // 获取订阅入参
        val subscribeIndex = MenuUtils.indexOfMenuKey("subscribe", menuList)

        if (subscribeIndex != -1) {
            // 有订阅
            if (item == null) {
                // 移除订阅
                menuList.removeAt(subscribeIndex)
                notifyItemRemoved(subscribeIndex)
            }
        } else {
            // 没有订阅
            val bindEmailIndex = MenuUtils.indexOfMenuKey("emailBind", menuList)
            val userIndex = MenuUtils.indexOfMenuKey("balanceGroup", menuList)
            if (item != null && menuList.size > 1) {
                // With neither key present, -1 + 1 places the row at position 0.
                val targetIndex = if (bindEmailIndex == -1) userIndex + 1 else {
                    bindEmailIndex + 1
                }
                menuList.add(
                    targetIndex,
                    item,
                )
                notifyItemInserted(targetIndex)
            }
        }
    }

    /**
     * Removes the "task" row when item is null, or inserts item at position 1, directly under the
     * first row, when none exists and the list has more than one row.
     */
    fun updateTask(item: MenuBean?) {
        // 获取任务入参
        val taskIndex = MenuUtils.indexOfMenuKey("task", menuList)

        if (taskIndex != -1) {
            // 有任务
            if (item == null) {
                // 移除任务
                menuList.removeAt(taskIndex)
                notifyItemRemoved(taskIndex)
            }
        } else {
            // 没有任务
            if (item != null && menuList.size > 1) {
                val targetIndex = 1
                menuList.add(
                    targetIndex,
                    item,
                )
                notifyItemInserted(targetIndex)
            }
        }
    }

    /**
     * Inflates the layout for the view type that getItemViewType returned. Most holders take only
     * the root view and receive the binding through a lateinit field, so each such branch must
     * assign it before the holder is returned, or the bind would fail. MenuBalanceNo keeps no
     * binding because its bind reads nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {

                val binding = MineItemProfileUnloginBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                val holder = UnLoginProfileViewHolder(binding.rootLayout)
                holder.binding = binding
                holder
            }

            0 -> {


                val binding = MineItemProfileBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                // The profile holder takes its binding in the constructor, unlike the others.
                ProfileViewHolder(binding)
            }

            2 -> {

                val binding = MineItemMenuBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                val holder = MenuViewHolder(binding.rootLayout)
                holder.binding = binding
                holder
            }

            3 -> {

                val binding = MineItemBalanceNoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                // The binding is inflated only for its root view and is not kept.
                val holder = MenuBalanceNo(binding.rootLayout)
                holder
            }

            4 -> {

                val binding = MineItemBalanceHalfBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                val holder = MenuBalanceHalf(binding.rootLayout)
                holder.binding = binding
                holder
            }

            5 -> {

                val binding = MineItemBalanceFullBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                val holder = MenuBalanceFull(binding.rootLayout)
                holder.binding = binding
                holder
            }

            6 -> {

                val binding = MineItemSubscribeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                val holder = MenuSubscribe(binding.rootLayout)
                holder.binding = binding
                holder
            }

            7 -> {

                val binding = MineItemLevelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                // The level holder's item view is the card view of its binding, not a rootLayout.
                val holder = MenuLevel(binding.card)
                holder.binding = binding
                holder
            }

            8 -> {

                val binding = MineItemBindEmailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                val holder = MenuBindEmail(binding.rootLayout)
                holder.binding = binding
                holder
            }

            9 -> {

                val binding = MineItemMemberBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                val holder = MenuMember(binding.rootLayout)
                holder.binding = binding
                holder
            }

            else -> {
                // getItemViewType returns only 0 to 9, so no type that it produces reaches this
                // branch.
                val binding = MineItemProfileBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                ProfileViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return menuList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = menuList[position]
        if (holder is ProfileViewHolder) {
            // Pushes the header below the status bar.
            AppUtils.addTopMarginForStatusBar(holder.binding.rootLayout)
            val context = holder.binding.rootLayout.context
            val name = userInfo?.nickname ?: ""
            // Example: nickname "  " is blank, so the text becomes the hello prefix, a space and
            // the default nickname string.
            val nickName = if (name.trim().isBlank()) {
                ResourceUtils.getString(R.string.app_70001_mine_nickname_prefix_hello) + " " +
                        ResourceUtils.getString(R.string.app_70001_mine_default_nickname)
            } else {
                ResourceUtils.getString(R.string.app_70001_mine_nickname_prefix_hello) + " " + name
            }
            holder.binding.tvLoginOrRegister.text =
                nickName
            // 有手机号时优先显示（带区号），否则显示邮箱
            val mobile = userInfo?.mobileOriginal ?: ""
            val areaCode = userInfo?.mobileAreaCode ?: ""
            var userName = userInfo?.emailOriginal ?: ""
            // Example: area code " +1 " and mobile "5550100" give "+1 5550100"; with a blank
            // mobile the email text is shown, or an empty string when that is null too.
            if (!mobile.trim().isBlank()) {
                userName = if (!areaCode.trim().isBlank()) {
                    areaCode.trim() + " " + mobile.trim()
                } else {
                    mobile.trim()
                }
            }
            holder.binding.tvEmailAddress.text =
                userName
            // A null photo URL loads the default header resource instead; the same drawable serves
            // as placeholder and error image, and HeaderTransformation is applied either way.
            ImageLoader.load(
                holder.binding.ivMineAvatar,
                userInfo?.userPhotoUrl ?: R.drawable.mine_common_header,
            ) {
                val header = ContextCompat.getDrawable(context, R.drawable.mine_common_header)
                errorDrawable = header
                placeholderDrawable = header
                transformations = listOf(HeaderTransformation())
                // The block hands back the options object it configured.
                this
            }

            // The last argument differs by row kind: 0 here, 1 for the logged-out header and 2 for
            // plain menu rows.
            holder.binding.rootLayout.setOnClickListener(MenuItemClickListener(this, item, 0))
            holder.binding.ivScan.setOnClickListener(ScanClickListener(context, 0))
        } else if (holder is UnLoginProfileViewHolder) {
            val context = holder.binding.rootLayout.context
            AppUtils.addTopMarginForStatusBar(holder.binding.ivScan)
            holder.binding.btnEmpty.text =
                ResourceUtils.getString(R.string.app_70001_mine_login_in_or_register)

            holder.binding.btnEmpty.setOnClickListener(MenuItemClickListener(this, item, 1))
            holder.binding.ivScan.setOnClickListener(ScanClickListener(context, 1))
        } else if (holder is MenuViewHolder) {
            val context = holder.binding.rootLayout.context
            holder.binding.tvMenuName.text = item.name ?: ""
            ImageLoader.load(holder.binding.ivMenuIcon, item.iconUrl, ImageOptions.DEFAULT)
            ImageLoader.load(holder.binding.ivMenuArrow, item.arrowIconUrl, ImageOptions.DEFAULT)
            // Rows sharing a parentSort form one card. A group's first row gets top corners, its
            // last row gets bottom corners, a lone row gets the full card at 72dp, and inner rows
            // are 56dp on white. Example: parentSort [1, 2, 2, 2, 3] gives 64dp top-corner, 56dp
            // plain, then 64dp bottom-corner for the three rows of group 2.
            if (position == menuList.size - 1) {
                if (
                    menuList[position - 1].parentSort != menuList[position].parentSort
                ) {
                    holder.binding.rootLayout.layoutParams.height =
                        (72 * context.resources.displayMetrics.density + 0.5f).toInt()
                    holder.binding.rootLayout.setPadding(
                        0,
                        (8 * context.resources.displayMetrics.density + 0.5f).toInt(),
                        0,
                        (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                    )
                    // The list's last row also gets a 20dp bottom margin, whatever its shape.
                    holder.binding.rootLayout.setBackgroundResource(R.drawable.mine_bg_balance_card)
                    // 设置 margin
                    (holder.binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        (20 * context.resources.displayMetrics.density + 0.5f).toInt()
                } else {

                    holder.binding.rootLayout.layoutParams.height =
                        (64 * context.resources.displayMetrics.density + 0.5f).toInt()
                    holder.binding.rootLayout.setPadding(
                        0,
                        0,
                        0,
                        (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                    )
                    holder.binding.rootLayout.setBackgroundResource(R.drawable.mine_bg_bottom_corner_16)
                    // 设置 margin
                    (holder.binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        (20 * context.resources.displayMetrics.density + 0.5f).toInt()
                }
            } else {
                // A row whose neighbours on both sides belong to other groups is a one-row card.
                if (menuList[position - 1].parentSort != menuList[position].parentSort &&
                    menuList[position + 1].parentSort != menuList[position].parentSort
                ) {
                    holder.binding.rootLayout.layoutParams.height =
                        (72 * context.resources.displayMetrics.density + 0.5f).toInt()
                    holder.binding.rootLayout.setPadding(
                        0,
                        (8 * context.resources.displayMetrics.density + 0.5f).toInt(),
                        0,
                        (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                    )
                    holder.binding.rootLayout.setBackgroundResource(R.drawable.mine_bg_balance_card)
                } else if (menuList[position - 1].parentSort != menuList[position].parentSort) {
                    holder.binding.rootLayout.layoutParams.height =
                        (64 * context.resources.displayMetrics.density + 0.5f).toInt()
                    holder.binding.rootLayout.setPadding(
                        0,
                        (8 * context.resources.displayMetrics.density + 0.5f).toInt(), 0, 0
                    )
                    holder.binding.rootLayout.setBackgroundResource(R.drawable.mine_bg_top_corner_16)
                } else if (menuList[position + 1].parentSort != menuList[position].parentSort) {
                    holder.binding.rootLayout.layoutParams.height =
                        (64 * context.resources.displayMetrics.density + 0.5f).toInt()
                    holder.binding.rootLayout.setPadding(
                        0,
                        0,
                        0,
                        (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                    )
                    holder.binding.rootLayout.setBackgroundResource(R.drawable.mine_bg_bottom_corner_16)
                } else {
                    holder.binding.rootLayout.layoutParams.height =
                        (56 * context.resources.displayMetrics.density + 0.5f).toInt()
                    holder.binding.rootLayout.setPadding(
                        0,
                        0,
                        0,
                        0,
                    )
                    holder.binding.rootLayout.setBackgroundResource(R.drawable.mine_bg_white)
                }
                // 设置 margin
                (holder.binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    0
            }

            // Same styling as applyRightTag, except that the border and background are set only
            // when the tag has a text colour, and the padding is left as it is.
            val hasRightTag = item.extend?.rightTag != null

            if (hasRightTag) {
                val rt = item.extend!!.rightTag!!

                // 文本
                holder.binding.tvItemExpand.text = rt.name

                // 文字颜色
                if (!rt.color.isNullOrEmpty()) {
                    val textColor = try {
                        Color.parseColor(rt.color)
                    } catch (e: Throwable) {
                        Color.parseColor("#000000")
                    }
                    holder.binding.tvItemExpand.setTextColor(textColor)

                    // 通用边框与颜色（支持默认颜色）
                    val borderColor = try {
                        Color.parseColor(rt.borderColor)
                    } catch (e: Throwable) {
                        Color.parseColor("#00000000")
                    }
                    if (!rt.gradientColor.isNullOrEmpty()) {
                        val colors = gradientColors(rt.gradientColor)
                        val gradientDrawable = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            colors
                        )
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        gradientDrawable.cornerRadius = DisplayUtils.dpToPx(context, 4f).toFloat()
                        gradientDrawable.setStroke(DisplayUtils.dpToPx(context, 0.5f), borderColor)
                        holder.binding.tvItemExpand.background = gradientDrawable

                    } else {
                        val drawable = AppCompatResources.getDrawable(
                            context,
                            R.drawable.mine_bg_tag
                        ) as GradientDrawable
                        val bgColor = try {
                            Color.parseColor(rt.bgColor)
                        } catch (e: Throwable) {
                            Color.parseColor("#00000000")
                        }
                        drawable.setColor(bgColor)
                        drawable.setStroke(DisplayUtils.dpToPx(context, 0.5f), borderColor)
                        holder.binding.tvItemExpand.background = drawable
                    }
                }
            }


            // As in applyRightTag, the tag shows only when both its colour and its name are
            // non-empty.
            holder.binding.tvItemExpand.visibility = if (hasRightTag &&
                !item.extend!!.rightTag!!.color.isNullOrEmpty() &&
                !item.extend!!.rightTag!!.name.isNullOrEmpty()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            holder.binding.rootLayout.setOnClickListener(MenuItemClickListener(this, item, 2))
        } else if (holder is MenuBalanceNo) {
            // 无余额卡片无需绑定数据
        } else if (holder is MenuBalanceHalf) {
            // A null or empty group returns before any view or listener is set.
            val balanceGroup = item.groupMenu?.takeIf { it.isNotEmpty() } ?: return
            holder.binding.tvMenuNameFirst.text = balanceGroup[0].name ?: ""
            ImageLoader.load(holder.binding.ivMenuIconFirst, balanceGroup[0].iconUrl, ImageOptions.DEFAULT)

            // "--" shows only while rightTag is null, and in that case applyRightTag hides the
            // view; otherwise applyRightTag replaces the text with the tag name.
            holder.binding.tvItemExpandFirst.text =
                balanceGroup[0].extend?.rightTag?.name ?: "--"

            // 添加第一个卡片的点击事件
            holder.binding.clCardFirst.setOnClickListener(
                BalanceClickListener(
                    this,
                    balanceGroup,
                    holder,
                    0
                )
            )
            applyRightTag(balanceGroup[0], holder.binding.tvItemExpandFirst, holder.binding.rootLayout.context)
            // With a single entry, the second card's views keep whatever the layout or an earlier
            // bind set.
            if (balanceGroup.size > 1) {
                holder.binding.tvMenuNameSecond.text = balanceGroup[1].name ?: ""
                ImageLoader.load(
                    holder.binding.ivMenuIconSecond,
                    balanceGroup[1].iconUrl,
                    ImageOptions.DEFAULT
                )

                holder.binding.tvItemExpandSecond.text =
                    balanceGroup[1].extend?.rightTag?.name ?: "--"

                holder.binding.clCardSecond.setOnClickListener(
                    BalanceClickListener(
                        this,
                        balanceGroup,
                        holder,
                        1
                    )
                )
                applyRightTag(balanceGroup[1], holder.binding.tvItemExpandSecond, holder.binding.rootLayout.context)
            }
        } else if (holder is MenuBalanceFull) {
            val balanceGroup = item.groupMenu?.takeIf { it.isNotEmpty() } ?: return
            // The full-width card uses only the first entry: its name goes to tvBalanceInfo and
            // its tag text to tvBalanceName, and applyRightTag is not called.
            holder.binding.tvBalanceInfo.text = balanceGroup[0].name ?: ""
            ImageLoader.load(holder.binding.ivBalanceIcon, balanceGroup[0].iconUrl, ImageOptions.DEFAULT)

            holder.binding.tvBalanceName.text =
                balanceGroup[0].extend?.rightTag?.name ?: "--"

            holder.binding.clCardFull.setOnClickListener(
                BalanceClickListener(
                    this,
                    balanceGroup,
                    holder,
                    2
                )
            )
        } else if (holder is MenuSubscribe) {
            // A full bind shows the status the last updateSubscribeInfo stored.
            holder.binding.viewSubscribe.setSubscribed(subscribed)
            // A new switch listener is attached on every full bind, replacing the previous one.
            holder.binding.viewSubscribe.setSubscribeOpenListener(
                SubscribeSwitchClickListener(this)
            )
            // Each full bind with a visible switch sends one show report, so rebinding the row
            // reports again.
            if (holder.binding.viewSubscribe.visibility == View.VISIBLE) {
                val params = HashMap<String, String>()
                params["pagetype"] = "mine"
                DataReporter.nativeSend(
                    12571,
                    "APP-edm",
                    "show",
                    "edmsubscription",
                    JsonUtils.toJson(params)
                )
            }
        } else if (holder is MenuBindEmail) {
            // The email row's show report is sent on every full bind, with an empty parameter map.
            DataReporter.nativeSend(
                12668,
                "APP-Mine",
                "show",
                "bindemail",
                JsonUtils.toJson(
                    HashMap<String, String>()
                )
            )
            val context = holder.binding.rootLayout.context
            // The icon is loaded only when both bindEmail and its icon are non-null; otherwise the
            // image view keeps its current content.
            bindEmail?.let {
                it.icon?.let { iconUrl ->
                    ImageLoader.load(holder.binding.ivBindEmail, iconUrl, ImageOptions.DEFAULT)
                }
            }
            holder.binding.tvBindBtn.text =
                bindEmail?.buttonText ?: ""
            holder.binding.tvBindEmailDesc.text =
                bindEmail?.text ?: ""
            // A null or unparsable buttonTextColor falls back to black.
            holder.binding.tvBindBtn.setTextColor(
                try {
                    Color.parseColor(bindEmail?.buttonTextColor ?: "#000000")
                } catch (e: Throwable) {
                    Color.parseColor("#000000")
                }
            )
            // The cast requires mine_bind_bg to be a shape drawable; its fill comes from
            // buttonBackgroundColor, and null or bad text falls back to transparent.
            val drawable = AppCompatResources.getDrawable(
                context,
                R.drawable.mine_bind_bg
            ) as GradientDrawable
            val bgColor = try {
                Color.parseColor(bindEmail?.buttonBackgroundColor ?: "#00000000")
            } catch (e: Throwable) {
                Color.parseColor("#00000000")
            }
            drawable.setColor(bgColor)
            holder.binding.tvBindBtn.background = drawable
            // The same dispatching listener class is built here with 27, the adapter and the
            // holder.
            holder.binding.tvBindBtn.setOnClickListener(
                DispatchClickListener(27, this, holder)
            )
        } else if (holder is MenuLevel) {
            // A full bind sets nothing on the level row; its title, images, marquee and click come
            // only from a PAYLOAD_KEY_LEVEL payload.
            val context = holder.binding.card.context
        } else if (holder is MenuMember) {
            val context = holder.binding.rootLayout.context

            // Without member data the row's list is left as the layout or an earlier bind set it.
            val data = memberInfo ?: return
            memberAdapter.setItem(data, "")

            // 配置 RecyclerView
            holder.binding.rvTask.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            taskAdapter.submitList(data.memberTaskDtoList)
            // The wrapper builds a ConcatAdapter that starts with taskAdapter; using
            // trailingAdapters.size as the index appends memberAdapter after everything already
            // present.
            val wrapper = AdapterWrapper(taskAdapter, null, ConcatAdapter.Config.DEFAULT)
            // 将会员卡片追加到任务列表之后
            val trailingAdapters = wrapper.trailingAdapters
            val index = trailingAdapters.size
            if (index < 0 || index > trailingAdapters.size) {
                throw IndexOutOfBoundsException(
                    "Index must be between 0 and ${trailingAdapters.size}. Given:$index"
                )
            }
            val concatAdapter = wrapper.concatAdapter
            // addAdapter returns false when the ConcatAdapter already holds memberAdapter, and
            // only a successful add is recorded in trailingAdapters.
            if (concatAdapter.addAdapter(index, memberAdapter)) {
                trailingAdapters.add(memberAdapter)
            }
            holder.binding.rvTask.adapter = concatAdapter
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        for (p in payloads) {
            if (p is Bundle) {
                val bundle = p
                for (key in bundle.keySet()) {
                    when (key) {
                        PAYLOAD_KEY_RIGHT_TAG -> {
                            if (holder is MenuViewHolder) {
                                val json = bundle.getString(PAYLOAD_KEY_RIGHT_TAG)
                                // Only the text and visibility change; the tag's colours and
                                // background stay as the last full bind left them.
                                if (json.isNullOrEmpty()) {
                                    holder.binding.tvItemExpand.visibility =
                                        View.GONE
                                } else {
                                    holder.binding.tvItemExpand.visibility =
                                        View.VISIBLE
                                    holder.binding.tvItemExpand.text =
                                        json
                                }
                            } else if (holder is MenuBalanceHalf) {
                                val json = bundle.getString(PAYLOAD_KEY_RIGHT_TAG)
                                // The "indexKey" value chooses the card: for a group [points,
                                // rewards] and "rewards", the second card is updated.
                                val abbreviation = bundle.getString("indexKey")
                                if (!json.isNullOrEmpty()) {
                                    if (menuList[position].groupMenu?.takeIf { it.isNotEmpty() } == null) {
                                        // Skips to the next key of this Bundle, because the group
                                        // has no card to update.
                                        continue
                                    }
                                    if (menuList[position].groupMenu!![0].indexKey == abbreviation) {
                                        holder.binding.tvItemExpandFirst.text = json
                                        holder.binding.tvItemExpandFirst.visibility =
                                            View.VISIBLE
                                    } else if (menuList[position].groupMenu!!.size > 1 &&
                                        menuList[position].groupMenu!![1].indexKey == abbreviation
                                    ) {
                                        holder.binding.tvItemExpandSecond.text = json
                                        holder.binding.tvItemExpandSecond.visibility =
                                            View.VISIBLE
                                    }
                                }
                            } else if (holder is MenuBalanceFull) {
                                val json = bundle.getString(PAYLOAD_KEY_RIGHT_TAG)
                                // An empty text leaves the full card's current value in place.
                                if (!json.isNullOrEmpty()) {
                                    holder.binding.tvBalanceName.text = json
                                }
                            }
                        }

                        PAYLOAD_KEY_SUBSCRIBE -> {
                            if (holder is MenuSubscribe) {
                                // The value read is the one updateSubscribeInfo stored in
                                // subscribed at send time.
                                val status =
                                    bundle.getBoolean(PAYLOAD_KEY_SUBSCRIBE)
                                holder.binding.viewSubscribe.setSubscribed(status)
                                if (holder.binding.viewSubscribe.visibility == View.VISIBLE) {
                                    val params = HashMap<String, String>()
                                    params["pagetype"] = "mine"
                                    DataReporter.nativeSend(
                                        12571,
                                        "APP-edm",
                                        "show",
                                        "edmsubscription",
                                        JsonUtils.toJson(params)
                                    )
                                }
                            }
                        }

                        PAYLOAD_KEY_LEVEL -> {
                            if (holder is MenuLevel) {
                                // The value must be a ShowConfigEntity.BodyEntity; anything else
                                // throws on the cast.
                                val item =
                                    bundle.getSerializable(PAYLOAD_KEY_LEVEL) as ShowConfigEntity.BodyEntity

                                holder.binding.tvTitle.text =
                                    item.levelTitle ?: ""
                                ImageLoader.load(
                                    holder.binding.imgBg,
                                    item.bgUrl,
                                    ImageOptions.DEFAULT
                                )
                                ImageLoader.load(
                                    holder.binding.imgIcon,
                                    item.iconUrl,
                                    ImageOptions.DEFAULT
                                )
                                ImageLoader.load(
                                    holder.binding.ivArrow,
                                    item.arrowIconUrl,
                                    ImageOptions.DEFAULT
                                )
                                // An unparsable front colour leaves the row's colours as they are.
                                item.frontColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }?.let {
                                    holder.binding.tvTitle.setTextColor(it)
                                    holder.binding.viewMarquee.setTextColor(it)
                                }
                                val context = holder.binding.card.context
                                holder.binding.viewMarquee.setList(
                                    item.contentList
                                )
                                // 未启动时才开始滚动
                                val marquee = holder.binding.viewMarquee
                                if (!marquee.isStarted) {
                                    // The flag is set before startLoop, so later level payloads
                                    // only swap the list and never start a second loop.
                                    marquee.isStarted = true
                                    marquee.startLoop()
                                }
                                // The click listener is built from the payload data and the card's
                                // context, not from the menu row.
                                holder.binding.layoutContent.setOnClickListener(
                                    DispatchClickListener(26, item, context)
                                )
                            }
                        }

                        PAYLOAD_KEY_MEMBER -> {
                            if (holder is MenuMember) {
                                // The value must be a BoyInfo; anything else throws on the cast.
                                val item =
                                    bundle.getSerializable(PAYLOAD_KEY_MEMBER) as BoyInfo

                                // Both shared adapters are updated in place, so the ConcatAdapter
                                // built by the last full bind keeps showing them.
                                memberAdapter.setItem(item, "")
                                taskAdapter.submitList(item.memberTaskDtoList)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Holds the logged-in header; its binding is passed in the constructor.
     */
    class ProfileViewHolder(
        val binding: MineItemProfileBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * Holds the logged-out header; onCreateViewHolder assigns binding right after construction.
     */
    class UnLoginProfileViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: MineItemProfileUnloginBinding
    }

    /**
     * Holds a plain menu row; its height, padding and background are rewritten on every full bind.
     */
    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: MineItemMenuBinding
    }

    /**
     * Holds the empty balance card, which keeps no binding.
     */
    class MenuBalanceNo(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    class MenuBalanceHalf(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var binding: MineItemBalanceHalfBinding
    }

    class MenuBalanceFull(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var binding: MineItemBalanceFullBinding
    }

    class MenuSubscribe(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var binding: MineItemSubscribeBinding
    }

    /**
     * Holds the level row; its binding is filled only by the level payload.
     */
    class MenuLevel(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var binding: MineItemLevelBinding
    }

    class MenuBindEmail(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var binding: MineItemBindEmailBinding
    }

    /**
     * Holds the member row, whose horizontal list shows taskAdapter followed by memberAdapter.
     */
    class MenuMember(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var binding: MineItemMemberBinding
    }

}
