package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

/**
 * The member's subscription plan.
 */
class SubscribeEntity {
    /**
     * subscriptions is the current plan; isSubscribed is false for the free plan.
     */
    @Serializable
    data class SubscribeBody(
        var subscriptions: SubscriptionsBean? = null,
        var isSubscribed: Boolean = false,
    ) {
        /** Name of the plan and its Subscription.SubscriptionStatus value. */
        @Serializable
        data class SubscriptionsBean(
            var planName: String? = null,
            var status: String? = null,
        )
    }
}
