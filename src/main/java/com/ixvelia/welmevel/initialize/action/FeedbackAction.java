/*
 * Route action that opens the web home route with a feedback-form URL, appending the screenshot
 * path taken from the incoming bundle as a query value.
 */
package com.ixvelia.welmevel.initialize.action;

import android.os.Bundle;

import actions.RouteAction;
import appconfig.AppConfig;
import contexts.ActionContext;
import params.ActionParams;
import requests.RouteRequest;
import router.Router;
import urls.HostProvider;

public final class FeedbackAction implements RouteAction {

    @Override
    public void actEvent(ActionContext context, ActionParams params) {
        // With null params nothing happens and no navigation occurs.
        if (params != null) {
            Bundle bundle = params.data.getBundle();

            // Read under "key" and appended as is, so a missing entry yields the text "null" at
            // the end of the URL.
            String screenFilePath = bundle.getString("key");

            RouteRequest request = Router.build("web", "home");

            // 意见反馈页地址，未配置主机时前缀为空
            HostProvider hostProvider = AppConfig.hostProvider;
            String host;
            // The host is read only once. A null provider or a null host both fall back to an
            // empty prefix, which leaves a relative path.
            if (hostProvider == null || (host = hostProvider.getHost()) == null) {
                host = "";
            }
            String feedbackUrl = host + "pbase/feedback/FeedbackFormV2?screenshot=";

            // The incoming bundle itself gains the url entry and then becomes the request extras,
            // so its other keys travel with it.
            bundle.putString("url", feedbackUrl + screenFilePath);

            request.setExtras(bundle);
            request.navigate(context);
        }
    }

}
