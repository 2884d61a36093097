package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.AddressBean;
import java.util.List;

/**
 * The user's delivery addresses and the id of the default one.
 */
public class AddressListResp extends BaseResponse {
    private List<AddressBean> addresses;
    private String address;

    public List<AddressBean> getAddresses() {
        return addresses;
    }

    public String getAddress() {
        return address;
    }
}
