/*
 * Gson TypeToken that keeps the TemplatePrice list type for deserialization.
 */
package com.ixvelia.welmevel.pay.activity

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity

class TemplatePriceListToken : TypeToken<ArrayList<CashierInfoEntity.TemplatePrice>>()
