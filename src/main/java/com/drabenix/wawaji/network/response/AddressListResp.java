package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.AddressBean;
import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressListResp extends BaseResponse {
    private List<AddressBean> addresses;

    public List<AddressBean> getAddresses() {
        return addresses;
    }
}
