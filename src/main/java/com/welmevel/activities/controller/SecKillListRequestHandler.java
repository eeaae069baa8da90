/*
 * Adapts the controller's static helper to a Kotlin one-argument function by casting its argument
 * to BodyRequest and returning the helper's result.
 */
package com.welmevel.activities.controller;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class SecKillListRequestHandler implements Function1 {
   @Override
   public final Object invoke(Object request) {
      return HomeSecKillHomeController$getSecKillList$1.invoke$ignoreRequest((BodyRequest)request);
   }
}
