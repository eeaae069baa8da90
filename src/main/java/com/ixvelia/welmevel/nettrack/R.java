package com.ixvelia.welmevel.nettrack;

public final class R {


    private R() {

    }


}
