/*
 * Builds the shared COS client. FileTask is the credential provider, built from the temporary
 * keys, token and validity times. The config fixes the region and HTTPS. init must run before
 * cosService is read, and each call replaces it.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;

public class CosClientHolder {
    public static CosXmlService cosService;
    public static void init(Context context,String region,String secretId,String secretKey,String token,long expiredTime,long startTime){
        // init takes expiredTime before startTime, but FileTask receives startTime first, so keep
        // this order in mind when changing either signature.
        FileTask fileTask = new FileTask(secretId,secretKey,token,startTime,expiredTime);
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder().setRegion(region).isHttps(true).builder();
        cosService = new CosXmlService(context, serviceConfig, fileTask);
    }

}
