/*
 * Gson TypeToken that keeps the ArrayList<String> element type for deserialization.
 */
package com.ixvelia.welmevel.pay.activity

import com.google.gson.reflect.TypeToken

class StringListTokenA : TypeToken<ArrayList<String>>()
