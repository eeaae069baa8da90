/*
 * Receives broadcasts for the activity manager, with the behaviour fixed by the type passed to the
 * constructor. Type 0 waits for a successful login broadcast and then starts the coin query, but
 * only while the manager is not yet initialized. Every other type asks the manager to refresh its
 * activity info. Failures on the login path are caught and printed, so they never escape
 * onReceive.
 */
package com.welmevel.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welmevel.activities.entity.ActivityInfoResult;


import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;


public final class WelmeVelActivityReceiver extends BroadcastReceiver {
   public final int type;

   public WelmeVelActivityReceiver(int type) {
      this.type = type;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      switch(this.type) {
      case 0:
         // after a successful login, start the coin query once
         if (intent != null ? intent.getBooleanExtra("login_result", false) : false) {
            Object result;
            try {
               ActivityInfoResult activityInfo = WelmeVelActivityManager.activityInfo;
               // The initialized flag is set before queryCoin runs, so later login broadcasts skip
               // the query.
               if (!WelmeVelActivityManager.INSTANCE.getInitialized()) {
                  WelmeVelActivityManager.INSTANCE.setInitialized(true);
                  WelmeVelActivityManager.INSTANCE.queryCoin();
               }
               result = Unit.INSTANCE;
            } catch (Throwable e) {
               result = ResultKt.createFailure(e);
            }
            // Unit marks success, so the failure value, when present, is the only thing that holds
            // an exception.
            Throwable error = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
            if (error != null) {
               error.printStackTrace();
            }
         }
         return;
      default:
         {
            ActivityInfoResult activityInfo = WelmeVelActivityManager.activityInfo;
            WelmeVelActivityManager.INSTANCE.activityInfo();
            return;
         }
      }
   }
}
