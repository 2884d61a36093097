package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.TagBean;
import java.util.List;

/**
 * The room tags of the home screen.
 */
public class TagFeedResp extends BaseResponse {
    private List<TagBean> tags;

    public List<TagBean> getTags() {
        return tags;
    }
}
