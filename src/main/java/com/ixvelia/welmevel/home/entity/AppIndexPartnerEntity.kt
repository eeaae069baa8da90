/*
 * Models a serialized partner response whose optional body carries a title, icons, colors and a
 * list of credit entries.
 */
package com.ixvelia.welmevel.home.entity

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class AppIndexPartnerEntity(
    val status: Int? = null,
    val message: String? = null,
    val body: BodyEntity? = null
) {
    /**
     * Every field except active has no default, so kotlinx.serialization rejects a body missing
     * any of them.
     */
    @Serializable
    data class BodyEntity(
        val mainTitle: String,
        val leftIcon: String,
        val rightIcon: String,
        val fontColor: String,
        val backGroundColor: String,
        val addCreditDetailList: List<CreditDetail>,
        // Whether the classic credit block shows (absent means hidden).
        val active: Boolean? = null
    )

    @Serializable
    data class CreditDetail(
        val name: String,
        val imgUrl: String,
        val content: String
    )
}
