/*
 * Holds no members, and its private constructor blocks instantiation from outside the class.
 */
package com.ixvelia.welmevel.flutterchannel;

/**
 * 包名称：com.ixvelia.welmevel.flutterchannel
 */
public final class FlutterChannelResources {

    private FlutterChannelResources(){

    }

}
