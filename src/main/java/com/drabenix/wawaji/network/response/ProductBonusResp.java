package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

/**
 * The product group with a bonus for the user.
 */
public class ProductBonusResp extends BaseResponse {
    private ProductResp.GroupsBean group;

    public ProductResp.GroupsBean getGroup() {
        return group;
    }
}
