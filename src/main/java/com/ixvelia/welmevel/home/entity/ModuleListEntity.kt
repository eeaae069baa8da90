/*
 * Serializable home-page module entry whose identity is moduleKey, sort and topMargin alone, so
 * entries that differ only in the remaining fields compare equal and share a hash code.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class ModuleListEntity (
    //模块key
    val moduleKey :String ?= null,
    //模块排序标识
    val sort : Int? = 0,
    //模块间距
    val topMargin :Int? = 0,
    val moduleName :String? = null,
    // Fields of the built-in fallback list
    val moduleDescription: String? = null,
    val targetActivity: String? = null,
    val moduleId: Long? = null,
    val enabled: Boolean? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
) {
    // moduleName is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModuleListEntity) return false
        // Null and 0 count as different values here, so an entry with sort null does not equal one
        // with sort 0.
        return moduleKey == other.moduleKey && sort == other.sort && topMargin == other.topMargin
    }

    override fun hashCode(): Int {
        var result = moduleKey?.hashCode() ?: 0
        // Example: moduleKey null, sort 2, topMargin 10 gives 0*31+2=2, then 2*31+10=72; a null
        // sort hashes like 0.
        result = result * 31 + (sort ?: 0)
        result = result * 31 + (topMargin ?: 0)
        return result
    }
}
