package com.ixvelia.welmevel.home.view

/**
 * What a grid mask tells after a feedback row was chosen; the staggered grid's listener
 * (StaggeredItemClickListener) carries the adapter and the item's position.
 */
interface CallbackListener
