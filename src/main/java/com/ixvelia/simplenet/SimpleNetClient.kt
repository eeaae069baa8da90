package com.ixvelia.simplenet

import okhttp3.OkHttpClient

class SimpleNetClient(
    val client: OkHttpClient = defaultClient.value, // shared by default
    val defaultHeadersProvider: () -> Map<String, String> = SimpleNetTraceHeaders, // e.g. traceparent
    val encryptor: PayloadEncryptor = PayloadEncryptor { it.toByteArray(Charsets.UTF_8) }, // sent as is unless given one
) {

    val logConfig: SimpleNetLogConfig =SimpleNetLogConfig()
    // Gson is created lazily on first use
    private val gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED, GsonResponseParserGson)

    companion object {
        val defaultClient: Lazy<OkHttpClient> = lazy(SharedClientProvider)
    }
}
