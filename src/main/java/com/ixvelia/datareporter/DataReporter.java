/*
 * Queues analytics events from native callers and a JS bridge and sends them off the calling
 * thread. Every public send method funnels into sendInner, which builds a JSON object through
 * DataFactory, logs it and hands its text to DataReportHelper on a shared thread pool. init must
 * run first: it creates that pool, stores the host's InjectInfoCallback and registers lifecycle
 * tracking. Sends made before init are dropped without any error.
 */
package com.ixvelia.datareporter;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class DataReporter {

    /**
     * Null until init runs; init replaces it on each call.
     */
    private static ExecutorService mExecutorEvent;

    /**
     * Puts category in sendInner's seventh slot, leaves the other string fields empty, and passes
     * "1" with no JSON payload.
     */
    public static void nativeSend(String category){
        sendInner("","","","","","",category,"","","","1",null);
    }

    private DataReporter() {
    }

    /**
     * 给原生代码用的
     */
    public static void nativeSend(String category, int codeid, String pagerefid, String outrefid, String productid, String current) {
        // The numeric code travels as text, so codeid 42 is sent as "42".
        sendInner(category, String.valueOf(codeid), pagerefid, outrefid, productid, current, "", "","", "","1",null);
    }

    public static void nativeSend(int codeid, String payType, String orderId, String memberId, String memberToken) {
        // Defaults platName and bindcard to empty strings.
        nativeSend(codeid, payType, orderId, memberId, memberToken, "", "");
    }

    public static void nativeSend(int codeid, String payType, String orderId, String memberId, String memberToken, String platName, String bindcard) {
        sendInner("", String.valueOf(codeid), payType, orderId, memberId, memberToken, platName, bindcard, "","","1",null);
    }




    /**
     * Holder is initialized only on first access, so the JVM creates the instance lazily and
     * exactly once.
     */
    public static DataReporter getInstance() {
        return DataReporter.Holder.instance;
    }

    public static class Holder {
        private static final DataReporter instance = new DataReporter();

        private Holder() {
        }
    }




    /**
     * Key names exposed to callers; each constant's value is spelled like its field name.
     */
    public static final String cs="cs";
    public static final String site="site";
    public static final String appid="appid";
    public static final String locale="locale";
    public static final String memberid = "memberid";
    public static final String outrefid = "outrefid";
    public static final String loginkey = "loginkey";
    public static final String membertoken = "membertoken";
    public static final String innerrefid = "innerrefid";
    public static final String refid = "refid";
    public static final String currency = "currency";
    public static final String useruniqueid = "useruniqueid";
    public static final String productid = "productid";
    public static final String deviceid  = "deviceid";
    public static final String sessionid  = "sessionid";
    public static final String lon  = "lon";
    public static final String lat  = "lat";
    public static final String country  = "country";
    public static final String province  = "province";
    public static final String county  = "county";
    public static final String city  = "city";
    public static final String platid  = "platid";


    /**
     * 埋点统一接口供JS端调用
     */
    public static void jsBridgeSend(String codeid, String appid, String cs, String locale, String site, String membertoken,
                          String memberid,String userrank, String current,String pagerefid, JSONObject category) {
        // Catching Throwable keeps a failure in queuing the task from reaching the JS caller.
        try {
            // String.valueOf turns a null String into the text "null", so a missing site is sent
            // as "null" rather than empty.
            sendInner(pagerefid,String.valueOf(codeid),appid,cs,locale,memberid,
                     userrank,current,String.valueOf(site),String.valueOf(membertoken),
                    "1",category);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }




    private static void sendInner(final String category, final String codeid, final String pagerefid, final String outrefid, final String productid, final String current,
                                  final String memberId, final String memberToken, final String platName, final String bindcard,final String bindcard1,final JSONObject category1) {
        // The payload is built on a worker thread, so DataFactory and the network send stay off
        // the caller's thread.
        Runnable runnable = () -> {
            try {
                JSONObject jsonObject = DataFactory.makePostJSONObject(category, codeid, pagerefid, outrefid, productid, current, memberId, memberToken, platName, bindcard,bindcard1,category1);
                ReporterLog.d("send event:" + jsonObject);
                DataReportHelper.INSTANCE.eventSend(jsonObject.toString());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        };
        // Without init the task is discarded here silently.
        if (mExecutorEvent != null) {
            mExecutorEvent.execute(runnable);
        }
    }

    public  void init(final Application application, InjectInfoCallback callback) {
        // With five workers, several events can be processed at once, so delivery order need not
        // match call order.
        mExecutorEvent  = Executors.newFixedThreadPool(5);
        CallbackHolder.setCallback(callback);
        application.registerActivityLifecycleCallbacks(new DataReporterLifecycle());
    }


    /**
     * Implemented by the host app to supply string maps for user, device, data, app, location, app
     * id and location detail.
     */
    public interface InjectInfoCallback{
        Map<String,String> providerUserInfoConfig();
        Map<String,String> providerDeviceConfig();
        Map<String,String> providerDataConfig();
        Map<String,String> providerAppConfig();

        Map<String,String> providerLocationConfig();
        Map<String,String> providerAppIdConfig();
        Map<String,String> providerLocationDetailConfig();


    }


}
