/*
 * Captures the generic type List<? extends MsgBean> so that Gson builds MsgBean elements when
 * parsing the "msg" extra.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.google.gson.reflect.TypeToken;
import com.drabenix.wawaji.network.data.MsgBean;

import java.util.List;

public final class MsgListTypeToken extends TypeToken<List<? extends MsgBean>> {

    MsgListTypeToken() {
    }
}
