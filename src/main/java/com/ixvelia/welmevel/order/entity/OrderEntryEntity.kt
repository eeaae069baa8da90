package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

// The order page's entry data (OrderViewModel.entry); no field of it is read by the app.
@Serializable
class OrderEntryEntity
