package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

/**
 * The answer to sending a verification code.
 */
public class VerifyCodeResp extends BaseResponse {

}
