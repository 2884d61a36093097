package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.TimelineBean;

/**
 * The created player-show post.
 */
public class TimelineCreateResp extends BaseResponse {
    private TimelineBean timeline;

    public TimelineBean getTimeline() {
        return timeline;
    }
}
