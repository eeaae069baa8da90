/*
 * Handles a popup query reply as an API callback. On success it pulls the invite-evaluate data out
 * of the reply body, logs the popup under that data's config id and the event name given at
 * construction, then hands a dialog task built from the same data to D_2.v. Transport failures and
 * raw responses go to the shared defaults, and onFail ignores its arguments.
 */
package com.ixvelia.welmevel.popup.action;

import callback.ApiCallbackDefaults;

import com.ixvelia.welmevel.comment.entity.InviteEvaluateEntity;
import com.ixvelia.welmevel.popup.PopupLogger;
import com.ixvelia.welmevel.popup.entity.QueryPopupEntity;

import java.io.IOException;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.internal.m_2;

import okhttp3.Call;
import okhttp3.Response;

import app.serial.ApiCallback;

public final class InviteEvaluateAction implements ApiCallback {
    public final String eventName;

    public InviteEvaluateAction(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public final void onFail(Integer code, String message) {
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        ApiCallbackDefaults.onFailure(this, call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ApiCallbackDefaults.onResponse(this, call, response);
    }

    @Override
    public final void onSuccess(Object o) {
        // A non-null result that is not a QueryPopupEntity throws ClassCastException here, while a
        // null result or a missing body ends as null data and does nothing.
        QueryPopupEntity.BodyInfo t = o != null ? ((QueryPopupEntity) o).getBody() : null;
        InviteEvaluateEntity data = t != null ? t.getInviteEvaluateDTO() : null;
        if (data != null) {
            PopupLogger.savePopupLog(data.getConfigId(), eventName);
            D_2.v(D_2.a(m_2.a), null, null, PopupCommentActionOnSuccessKt.showInviteCommentDialogTask(data), 3);
        }
    }
}
