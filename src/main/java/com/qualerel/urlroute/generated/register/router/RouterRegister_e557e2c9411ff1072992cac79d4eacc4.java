package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

import u6.RouteInfo;

public class RouterRegister_e557e2c9411ff1072992cac79d4eacc4 {
  /**
   * Not instantiable; only the static init is meant to be called.
   */
  private RouterRegister_e557e2c9411ff1072992cac79d4eacc4() {
  }

  /**
   * Each key joins the first two RouteInfo arguments with a dot; put replaces any route already
   * stored under that key.
   */
  public static void init(HashMap<String, RouteInfo> rootElement) {
    rootElement.put("payment.cashier", new RouteInfo("payment", "cashier", "com.ixvelia.welmevel.pay.action.PaymentAction", RouterType.CALL, Visibility.OUTER));
    rootElement.put("google.pay", new RouteInfo("google", "pay", "com.ixvelia.welmevel.pay.activity.GooglePayTestActivity", RouterType.ACTIVITY, Visibility.OUTER));
  }
}
