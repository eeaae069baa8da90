package com.ixvelia.welmevel.mine.entity

/**
 * States of a subscription plan; value is what the server sends in SubscriptionsBean.status.
 */
class Subscription {
    enum class SubscriptionStatus(val value: String) {
        ACTIVE("ACTIVE"),
        INACTIVE("INACTIVE"),
    }
}
