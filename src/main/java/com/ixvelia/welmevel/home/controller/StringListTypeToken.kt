package com.ixvelia.welmevel.home.controller

import com.google.gson.reflect.TypeToken

/**
 * Gson TypeToken for List<String>.
 */
class StringListTypeToken : TypeToken<List<String>>()
