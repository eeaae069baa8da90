package com.ixvelia.simplenet

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object GsonResponseParserGson : () -> Gson {
    override fun invoke(): Gson = GsonBuilder().setLenient().create()
}
