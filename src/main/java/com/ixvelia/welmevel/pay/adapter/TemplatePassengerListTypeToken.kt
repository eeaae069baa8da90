/*
 * Keeps ArrayList<TemplatePassenger> as a complete generic Type despite erasure, for list parsing.
 */
package com.ixvelia.welmevel.pay.adapter

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity

class TemplatePassengerListTypeToken : TypeToken<ArrayList<CashierInfoEntity.TemplatePassenger>>()
