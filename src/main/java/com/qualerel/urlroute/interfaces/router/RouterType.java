package com.qualerel.urlroute.interfaces.router;

/**
 * 路由类型
 */
public enum RouterType {
    /**
     * 跳转Activity类型的路由
     */
    ACTIVITY,
    /**
     * 执行具体的操作
     */
    ACTION,
    /**
     * 调用类型的路由
     */
    CALL;
}
