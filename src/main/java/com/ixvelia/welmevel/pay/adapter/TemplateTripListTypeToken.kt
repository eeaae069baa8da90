/*
 * Gives the trip-list parser the full ArrayList<TemplateTrip> generic type.
 */
package com.ixvelia.welmevel.pay.adapter

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity

class TemplateTripListTypeToken : TypeToken<ArrayList<CashierInfoEntity.TemplateTrip>>()
