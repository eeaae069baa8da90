/*
 * Gson TypeToken that keeps the TemplateTrip list type for deserialization.
 */
package com.ixvelia.welmevel.pay.activity

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity

class TemplateTripListTokenC : TypeToken<ArrayList<CashierInfoEntity.TemplateTrip>>()
