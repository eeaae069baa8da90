/*
 * Plain mutable holder for two nullable strings, md5Str and jsonStr, both initially null.
 */
package com.ixvelia.welmevel.home.entity

class StaggeredHistory {
    var md5Str: String? = null
    var jsonStr: String? = null
}
