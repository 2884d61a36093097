package com.drabenix.wawaji.network;

import OooOO0o.OooOoo0;

// 项目的使用的类型
public class MediaTypes {

  /**
   * Both types are parsed once at class load and shared by all callers.
   */
  public static OooOoo0 JSON_TYPE = OooOoo0.OooO0O0("application/json; charset=utf-8");
  public static OooOoo0 TEXT_TYPE = OooOoo0.OooO0O0("text/plain");
}
