/*
 * No-argument function bound to one NetResponseBody that computes one of its two initial values
 * when invoked.
 */
package com.ixvelia.network.body;

import functional.types.NoArgFunction;

public final class NetResponseBodyTask implements NoArgFunction {

    public final int branch;

    public final NetResponseBody body;

    public NetResponseBodyTask(NetResponseBody body, int spstr) {
        this.branch = spstr;
        this.body = body;
    }

    @Override
    public final Object invoke() {
        // Branch 0 selects initializeFirstValue; any other branch value selects
        // initializeSecondValue.
        switch (branch) {
            case 0: {
                return NetResponseBody.initializeFirstValue(body);
            }
            default:
                return NetResponseBody.initializeSecondValue(body);

        }
    }
}
