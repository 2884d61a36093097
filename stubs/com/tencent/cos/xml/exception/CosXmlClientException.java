package com.tencent.cos.xml.exception;

/** Stand-in for Tencent COS: a failure on the client side (here: reading or writing a file). */
public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
