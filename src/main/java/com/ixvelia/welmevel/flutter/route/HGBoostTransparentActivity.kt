package com.ixvelia.welmevel.flutter.route

/**
 * Page container for `flutter.page` with transparent=true: the same container as HGBoostActivity,
 * started with a transparent background so the page below stays visible.
 */
class HGBoostTransparentActivity : HGBoostActivity()
