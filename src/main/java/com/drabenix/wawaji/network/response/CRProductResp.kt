/*
 * Response holding an optional ContinueProduct plus two mutable integer counters, seq_count and
 * today_status. Each product lists ContinueCoins entries, which pair a day number with a coin
 * amount.
 */
package com.drabenix.wawaji.network.response

import com.google.gson.annotations.SerializedName
import com.drabenix.wawaji.network.BaseResponse
import java.io.Serializable

data class CRProductResp(
        val product: ContinueProduct?,
        var seq_count: Int,
        var today_status: Int
) : BaseResponse() {

    /**
     * Implements Serializable, so instances can go through java.io serialization.
     */
    data class ContinueProduct(
        val _id: String,
        val name: String,
        val label: String,
        val fee: Float,
        val currency: kotlin.String,
        @SerializedName("iap_id") var iap_id: kotlin.String?,
        val status: Int,
        @SerializedName("seq_bonus") val seq_bonus: List<ContinueCoins>
    ) : Serializable

    data class ContinueCoins(
        var day: Int,
        val coins: Int
    ) : Serializable
}
