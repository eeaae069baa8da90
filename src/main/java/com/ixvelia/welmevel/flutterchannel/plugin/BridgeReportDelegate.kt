package com.ixvelia.welmevel.flutterchannel.plugin

/**
 * FlutterBridge 上报代理接口。
 * 定义了 Flutter 桥接调用到方法之前和之后上报的接口。
 *
 * @see [DefaultBridgeReportDelegate] 的默认实现
 */
interface BridgeReportDelegate {

    /**
     * 方法开始执行时调用，用于记录方法开始的信息。
     *
     * @param traceId      表示方法追踪的唯一标识符。
     * @param phase        表示上报阶段。
     * @param channelName  表示频道的名称。
     * @param methodName   表示当前调用方法名
     * @param code         表示错误码，默认为 null。
     * @param msg          表示错误信息，默认为 null。
     * @param time         调用方传入的时间戳，用于计算耗时。
     */
    fun methodStart(
        traceId: String?,
        phase: Int,
        channelName: String,
        methodName: String,
        code: String? = null,
        msg: String? = null,
        time: Long?
    )

    /**
     * 方法结束执行时调用，用于记录方法结束的信息。
     *
     * @param traceId      表示方法追踪的唯一标识符。
     * @param phase        表示上报阶段。
     * @param channelName  表示频道的名称。
     * @param methodName   表示当前调用方法名
     * @param code         表示错误码，默认为 null。
     * @param msg          表示错误信息，默认为 null。
     */
    fun methodEnd(
        traceId: String?,
        phase: Int,
        channelName: String,
        methodName: String,
        code: String? = null,
        msg: String? = null,
    )

    /**
     * 清除所有缓存的开始时间。
     */
    fun clear()

}
