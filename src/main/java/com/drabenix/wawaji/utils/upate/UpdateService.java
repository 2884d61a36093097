/*
 * Declares the call posting a request body to "version/update" and yielding an UpdateResp.
 */
package com.drabenix.wawaji.utils.upate;

import OooO0o.OooO00o.OooO_2;

import OooOO0o.Oooo00o;

import OooOOOo.OooOoOO.OooO00o;
import OooOOOo.OooOoOO.OooOO0o_2;

public interface UpdateService {
   @OooOO0o_2("version/update")
   OooO_2<UpdateResp> versionUpdate(@OooO00o Oooo00o requestBody);
}
