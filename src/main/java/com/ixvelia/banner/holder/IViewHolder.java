package com.ixvelia.banner.holder;

import android.view.ViewGroup;

public interface IViewHolder<T, VH> {

    /**
     * 创建viewHolder
     * @param parent 父容器
     * @param viewType ViewType
     * @return 自定义viewHolder
     */
    VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据
     * @param holder 数据holder
     * @param data 数据
     * @param position 当前位置
     * @param size 数据总数
     */
    void onBindView(VH holder, T data, int position, int size);
}
