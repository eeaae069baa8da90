package com.ixvelia.simplenet

enum class HttpMethod { GET, POST }
