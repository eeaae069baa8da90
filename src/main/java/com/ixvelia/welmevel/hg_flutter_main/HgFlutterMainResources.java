/*
 * No members; the private constructor stops other classes from creating an instance.
 */
package com.ixvelia.welmevel.hg_flutter_main;

/**
 * 包名称：com.ixvelia.welmevel.hg_flutter_main
 */
public final class HgFlutterMainResources {

    private HgFlutterMainResources(){

    }

}
