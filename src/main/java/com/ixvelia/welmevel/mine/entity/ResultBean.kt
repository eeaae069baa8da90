package com.ixvelia.welmevel.mine.entity

/**
 * Result of a member-centre request (held by MineViewModel, not read yet).
 */
class ResultBean
