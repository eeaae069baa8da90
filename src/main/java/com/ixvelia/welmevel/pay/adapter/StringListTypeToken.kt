/*
 * Captures ArrayList<String> as a full generic type for JSON parsing.
 */
package com.ixvelia.welmevel.pay.adapter

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String>>()
