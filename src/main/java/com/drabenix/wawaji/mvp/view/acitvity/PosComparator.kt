/*
 * Orders PkPlayerBean items by ascending pos, using Kotlin's compareValues for the comparison.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import com.drabenix.wawaji.network.data.pk.PkPlayerBean

class PosComparator : Comparator<PkPlayerBean> {
    override fun compare(a: PkPlayerBean, b: PkPlayerBean) = compareValues(a.pos, b.pos)
}
