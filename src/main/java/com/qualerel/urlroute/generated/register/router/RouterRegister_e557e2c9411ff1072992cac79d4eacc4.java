package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

import router.RouteMeta;

public class RouterRegister_e557e2c9411ff1072992cac79d4eacc4 {
  /**
   * Not instantiable; only the static init is meant to be called.
   */
  private RouterRegister_e557e2c9411ff1072992cac79d4eacc4() {
  }

  /**
   * Each key joins the first two RouteMeta arguments with a dot; put replaces any route already
   * stored under that key.
   */
  public static void init(HashMap<String, RouteMeta> rootElement) {
    rootElement.put("payment.cashier", new RouteMeta("payment", "cashier", "com.ixvelia.welmevel.pay.action.PaymentAction", RouterType.CALL, Visibility.OUTER));
    rootElement.put("google.pay", new RouteMeta("google", "pay", "com.ixvelia.welmevel.pay.activity.GooglePayTestActivity", RouterType.ACTIVITY, Visibility.OUTER));
  }
}
