/*
 * Converts price filter items into pairs of a label and a low-high range, returning either every
 * item or an empty list if any item is invalid.
 */
package com.ixvelia.welmevel.hotelentrance.entity

/**
 * 解析数据供默认金额使用
 */
fun generatePriceRangeData(
    priceFilterList: List<PriceRangeFilterEntity.PriceRangeItem>
): List<Pair<String, Pair<Int, Int>>> {
    val priceData = mutableListOf<Pair<String, Pair<Int, Int>>>()

    // runCatching swallows the require failure, and because items collect in temp first, [valid,
    // blank label] yields an empty list rather than one pair.
    runCatching {
        val temp = mutableListOf<Pair<String, Pair<Int, Int>>>()
        for (priceRange in priceFilterList) {
            val priceLow = priceRange.priceLow
            val priceHigh = priceRange.priceHigh

            // This check also smart-casts priceLow and priceHigh to non-null so that toInt can be
            // called on them.
            require(
                priceLow != null && priceHigh != null
                        && priceRange.showName != null && priceRange.showName!!.isNotEmpty()
            ) {
                "Price range data is invalid: $priceRange"
            }
            temp.add((priceRange.showName ?: "") to (priceLow.toInt() to priceHigh.toInt()))
        }

        priceData.addAll(temp)
    }
    return priceData
}
