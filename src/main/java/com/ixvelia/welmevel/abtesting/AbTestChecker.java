package com.ixvelia.welmevel.abtesting;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.M_2;

import m6.e_2;

public final class AbTestChecker {

    /**
     * Starts at 0; checkAllData itself never assigns it.
     */
    public int status = 0;

    public final void checkAllData() {
        e_2 dispatcher = M_2.a;
        // Launches the fetch of all A/B data in a new coroutine scope
        D_2.v(D_2.a(m6.d.a), null, null, new ABFuncImpl$checkAllData$1(this, null), 3);
    }
}
