/*
 * Shared OkHttp media types for request bodies; JSON and JSON_TYPE are one object.
 */
package com.drabenix.wawaji.network;

import okhttp3.MediaType;

// 项目的使用的类型
public class MediaTypes {

  public static MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
  public static MediaType JSON = JSON_TYPE;
  public static MediaType TEXT_TYPE = MediaType.parse("text/plain");
}
