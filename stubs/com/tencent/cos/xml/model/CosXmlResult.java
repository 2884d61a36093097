package com.tencent.cos.xml.model;

/** Stand-in for Tencent COS: the result of a request; accessUrl is where the object is read. */
public class CosXmlResult {
    public String accessUrl;
}
