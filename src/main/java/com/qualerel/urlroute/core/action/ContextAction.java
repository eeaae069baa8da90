/*
 * Base for route actions that need an Android Context. The holder-based event entry unwraps the
 * holder's context and forwards it to the abstract Context overload, which is the only method
 * subclasses must write. The helpers read the intent-flag and request-code values from the action
 * data under their fixed keys.
 */
package com.qualerel.urlroute.core.action;

import urlroute.EventAction;

import content.holder.ContextHolder;

import bridge.ActionData;

import android.content.Context;

public abstract class ContextAction implements EventAction {

    public static final String BRIDGE_INTENT_FLAG = "bridgeJumpFlag";

    public static final String BRIDGE_ENTER_ANIM = "bridgeJumpEnterAnim";

    public static final String BRIDGE_EXIT_ANIM = "bridgeJumpExitAnim";

    public static final String BRIDGE_REQUEST_CODE = "bridgeJumpCode";

    @Override
    public void actEvent(ContextHolder invoker, ActionData bridgeData) {
        // The holder's context field is passed on as is, so subclasses receive whatever context
        // the invoker carries.
        actEvent(invoker.context, bridgeData);
    }

    public abstract void actEvent(Context context, ActionData bridgeData);

    public int getIntentFlag(ActionData bridgeData, int defValue) {
        return bridgeData.getInt(defValue, BRIDGE_INTENT_FLAG, false);
    }

    /**
     * Same key and default as getIntentFlag; the get and remove variants differ only in passing
     * true instead of false as the third argument to getInt.
     */
    public int removeIntentFlag(ActionData bridgeData, int defValue) {
        return bridgeData.getInt(defValue, BRIDGE_INTENT_FLAG, true);
    }

    public int getRequestCode(ActionData bridgeData, int defValue) {
        return bridgeData.getInt(defValue, BRIDGE_REQUEST_CODE, false);
    }

    /**
     * Mirrors removeIntentFlag for the request-code key, again passing true where getRequestCode
     * passes false.
     */
    public int removeRequestCode(ActionData bridgeData, int defValue) {
        return bridgeData.getInt(defValue, BRIDGE_REQUEST_CODE, true);
    }
}
