/*
 * A mutable share payload parsed from JSON, in which every field is nullable.
 */
package com.ixvelia.welmevel.share.entity

class ShareEntity {
    var title: String? = null
    var message: String? = null
    var imagePath: String? = null
    var imageSuffix: String? = null
}
