/*
 * Serializable response body listing language resources, where each entry pairs a language and
 * rule with version and URL details.
 */
package com.ixvelia.welmevel.multilanguage.entity

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * The empty-list default makes a missing list field decode as empty instead of failing.
 */
@SuppressLint("UnsafeOptInUsageError")
@Serializable
class ResourceListResBody(
    // 多语言资源列表
    var androidList: List<LanguageEntity> = listOf()
) {
    /**
     * Every field defaults to null, so absent keys decode as null and readers must null-check.
     */
    @Serializable
    data class LanguageEntity(
        // 语言名称
        var language: String? = null,
        // 语言规则
        var regular: String? = null,
        // 语言的详细信息
        var urlDetail: LanguageDetailEntity? = null,
    )

    /**
     * Which of the three URLs gets used is not decided here.
     */
    @Serializable
    data class LanguageDetailEntity(
        // 大陆版本 url
        var mainlandUrl: String? = null,
        // 资源的版本
        var version: String? = null,
        // 默认地址
        var url: String? = null,
        // 海外版本 url
        var overseaUrl: String? = null,
    )
}
