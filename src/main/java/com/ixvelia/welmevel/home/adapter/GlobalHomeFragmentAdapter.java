/*
 * Supplies the four tabs of a ViewPager2 home screen (home, orders, messages and mine) by
 * position, building a new fragment each time the pager asks for one.
 */
package com.ixvelia.welmevel.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvelia.welmevel.home.fragment.DisasterRecoveryFragment;
import com.ixvelia.welmevel.home.fragment.GlobalHomeFragment;
import com.ixvelia.welmevel.message.fragment.MessageWebFragment;
import com.ixvelia.welmevel.mine.MineFragment;
import com.ixvelia.welmevel.order.fragment.OrderFragment;

/**
 * 首页Fragment适配器
 */
public final class GlobalHomeFragmentAdapter extends FragmentStateAdapter {

    public GlobalHomeFragmentAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        // Must match cases 0 to 3 in createFragment; raising it without adding a case would make
        // the extra positions show DisasterRecoveryFragment.
        return 4;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                // 首页
                return new GlobalHomeFragment();
            case 1:
                // 订单
                return new OrderFragment();
            case 2:
                // 消息
                return new MessageWebFragment();
            case 3:
                // 我的
                return new MineFragment();
            default:
                // Reached only for positions outside 0 to 3, which the count of 4 keeps the pager
                // from requesting.
                return new DisasterRecoveryFragment();
        }
    }
}
