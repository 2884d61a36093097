/*
 * Holds one PK rule's per-id rates, standard bet, limit and discount state, and derives from them
 * the bet that currently applies.
 */
package com.drabenix.wawaji.network.data.pk

data class PkRuleBean(val _id: String,
                      /**
                       * { id：rate }
                       */
                      val rate: Map<String, Float>,
                      /**
                       * 标准费率
                       */
                      val bet: Int,
                      /**
                       * 封顶次数
                       */
                      val limit: Int,
                      /**
                       * 是否打折中
                       */
                      var discount: Int = 0,
                      /**
                       * 如果有打折中的话，打折后的钱数
                       */
                      val discount_bet: Int?) {

    /**
     * Gives discount_bet only when discount is exactly 1 and discount_bet is non-null, otherwise
     * bet; e.g. bet 10, discount 1, discount_bet 8 gives 8, but discount_bet null gives 10.
     */
    val curBet: Int
        get() = if (discount == 1 && discount_bet != null) {
            discount_bet
        } else {
            bet
        }

}
