package com.ixvelia.banner.listener;

public interface OnBannerListener<T> {

    /**
     * 数据点击
     *
     * @param data     数据源
     * @param position 当前位置
     */
    void onBannerClick(T data, int position);
}
