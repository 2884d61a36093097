package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.AddressBean;
import java.util.List;

/**
 * The addresses left, and the id of the default address.
 */
public class DeleteAddressResp extends BaseResponse {
    private String address;
    private List<AddressBean> addresses;

    public String getAddress() {
        return address;
    }

    public List<AddressBean> getAddresses() {
        return addresses;
    }
}
