/*
 * Gson TypeToken that keeps the List<CardBindEntity.CardInfo> element type for parsing bound-card
 * JSON.
 */
package com.ixvelia.welmevel.pay.fragment

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.pay.entity.CardBindEntity

internal class CardBindListType : TypeToken<List<CardBindEntity.CardInfo>>()
