package com.ixvelia.welmevel.widget.wheelview;

/** The items a WheelView shows, by index. */
public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);
}
