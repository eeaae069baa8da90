package com.ixvelia.banner.listener;

import androidx.annotation.Px;

public interface OnPageChangeListener {

    /**
     * 页面滚动
     *
     * @param position             当前位置
     * @param positionOffset       位置偏移0~1
     * @param positionOffsetPixels 位置偏移像素,{@link ViewPager2#isFakeDragging()} true不会输出
     */
    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

    /**
     * 页面选中
     *
     * @param position 选中页位置
     */
    void onPageSelected(int position);

    /**
     * 滚动状态变化,{@link RecyclerView#SCROLL_STATE_IDLE} 表示滚动停止滚动，{@link RecyclerView#SCROLL_STATE_DRAGGING} 表示手指触摸滚动，{@link RecyclerView#SCROLL_STATE_SETTLING} 表示惯性滚动
     *
     * @param state 滚动状态
     */
    void onPageScrollStateChanged(int state);
}
