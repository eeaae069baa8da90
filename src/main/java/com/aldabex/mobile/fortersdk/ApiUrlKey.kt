package com.aldabex.mobile.fortersdk

/** The SDK's two API URLs (TrackerConfig.apiUrls): events go to the base URL, errors to the other. */
enum class ApiUrlKey {
    BASE_API_URL,
    ERROR_REPORTING_API_URL
}
