/*
 * Dispatches method calls from Flutter by name to native helpers for location, image picking,
 * saving, loading and uploading, app-installed checks, URL opening and calendar events.
 * handleMethod reads each argument from the MethodCall and substitutes a default when the argument
 * is absent. It then hands the helper a callback that forwards the helper's answer to the
 * SafeResult. Cases that need an Activity fetch it from getMActivity at call time and send no
 * reply when it is null.
 */
package com.ixvelia.welmevel.flutter.plugin;

import android.app.Activity;

import app.CommonUtils;
import calendar.CalendarHelper;
import callback.ResultCallback;
import channel.MethodCall;
import image.ImageUtils;
import router.Router;
import util.AppUtils;

import com.google.gson.Gson;
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin;
import com.ixvelia.location.LocationCache;
import com.ixvelia.location.LocationClients;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * 功能描述：公用方法插件
 */
public final class UtilsPlugin extends BaseFlutterPlugin {

    @Override
    public final String realName() {
        return "utils";
    }

    @Override
    public final void handleMethod(final MethodCall call, BasePlugin.SafeResult result) {
        // A null call or a null method returns before result is touched, so the caller receives no
        // reply.
        String method = call != null ? call.method : null;
        if (method == null) {
            return;
        }
        // There is no default branch, so an unrecognised method name also ends without a reply.
        switch (method) {
            case "getLocation":
                // All four location flags default to true when missing. A call carrying only
                // needGeocode=false therefore still checks the cache first and keeps the alerts
                // on.
                Boolean needGeocode = call.getArgument("needGeocode");
                if (needGeocode == null) {
                    needGeocode = true;
                }
                Boolean cache = call.getArgument("cache");
                if (cache == null) {
                    cache = true;
                }
                Boolean alert = call.getArgument("alert");
                if (alert == null) {
                    alert = true;
                }
                Boolean onlyFromCache = call.getArgument("onlyFromCache");
                if (onlyFromCache == null) {
                    onlyFromCache = true;
                }

                // Shared by the cache path and the live request, so both answer through one
                // result. It returns Unit.INSTANCE because the callback type expects a Kotlin
                // Unit.
                final ResultCallback callback = res -> {
                    if (result != null) {
                        result.success(res);
                    }
                    return Unit.INSTANCE;
                };
                Activity activity = getMActivity();
                if (activity != null) {
                    // A cache hit answers at once and the break skips the live request. A cache
                    // miss falls through to requestLocation even when onlyFromCache is true.
                    if (onlyFromCache) {
                        String location = LocationCache.getLocation(needGeocode);
                        if (location != null) {
                            // Gson turns the cached String into a JSON string literal, so abc
                            // becomes "abc", with quotes and escapes, before successJson wraps it.
                            String res = AppUtils.successJson(new Gson().toJson(location));
                            callback.invoke(res);
                            break;
                        }
                    }
                    // The same alert value fills two parameters, so one flag drives both.
                    // callback::invoke adapts the callback to the type requestLocation takes.
                    LocationClients.requestLocation(activity, needGeocode, cache, alert, alert, callback::invoke);
                }
                break;
            case "chooseImage":
                // count falls back to 1 and the two flags below fall back to false. No Activity
                // check is made here, so the reply depends only on pickImageFromAlbum calling
                // back.
                Integer count = call.getArgument("count");
                if (count == null) {
                    count = 1;
                }
                String sourceType = call.getArgument("sourceType");
                //单张图片是否剪裁
                Boolean needClip = call.getArgument("needClip");
                if (needClip == null) {
                    needClip = false;
                }
                //是否上传图片到服务器
                Boolean needUpload = call.getArgument("needUpload");
                if (needUpload == null) {
                    needUpload = false;
                }
                ImageUtils.pickImageFromAlbum(count, needClip, needUpload, res -> {
                    if (result != null) {
                        result.success(res);
                    }
                    return Unit.INSTANCE;
                });
                break;
            case "saveImage":
                // A missing src becomes an empty string, so ImageUtils receives a non-null path
                // and decides for itself how to answer an empty one.
                String path = call.getArgument("src");
                if (path == null) {
                    path = "";
                }
                // The alert key defaults to false here, while getLocation defaults the same key to
                // true.
                Boolean needTip = call.getArgument("alert");
                if (needTip == null) {
                    needTip = false;
                }
                ImageUtils.saveImage(path, needTip, res -> {
                    if (result != null) {
                        result.success(res);
                    }
                    return Unit.INSTANCE;
                });
                break;
            case "getImage":
                String src = call.getArgument("src");
                if (src == null) {
                    src = "";
                }
                ImageUtils.loadImage(src, res -> {
                    if (result != null) {
                        result.success(res);
                    }
                    return Unit.INSTANCE;
                });
                break;
            case "uploadImage":
                String imagePath = call.getArgument("src");
                if (imagePath == null) {
                    imagePath = "";
                }
                ImageUtils.uploadImage(imagePath, res -> {
                    if (result != null) {
                        result.success(res);
                    }
                    return Unit.INSTANCE;
                });
                break;
            case "checkAppInstalled":
                String packageName = call.getArgument("packageName");
                if (packageName == null) {
                    packageName = "";
                }
                activity = getMActivity();
                if (activity != null) {
                    String data = CommonUtils.buildIsInstalledJson(activity, packageName);
                    if (result != null) {
                        result.success(data);
                    }
                }
                break;
            case "launchUrl":
                String url = call.getArgument("url");
                // A null or empty url, or a missing Activity, reaches the invalid-params reply
                // below. On success the inner break skips that reply, so only Router's callback
                // answers.
                if (url != null && url.length() > 0) {
                    activity = getMActivity();
                    if (activity != null) {
                        String finalUrl = url;
                        Router.openUrl(activity, finalUrl, res -> {
                            if (result != null) {
                                result.success(res);
                            }
                            return Unit.INSTANCE;
                        });
                        break;
                    }
                }
                if (result != null) {
                    result.success(AppUtils.buildJsonResult(null, "invalid params", 1));
                }
                break;
            case "setCalendar":
                // The event comes from the raw call body as a JSON string, not from getArgument.
                String jsonStr = (String) call.body;
                // Malformed JSON throws JSONException into the catch, which sends the
                // invalid-params reply (null data, code 1). A null body skips everything and sends
                // nothing.
                try {
                    JSONObject object;
                    if (jsonStr != null) {
                        object = new JSONObject(jsonStr);
                    } else {
                        object = null;
                    }
                    if (object != null) {
                        activity = getMActivity();
                        if (activity != null) {
                            CalendarHelper.insertEventWithPermission(activity, object, res -> {
                                if (result != null) {
                                    result.success(res);
                                }
                                return Unit.INSTANCE;
                            });
                        }
                    }
                } catch (Throwable ignore) {
                    if (result != null) {
                        result.success(AppUtils.buildJsonResult(null, "invalid params", 1));
                    }
                }
                break;
        }
    }
}
