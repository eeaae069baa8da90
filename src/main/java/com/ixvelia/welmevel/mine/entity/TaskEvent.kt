package com.ixvelia.welmevel.mine.entity

/**
 * Tag defaults to null, so receivers must handle events without one.
 */
class TaskEvent(
    /**
     * Identifies which task action this event stands for.
     */
    var tag:String? = null
)
