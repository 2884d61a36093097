/*
 * Pairs a whole DollBean, held in the _id field, with an integer count.
 */
package com.drabenix.wawaji.network.response

data class DollInfoBean(

    val _id: DollBean,
    val count: Int
)
