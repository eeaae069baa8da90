/*
 * Builds and refreshes two home-screen coin widgets, a wide one and a square one, from server
 * response entities. updateWidthWidget and updateNarrowWidget take a fresh entity or fall back to
 * the JSON cached in storage, then loop over every placed widget of their provider. For each
 * widget they pick a layout by width, size its root, and fill it via the matching UI method before
 * pushing it with updateAppWidget. The UI methods switch between a logged-in view and a guest
 * view, tint backgrounds through BgUtils, and load icons from memory, then disk, then an async
 * task. On vivo devices the default layout is always used and no resizing is applied.
 */
package com.ixvelia.welmevel.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.appwidget.entity.NarrowWidgetsInfoEntity
import com.ixvelia.welmevel.appwidget.entity.WidgetResponseEntity
import com.ixvelia.welmevel.appwidget.entity.WidthWidgetsInfoEntity
import com.ixvelia.welmevel.appwidget.image.BgUtils
import com.ixvelia.storage.StorageManager

import java.io.File

import kotlin.math.min

import unnamed.BitmapCache
import unnamed.WidgetBitmapTask

object WidgetUIUtils {
    /**
     * Storage name and the two keys under which the last wide and square response entities are
     * kept as JSON.
     */
    const val KEY_APP_WIDGET_STORAGE = "appWidgetStorage"
    const val KEY_WIDTH_INFO_ENTITY = "widthInfoEntity"
    const val KEY_NARROW_INFO_ENTITY = "narrowInfoEntity"
    /**
     * Wide-widget width thresholds in dp: at or above BIG picks the big layout, at or above LARGE
     * the large one, at or below SMALL the small one, and anything in between the default.
     */
    const val WIDTH_SIZE_SMALL = 300
    const val WIDTH_SIZE_LARGE = 400
    const val WIDTH_SIZE_BIG = 430

    /**
     * Square-widget width thresholds in dp, applied with the same >= BIG, >= LARGE, <= SMALL rule
     * as the wide thresholds.
     */
    const val NARROW_WIDTH_SIZE_SMALL = 140
    const val NARROW_WIDTH_SIZE_LARGE = 175
    const val NARROW_WIDTH_SIZE_BIG = 200

    /**
     * Seven card slots in the wide layouts; index i in this list, itemListImg and itemListImgBg
     * addresses the same slot.
     */
    val itemListText = listOf(
        R.id.tv_item_01,
        R.id.tv_item_02,
        R.id.tv_item_03,
        R.id.tv_item_04,
        R.id.tv_item_05,
        R.id.tv_item_06,
        R.id.tv_item_07
    )
    val itemListImg = listOf(
        R.id.img_item_01,
        R.id.img_item_02,
        R.id.img_item_03,
        R.id.img_item_04,
        R.id.img_item_05,
        R.id.img_item_06,
        R.id.img_item_07
    )
    val itemListImgBg = listOf(
        R.id.img_item_bg_01,
        R.id.img_item_bg_02,
        R.id.img_item_bg_03,
        R.id.img_item_bg_04,
        R.id.img_item_bg_05,
        R.id.img_item_bg_06,
        R.id.img_item_bg_07
    )

    /**
     * Returns OPTION_APPWIDGET_MIN_WIDTH, in dp, as the widget's width. If the option is absent,
     * Bundle.getInt yields 0, which is <= 300 and so selects the small layout.
     */
    fun getWidgetWidth(appWidgetManager: AppWidgetManager, appWidgetId: Int): Int {
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        return minWidth
    }


    /**
     * Reads the cached JSON with "" as the default; Gson returns null for empty input, so a
     * never-stored entity comes back as null.
     */
    private fun getWidthWidgetsInfoEntity(): WidgetResponseEntity<WidthWidgetsInfoEntity>? {
        return getWidthEntity(
            StorageManager.getStorage(KEY_APP_WIDGET_STORAGE).get(
                KEY_WIDTH_INFO_ENTITY,
                ""
            ).toString()
        )
    }

    private fun getNarrowWidgetsInfoEntity(): WidgetResponseEntity<NarrowWidgetsInfoEntity>? {
        return getNarrowEntity(
            StorageManager.getStorage(KEY_APP_WIDGET_STORAGE).get(
                KEY_NARROW_INFO_ENTITY,
                ""
            ).toString()
        )
    }

    /**
     * The anonymous TypeToken keeps the generic argument, so Gson builds the nested
     * WidthWidgetsInfoEntity body instead of a plain map. Malformed JSON makes Gson throw rather
     * than return null.
     */
    fun getWidthEntity(json: String): WidgetResponseEntity<WidthWidgetsInfoEntity>? {
        val gson = Gson()
        val typeOfObject =
            object : TypeToken<WidgetResponseEntity<WidthWidgetsInfoEntity>>() {}.type
        return gson.fromJson(json, typeOfObject)
    }

    fun getNarrowEntity(json: String): WidgetResponseEntity<NarrowWidgetsInfoEntity>? {
        val gson = Gson()
        val typeOfObject =
            object : TypeToken<WidgetResponseEntity<NarrowWidgetsInfoEntity>>() {}.type
        return gson.fromJson(json, typeOfObject)
    }


    /**
     * Case-insensitive match on Build.BRAND. When true, the callers use the default layout, skip
     * resizing and treat the size level as 0.
     */
    fun isVivo(): Boolean {
        return Build.BRAND.equals("vivo", ignoreCase = true)
    }

    /**
     * Sets layout_root to width x height in dp. setViewLayoutWidth and setViewLayoutHeight only
     * exist from Android 12 (S), so older versions and vivo devices keep the size from the XML
     * layout.
     */
    fun setWidgetSize(views: RemoteViews, viewId: Int, width: Int, height: Int) {
        if (isVivo()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            views.setViewLayoutWidth(R.id.layout_root, width.toFloat(), TypedValue.COMPLEX_UNIT_DIP)
            views.setViewLayoutHeight(R.id.layout_root, height.toFloat(), TypedValue.COMPLEX_UNIT_DIP)
        }
    }

    /**
     * Square variant: height equals width.
     */
    fun setWidgetSize(views: RemoteViews, viewId: Int, width: Int) {
        setWidgetSize(views, viewId, width, width)
    }

    /**
     * Explicit intent to the launch activity of the given package. A null url gives a plain launch
     * with no data URI and no isWidgetAdd extra.
     */
    fun makeIntent(url: String?): Intent {
        val extraData = Intent()
        extraData.setClassName(
            "com.selvitor.welmevel",
            "com.ixvelia.welmevel.launch.LaunchActivity"
        )
        if (url != null) {
            extraData.setData(url.toUri())
            extraData.putExtra("isWidgetAdd", true)
        }
        return extraData
    }

    /**
     * From Android 12 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE there.
     * With request code 0 and FLAG_UPDATE_CURRENT, an existing PendingIntent whose intent matches
     * is reused with its extras replaced.
     */
    fun pendingIntent(context: Context, url: String?): PendingIntent {
        val pendingFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        return PendingIntent.getActivity(
            context, 0,
            makeIntent(url), PendingIntent.FLAG_UPDATE_CURRENT or pendingFlags
        )!!
    }


    /**
     * Overwrites the previous JSON under the wide key. This value is what updateWidthWidget falls
     * back to when it is called without a usable entity.
     */
    fun setWidthWidgetsInfoEntity(entity: WidgetResponseEntity<WidthWidgetsInfoEntity>) {
        StorageManager.getStorage(KEY_APP_WIDGET_STORAGE)
            .put(KEY_WIDTH_INFO_ENTITY, Gson().toJson(entity))
    }

    fun setNarrowWidgetsInfoEntity(entity: WidgetResponseEntity<NarrowWidgetsInfoEntity>) {
        StorageManager.getStorage(KEY_APP_WIDGET_STORAGE)
            .put(KEY_NARROW_INFO_ENTITY, Gson().toJson(entity))
    }

    /**
     * Caps the width at 348 dp, then keeps a 348:164 aspect ratio using integer
     * division. For example, with 300 gives
     * finalWidth 300 and height 300*164/348 = 141.
     */
    fun updateWidgetWith(context: Context, views: RemoteViews, with: Int) {
        val maxWidth = 348
        // With 500 dp, finalWidth is capped to 348 and height is 348*164/348 = 164.
        val finalWidth = min(with, maxWidth)
        val height = (finalWidth * 164 / 348)
        setWidgetSize(views, R.id.layout_root, finalWidth, height)
    }

    /**
     * The square widget uses its measured width for both sides, e.g. 180 dp gives a 180x180 dp
     * root on Android 12 and later.
     */
    fun updateSquareAppWidget(context: Context, views: RemoteViews, with: Int) {
        setWidgetSize(views, R.id.layout_root, with)
    }

    /**
     * Entry point for refreshing every wide widget. A non-null entity with a body is persisted
     * first; otherwise the cached one is used. If neither has a body, nothing is redrawn.
     */
    fun updateWidthWidget(
        context: Context,
        entity: WidgetResponseEntity<WidthWidgetsInfoEntity>?
    ) {
        var entity = entity
        if (entity?.body != null) {
            setWidthWidgetsInfoEntity(entity)
        } else {
            entity = getWidthWidgetsInfoEntity()
        }
        if (entity?.body == null) return
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, CoinsWidgetProvider::class.java)
        // With no wide widgets placed the array is empty and the loop does nothing.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        for (appWidgetId in appWidgetIds) {
            val with = getWidgetWidth(appWidgetManager, appWidgetId)
            // Example: 420 dp is >= 400 and picks the large layout, 300 dp is <= 300 and picks
            // small, and 350 dp falls through to the default layout.
            val views = if (isVivo()) RemoteViews(context.packageName, R.layout.layout_coins_widget)
            else
                if (with >= WIDTH_SIZE_BIG) {
                    RemoteViews(context.packageName, R.layout.layout_coins_widget_big)
                } else if (with >= WIDTH_SIZE_LARGE) {
                    RemoteViews(context.packageName, R.layout.layout_coins_widget_large)
                } else if (with <= WIDTH_SIZE_SMALL) {
                    RemoteViews(context.packageName, R.layout.layout_coins_widget_small)
                } else {
                    RemoteViews(context.packageName, R.layout.layout_coins_widget)
                }

            // Order matters: RemoteViews only records actions, so sizing and UI calls must all be
            // queued on views before updateAppWidget sends them. The id is passed on so the async
            // icon task can target this widget.
            updateWidgetWith(context, views, with)

            updateWidthWidgetUI(context, entity, views, with, appWidgetId)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

    }

    /**
     * Same flow as updateWidthWidget, but for the square provider, the narrow storage key and the
     * square layouts. Square widgets are sized as squares, and the UI call gets no widget id.
     */
    fun updateNarrowWidget(
        context: Context,
        entity: WidgetResponseEntity<NarrowWidgetsInfoEntity>?
    ) {
        var entity = entity
        if (entity?.body != null) {
            setNarrowWidgetsInfoEntity(entity)
        } else {
            entity = getNarrowWidgetsInfoEntity()
        }
        if (entity?.body == null) return
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, CoinsSquareWidgetProvider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        for (appWidgetId in appWidgetIds) {
            val with = getWidgetWidth(appWidgetManager, appWidgetId)
            val views = if (isVivo()) RemoteViews(
                context.packageName,
                R.layout.layout_coins_fang_widget
            )
            else
                if (with >= NARROW_WIDTH_SIZE_BIG) {
                    RemoteViews(context.packageName, R.layout.layout_coins_fang_widget_big)
                } else if (with >= NARROW_WIDTH_SIZE_LARGE) {
                    RemoteViews(context.packageName, R.layout.layout_coins_fang_widget_large)
                } else if (with <= NARROW_WIDTH_SIZE_SMALL) {
                    RemoteViews(context.packageName, R.layout.layout_coins_fang_widget_small)
                } else {
                    RemoteViews(context.packageName, R.layout.layout_coins_fang_widget)
                }

            updateSquareAppWidget(context, views, with)
            updateNarrowWidgetUI(context, entity, views, with)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }


    /**
     * 刷新宽组件的UI
     */
    fun updateWidthWidgetUI(
        context: Context,
        entity: WidgetResponseEntity<WidthWidgetsInfoEntity>?,
        views: RemoteViews,
        with: Int,
        appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    ) {
        // Does nothing without an entity body. The level encodes the width band: 2 big, 1 large,
        // -1 small, 0 default. The level picks the card background size, and on level 0 it also
        // picks the text size.
        if (entity == null) return
        val body = entity.body ?: return
        //規則大中小
        //宽度位数：0 默认  -1 小尺寸 1 中尺寸 2 大尺寸
        val level = if (isVivo()) 0 else if (with >= WIDTH_SIZE_BIG) {
            2
        } else if (with >= WIDTH_SIZE_LARGE) {
            1
        } else if (with <= WIDTH_SIZE_SMALL) {
            -1
        } else {
            0
        }
        // Title and subtitle take 63% and 70% of the widget width with integer division, e.g. 350
        // dp gives 220 and 245 dp.
        val tvTitleWidth = (with * 63) / 100
        val tvTitleSubWidth = (with * 70) / 100
        //标题和副标题的宽度按组件宽度比例设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            views.setViewLayoutWidth(R.id.tv_title, tvTitleWidth.toFloat(), TypedValue.COMPLEX_UNIT_DIP)
            views.setViewLayoutWidth(R.id.tv_sub, tvTitleSubWidth.toFloat(), TypedValue.COMPLEX_UNIT_DIP)
        }
        // Only the default band adjusts font size. Its cut-off is 400 - 60 = 340 dp, so 320 dp
        // gets 14sp and 380 dp gets 17sp.
        if (level == 0) {
            if (with <= WIDTH_SIZE_LARGE - 60) {
                views.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, 14f)
                views.setTextViewTextSize(R.id.tv_sub, TypedValue.COMPLEX_UNIT_SP, 14f)
            } else {
                views.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, 17f)
                views.setTextViewTextSize(R.id.tv_sub, TypedValue.COMPLEX_UNIT_SP, 17f)
            }
        }
        // A null hasLogin is treated as not logged in and shows the guest view.
        val hasLogin = body.hasLogin ?: false
        // The logged-in view shows the card list and hides the login button and subtitle, and the
        // title may wrap to two lines.
        if (hasLogin) {
            views.setViewVisibility(R.id.tv_btn, View.GONE)
            views.setViewVisibility(R.id.layout_list, View.VISIBLE)
            views.setViewVisibility(R.id.layout_content, View.VISIBLE)
            views.setViewVisibility(R.id.img_bg_empty, View.GONE)
            views.setViewVisibility(R.id.tv_sub, View.GONE)
            views.setInt(R.id.tv_title, "setMaxLines", 2)
            val moduleInfoDto = body.moduleInfoDto
            if (moduleInfoDto != null) {
                views.setTextViewText(R.id.tv_title, moduleInfoDto.signInText)
                // Each card fills the slot with its own index. The list is expected to hold at
                // most seven entries, one per id in the slot lists.
                moduleInfoDto.signCardDtoList.forEachIndexed { index, it ->
                    val fontColor = try {
                        // A null fontColor (via !!) or an unparseable string both land in the
                        // catch, giving white.
                        it.fontColor!!.toColorInt()
                    } catch (e: Throwable) {
                        "#FFFFFF".toColorInt()
                    }
                    views.setTextViewText(itemListText[index], it.coinText)
                    views.setTextColor(itemListText[index], fontColor)
                    // Backgrounds are drawn only when a color is given. The pill size follows the
                    // level: 50x66 for big, 46x60 for large, and 40x54 for both default and small.
                    it.backGroundColor?.apply {
                        val backGroundColor = try {
                            this.toColorInt()
                        } catch (e: Throwable) {
                            "#FFFFFF".toColorInt()
                        }
                        when (level) {
                            2 -> {
                                BgUtils.setRoundedBackground(
                                    context,
                                    views,
                                    viewId = itemListImgBg[index],
                                    color = backGroundColor,
                                    cornerDp = 12f,
                                    with = 50f,
                                    height = 66f
                                )
                            }

                            1 -> {
                                BgUtils.setRoundedBackground(
                                    context,
                                    views,
                                    viewId = itemListImgBg[index],
                                    color = backGroundColor,
                                    cornerDp = 12f,
                                    with = 46f,
                                    height = 60f
                                )
                            }

                            else -> {
                                BgUtils.setRoundedBackground(
                                    context,
                                    views,
                                    viewId = itemListImgBg[index],
                                    color = backGroundColor,
                                    cornerDp = 12f,
                                    with = 40f,
                                    height = 54f
                                )
                            }
                        }
                    }
                    // Alpha parsed from the string, with 1f (opaque) when it is not a number. It
                    // is applied only above Android 10, i.e. from API 30.
                    it.backGroundTransparency?.apply {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            views.setFloat(
                                itemListImgBg[index],
                                "setAlpha",
                                this.toFloatOrNull() ?: 1f
                            )
                        }
                    }
                    // Icon lookup goes memory cache, then disk file, then a background
                    // WidgetBitmapTask. The first two set the bitmap synchronously on views.
                    it.icon?.apply {
                        // 获取位图缓存单例
                        val cache = BitmapCache.instance ?: synchronized(BitmapCache) {
                            // Second null check inside the lock, so threads racing past the first
                            // check still create one shared cache. It is built from the
                            // application context.
                            BitmapCache.instance ?: BitmapCache(context.applicationContext).also { created ->
                                BitmapCache.instance = created
                            }
                        }
                        val imageView = itemListImg[index]
                        // 从内存缓存中尝试加载位图
                        val bitmap = synchronized(cache) { cache.memoryCache[this] }
                        // The memory cache is read under the cache's own lock. The key is the icon
                        // string itself.
                        if (bitmap != null) {
                            // 从内存缓存中获取位图成功
                            views.setImageViewBitmap(imageView, bitmap)
                            val componentName =
                                ComponentName(context, CoinsWidgetProvider::class.java)
                            val widgetManager = AppWidgetManager.getInstance(context)
                            // The per-id updateAppWidget in
                            // updateWidthWidget runs later with the completed views.
                        } else {
                            // 从磁盘缓存中尝试加载位图
                            val diskCacheDir = cache.diskCacheDir
                            // The disk file name is the icon string's hashCode inside the cache's
                            // disk directory.
                            val file = File(
                                diskCacheDir,
                                this.hashCode().toString()
                            )
                            var diskBitmap: Bitmap? = null
                            if (file.exists()) {
                                diskBitmap = BitmapFactory.decodeFile(
                                    file.absolutePath
                                )
                            }
                            // A missing file or a failed decode (decodeFile returns null) both
                            // fall through to the async task. The task gets the views, slot id,
                            // caches and appWidgetId; without an id it receives
                            // INVALID_APPWIDGET_ID.
                            if (diskBitmap != null) {
                                // 从磁盘缓存中获取位图成功
                                views.setImageViewBitmap(imageView, diskBitmap)
                                val componentName =
                                    ComponentName(context, CoinsWidgetProvider::class.java)

                                val widgetManager = AppWidgetManager.getInstance(context)
                            } else {
                                // 异步加载位图
                                WidgetBitmapTask(
                                    context,
                                    views,
                                    imageView,
                                    this,
                                    cache.memoryCache,
                                    diskCacheDir,
                                    appWidgetId
                                ).executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR
                                )
                            }
                        }
                    }
                    // Same alpha rule as the background: parsed float or 1f, applied only above
                    // Android 10.
                    it.iconTransparency?.apply {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            views.setFloat(
                                itemListImg[index],
                                "setAlpha",
                                this.toFloatOrNull() ?: 1f
                            )
                        }
                    }
                    // Text alpha follows the same parse and version rule.
                    it.fontTransparency?.apply {
                        //一样要大版本才有
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            views.setFloat(
                                itemListText[index],
                                "setAlpha",
                                this.toFloatOrNull() ?: 1f
                            )
                        }
                    }
                }
                // The whole widget opens moduleInfoDto.jumpUrl. This is set only when
                // moduleInfoDto exists, so a null one leaves the root without a click intent from
                // this call.
                views.setOnClickPendingIntent(
                    R.id.layout_root,
                    pendingIntent(context, moduleInfoDto.jumpUrl)
                )
            }
        } else {
            // The guest view shows the login button and subtitle, hides the card list, and limits
            // the title to one line.
            views.setViewVisibility(R.id.layout_content, View.VISIBLE)
            views.setViewVisibility(R.id.img_bg_empty, View.GONE)
            views.setViewVisibility(R.id.tv_btn, View.VISIBLE)
            views.setViewVisibility(R.id.layout_list, View.GONE)
            views.setViewVisibility(R.id.tv_sub, View.VISIBLE)
            views.setInt(R.id.tv_title, "setMaxLines", 1)
            val unLoginModuleInfoDto = body.unLoginModuleInfoDto
            if (unLoginModuleInfoDto != null) {
                views.setTextViewText(R.id.tv_title, unLoginModuleInfoDto.guideLoginText)
                views.setTextViewText(R.id.tv_sub, unLoginModuleInfoDto.guideLoginSubText)
                unLoginModuleInfoDto.button?.apply {
                    // A missing or invalid button color falls back to a fixed color.
                    val fontColor = try {
                        this.fontColor!!.toColorInt()
                    } catch (e: Throwable) {
                        "#FF7215".toColorInt()
                    }
                    views.setTextColor(R.id.tv_btn, fontColor)
                    views.setTextViewText(R.id.tv_btn, this.buttonText)
                }
                // Tapping the root opens the guest jumpUrl, or plain-launches the app if it is
                // null.
                views.setOnClickPendingIntent(
                    R.id.layout_root,
                    pendingIntent(context, unLoginModuleInfoDto.jumpUrl)
                )
            }
        }
    }


    /**
     * 刷新方形组件的UI
     */
    fun updateNarrowWidgetUI(
        context: Context,
        entity: WidgetResponseEntity<NarrowWidgetsInfoEntity>?,
        views: RemoteViews,
        with: Int
    ) {
        // Square counterpart of updateWidthWidgetUI with the same level encoding from the narrow
        // thresholds. It shows one today-award block instead of a card list.
        if (entity == null) return
        val body = entity.body ?: return
        //規則大中小
        val level = if (isVivo()) 0 else if (with >= NARROW_WIDTH_SIZE_BIG) {
            2
        } else if (with >= NARROW_WIDTH_SIZE_LARGE) {
            1
        } else if (with <= NARROW_WIDTH_SIZE_SMALL) {
            -1
        } else {
            0
        }
        // In the default band (141 to 174 dp) the cut-off is 160 dp: 150 dp gets 14sp, 170 dp gets
        // 17sp.
        if (level == 0) {
            if (with <= 160) {
                views.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, 14f)
            } else {
                views.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, 17f)
            }
        }
        // A null hasLogin again selects the guest view.
        val hasLogin = body.hasLogin ?: false
        if (hasLogin) {
            views.setViewVisibility(R.id.tv_btn, View.GONE)
            views.setViewVisibility(R.id.layout_content, View.VISIBLE)
            views.setViewVisibility(R.id.img_bg_empty, View.GONE)
            views.setViewVisibility(R.id.layout_towards, View.VISIBLE)
            val moduleInfoDto = body.moduleInfoDto
            if (moduleInfoDto != null) {
                views.setTextViewText(R.id.tv_title, moduleInfoDto.signInText)
                // Award text and info share one color. The fallback for a missing or invalid value
                // is the same fixed color as the guest button.
                moduleInfoDto.todayAwardDto?.apply {
                    val fontColor = try {
                        this.fontColor!!.toColorInt()
                    } catch (e: Throwable) {
                        "#FF7215".toColorInt()
                    }
                    views.setTextViewText(R.id.tv_toward_text, this.coinText)
                    views.setTextViewText(R.id.tv_toward_info, this.awardText)
                    views.setTextColor(R.id.tv_toward_text, fontColor)
                    views.setTextColor(R.id.tv_toward_info, fontColor)
                    this.backGroundColor?.apply {
                        val backGroundColor = try {
                            this.toColorInt()
                        } catch (e: Throwable) {
                            "#FFFFFF".toColorInt()
                        }
                        // The award background is a circle, since its corner radius is half the
                        // side: 70 for big, 60 for large, 50 for small and 56 for default.
                        when (level) {
                            2 -> {
                                BgUtils.setRoundedBackground(
                                    context,
                                    views,
                                    viewId = R.id.img_toward,
                                    color = backGroundColor,
                                    cornerDp = 35f,
                                    with = 70f,
                                    height = 70f
                                )
                            }

                            1 -> {
                                BgUtils.setRoundedBackground(
                                    context,
                                    views,
                                    viewId = R.id.img_toward,
                                    color = backGroundColor,
                                    cornerDp = 30f,
                                    with = 60f,
                                    height = 60f
                                )
                            }

                            -1 -> {
                                BgUtils.setRoundedBackground(
                                    context,
                                    views,
                                    viewId = R.id.img_toward,
                                    color = backGroundColor,
                                    cornerDp = 25f,
                                    with = 50f,
                                    height = 50f
                                )
                            }

                            else -> {
                                BgUtils.setRoundedBackground(
                                    context,
                                    views,
                                    viewId = R.id.img_toward,
                                    color = backGroundColor,
                                    cornerDp = 28f,
                                    with = 56f,
                                    height = 56f
                                )
                            }
                        }
                    }
                }
                // Click target is the logged-in jumpUrl, set only when moduleInfoDto is present.
                views.setOnClickPendingIntent(
                    R.id.layout_root,
                    pendingIntent(context, moduleInfoDto.jumpUrl)
                )
            }
        } else {
            // The square guest view hides the award block and shows the login button. It has no
            // subtitle to fill.
            views.setViewVisibility(R.id.layout_content, View.VISIBLE)
            views.setViewVisibility(R.id.img_bg_empty, View.GONE)
            views.setViewVisibility(R.id.tv_btn, View.VISIBLE)
            views.setViewVisibility(R.id.layout_towards, View.GONE)
            val unLoginModuleInfoDto = body.unLoginModuleInfoDto
            if (unLoginModuleInfoDto != null) {
                views.setTextViewText(R.id.tv_title, unLoginModuleInfoDto.guideLoginText)
                unLoginModuleInfoDto.button?.apply {
                    val fontColor = try {
                        this.fontColor!!.toColorInt()
                    } catch (e: Throwable) {
                        "#FF7215".toColorInt()
                    }
                    views.setTextColor(R.id.tv_btn, fontColor)
                    views.setTextViewText(R.id.tv_btn, this.buttonText)
                }
                // Same click rule as the wide guest view: jumpUrl, or a plain launch when null.
                views.setOnClickPendingIntent(
                    R.id.layout_root,
                    pendingIntent(context, unLoginModuleInfoDto.jumpUrl)
                )
            }
        }
    }
}
