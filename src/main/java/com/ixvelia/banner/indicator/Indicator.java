package com.ixvelia.banner.indicator;

import android.view.View;

import com.youth.banner.config.IndicatorConfig;
import com.ixvelia.banner.listener.OnPageChangeListener;

public interface Indicator extends OnPageChangeListener {

    /**
     * 获取Indicator对应的View
     *
     * @return View
     */
    View getIndicatorView();

    /**
     * 获取Indicator配置
     *
     * @return IndicatorConfig
     */
    IndicatorConfig getIndicatorConfig();

    /**
     * PageChanged回调
     *
     * @param position 新的位置
     * @param positionOffset 新的位置偏移
     */
    void onPageChanged(int position, int positionOffset);
}
