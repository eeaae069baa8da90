package com.ixvelia.welmevel.mine;

import functional.types.NoArgFunction;

import com.ixvelia.welmevel.mine.databinding.MineFragmentLayoutBinding;

/** Inflates the binding of the mine fragment from the fragment's inflater. */
public final class MineBindingFactory implements NoArgFunction {
    public final MineFragment fragment;

    public MineBindingFactory(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke() {
        return MineFragmentLayoutBinding.inflate(this.fragment.getLayoutInflater());
    }
}
