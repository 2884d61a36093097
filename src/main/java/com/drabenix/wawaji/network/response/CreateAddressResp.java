/*
 * Wraps a single address bean behind one getter, which returns null when none was set.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.AddressBean;

/**
 * The created or updated address.
 */
public class CreateAddressResp extends BaseResponse {
    private AddressBean address;

    public AddressBean getAddress() {
        return address;
    }
}
