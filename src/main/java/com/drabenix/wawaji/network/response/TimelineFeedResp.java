package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.TimelineBean;
import java.util.List;

/**
 * Player-show posts.
 */
public class TimelineFeedResp extends BaseResponse {
    private List<TimelineBean> timelines;

    public List<TimelineBean> getTimelines() {
        return timelines;
    }
}
