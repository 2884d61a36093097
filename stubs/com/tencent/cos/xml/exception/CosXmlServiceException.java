package com.tencent.cos.xml.exception;

/** Stand-in for Tencent COS: an error answered by the service. */
public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
