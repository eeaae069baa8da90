package com.ixvelia.location;

/**
 * 定位基本类
 */
public abstract class LocationBase {

}
