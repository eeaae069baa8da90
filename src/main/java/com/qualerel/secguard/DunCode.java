/*
 * Holds the process-wide state of a native library and the static entry points around it. init
 * stores the application context, loads the library, sets the app key and applies the signing
 * whitelist. start stores the callback and launches a background SdkInitTask, and init0 runs the
 * native setup and initialization and then schedules one delayed report. The remaining methods
 * answer fingerprint, client id, token, encryption, decryption and request-signing calls. All
 * state lives in static fields shared across threads, guarded by volatile flags and synchronized
 * methods. Failures become numeric status codes that go to logStatus and, during initialization,
 * to the InitCallBack.
 */
package com.qualerel.secguard;

import app.task.DispatchTask;

import app.init2.PathWhitelist;

import app.events2.MiscUtils;

import indicator.CrashReportBuilder;

import app.init2.SdkInitTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.ixvelia.utils.AndroidUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 对外接口.
 *
 */
public final class DunCode {

    // 调用链路id
    public static String traceId;
    // 是否已初始化成功
    public static volatile boolean initialized;
    // 是否可以启动初始化
    public static volatile boolean ready;
    /**
     * Defaults to true. While false, checkReady reports status 8 and sign returns an empty string
     * without signing.
     */
    public static volatile boolean allowed = true;
    // 是否已加载so
    public static volatile boolean libraryLoaded;
    // 是否已启动定时上报
    public static volatile boolean reportScheduled;
    // 初始化状态值
    public static volatile int status;
    // 上下文
    public static volatile Context context;
    // 上报周期
    public static volatile int uploadPeriod = 15;
    // 是否存在前台
    public static volatile boolean foreGround = true;
    /**
     * Cached by fetchToken. It is fetched again from native code while it is null or empty.
     */
    public static String token;
    /**
     * Set by start. Readers copy it to a local first, so a concurrent replacement cannot slip in
     * between the null check and the call.
     */
    public static InitCallBack callback;
    // 前台锁对象
    public static final Object lock = new Object();
    // 定时器
    public static final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    // appKey
    public static String appKey = "T";
    /**
     * volatile so the lock-free first check in loadOrCreateClientId sees a fully published value.
     */
    public static volatile String clientId = null;
    /**
     * Both stay -1 until init0 records them. scheduleReport sends them as "ist" and "iet".
     */
    public static long initStartTime = -1L;
    public static long initEndTime = -1L;
    public static String capFpId = "";

    /**
     * 记录状态
     *
     * @param status 状态码
     * @param exMsg  状态说明
     */
    public static void logStatus(int status, String exMsg) {
        // Adds code and msg to the base report from buildReport. When buildReport returns null
        // nothing is added, and any exception is swallowed so logging never throws to the caller.
        try {
            JSONObject v = buildReport();
            if (v != null) {
                v.put("code", status);
                v.put("msg", exMsg);
                v.toString();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 检查是否可以执行初始化，不可以时回调对应状态码
     *
     * @return 是否可以执行初始化
     */
    public static boolean checkReady() {
        // Checks run in a fixed order and stop at the first failure: already initialized gives 1,
        // library not loaded gives 3, not allowed gives 8. For example, with the library missing
        // and allowed false, only 3 is reported. ready becomes true only when all three checks
        // pass.
        if (initialized) {
            status = 1;
            InitCallBack initCallBack = callback;
            if (initCallBack != null) {
                initCallBack.onInit(1);
            }
            return false;
        }
        if (!libraryLoaded) {
            status = 3;
            logStatus(3, "ERR_LOADLIBRARY");
            InitCallBack initCallBack = callback;
            if (initCallBack != null) {
                initCallBack.onInit(3);
            }
            return false;
        }
        if (!allowed) {
            status = 8;
            logStatus(8, "NOT_ALLOW");
            InitCallBack initCallBack = callback;
            if (initCallBack != null) {
                initCallBack.onInit(8);
            }
            return false;
        }
        ready = true;
        return true;
    }

    /**
     * 捕获面单特征id
     *
     * @return 面单特征id
     */
    public static String getCapFpId() {
        // Reloads the preference on every call and overwrites the cached field with it.
        capFpId = MiscUtils.getBase64Preference(context, "capFpId");
        return capFpId;
    }

    /**
     * 保存面单特征id
     */
    public static void setCapFpId(String id) {
        capFpId = id;
        MiscUtils.putBase64Preference(context, "capFpId", id);
    }

    /**
     * The do/while(false) lets each failure break out with result set. The callback is notified
     * only for a non-zero result, so a successful run never calls onInit.
     */
    public static void init0() {
        initStartTime = System.currentTimeMillis();
        int result;
        do {
            if (!libraryLoaded) {
                // so未加载
                result = 3;
                break;
            }
            try {
                // 优先读取配置
                String multiDex = MiscUtils.getBase64Preference(context, "dunGuard");
                String period = MiscUtils.getBase64Preference(context, "dunUploadPeriod");
                // A stored period of "30" gives 30. An empty, missing or unparsable value such as
                // "abc" falls back to 15.
                int uploadPeriodTemp = 15;
                try {
                    if (!TextUtils.isEmpty(period)) {
                        uploadPeriodTemp = Integer.parseInt(period);
                    }
                } catch (Exception ignored) {
                    uploadPeriodTemp = 15;
                }
                uploadPeriod = uploadPeriodTemp;
                // setup runs only when the stored dunGuard value is non-empty. A non-zero return
                // is logged, but initialization continues.
                if (!TextUtils.isEmpty(multiDex)) {
                    int ret = setup(context, multiDex);
                    if (ret != 0) {
                        logStatus(ret, "SETUP_ERROR");
                    }
                }
            } catch (Throwable e) {
                e.toString();
                logStatus(1, "SETUP_EXCEPTION");
            }
            try {
                // 初始化
                if (!initialization(context)) {
                    status = 4;
                    logStatus(status, "INITIALIZATION_FAILED");
                    result = 4;
                    break;
                }
                // 标记一下
                initialized = true;
                // 初始化结束时间
                initEndTime = System.currentTimeMillis();
            } catch (Throwable e) {
                e.toString();
                status = 4;
                logStatus(status, "INITIALIZATION_EXCEPTION");
                result = 4;
                break;
            }
            try {
                // 启动定时上报
                scheduleReport();
            } catch (Throwable e) {
                e.toString();
                result = 5;
                status = 5;
                logStatus(6, "START_BY_TIME_EXCEPTION");
                break;
            }
            result = 0;
            status = 0;
            JSONObject v = buildReport();
            if (v != null) {
                v.toString();
            }
        } while (false);
        if (result != 0) {
            // 回调
            InitCallBack initCallBack = callback;
            if (initCallBack != null) {
                initCallBack.onInit(result);
            }
        }
    }

    public static synchronized void scheduleReport() {
        // synchronized together with these two flags means the report is scheduled at most once
        // per process, and only after a successful init0.
        if (!initialized) {
            // 初始化未成功
            return;
        }
        if (reportScheduled) {
            // 已经启动过定时上报
            return;
        }
        HashMap v = new HashMap<>();
        v.put("ist", DunCode.initStartTime);
        v.put("iet", DunCode.initEndTime);
        DispatchTask task = new DispatchTask();
        task.setPayload(v);
        // The single-thread scheduler runs the task once, 15 seconds from now. reportScheduled is
        // set only after schedule returns.
        scheduler.schedule(task, 15L, TimeUnit.SECONDS);
        reportScheduled = true;
    }

    /**
     * 获取设备指纹串（版本_指纹_开始时间_结束时间）
     *
     * @return 指纹串，未初始化返回"-1"，异常返回"-2"
     */
    public static String getFingerprint() {
        // With dp "abc" and times 1000 and 1003 the result is "1.2.1_abc_1000_1003". An empty dp
        // is logged but still formatted, giving "1.2.1__1000_1003".
        if (initialized && context != null) {
            try {
                long startTime = System.currentTimeMillis();
                String dp = getDp(context);
                if (TextUtils.isEmpty(dp)) {
                    logStatus(2, "FP_NULL");
                }
                long endTime = System.currentTimeMillis();
                return String.format(Locale.CHINA, "1.2.1_%s_%d_%d", dp, startTime, endTime);
            } catch (Throwable e) {
                e.toString();
                logStatus(3, "FP_EXCEPTION");
                return "-2";
            }
        }
        logStatus(1, "NO_INIT");
        return "-1";
    }

    public static String getCaptcha() {
        return nativeCaptcha(context);
    }

    public static String[] getTrace() {
        // The array comes from the calling thread, so it includes getStackTrace itself and this
        // method as its top frames.
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        ArrayList<String> traceList = new ArrayList<>();
        for (StackTraceElement trace : traces) {
            traceList.add(trace.toString());
        }
        return traceList.toArray(new String[0]);
    }

    /**
     * 获取设备id
     *
     * @return 设备id，获取失败返回空串
     */
    public static String getDeviceID() {
        try {
            // A null, an empty id or any exception all collapse to an empty string.
            String id = AndroidUtils.INSTANCE.getUniqueId(context);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    private native static String getToken();

    private native static String cid(Context context, String packageName, String seed);

    public static String getTentDeviceToken() {
        String traceId = "";
        return traceId;
    }

    public static String loadOrCreateClientId() {
        // Double-checked locking: the outer check is lock-free, and the inner check under the
        // class lock stops two threads from both generating an id. A stored "cid" in the "secd"
        // preferences is reused. Otherwise the native cid call receives the package name and a
        // 32-character lowercase hex seed made from a random UUID with its hyphens removed. If cid
        // throws, the method returns "-2" and clientId stays null, so the next call tries again.
        // context must be set first.
        if (clientId == null) {
            synchronized (DunCode.class) {
                if (clientId == null) {
                    SharedPreferences prefs = context.getSharedPreferences("secd", Context.MODE_PRIVATE);
                    clientId = prefs.getString("cid", null);
                    if (clientId == null) {
                        try {
                            String packageName = context.getPackageName();
                            String uuid = UUID.randomUUID().toString();
                            String seed = uuid.replace("-", "").toLowerCase();
                            clientId = cid(context, packageName, seed);
                            // apply writes asynchronously. The in-memory clientId is already set,
                            // so later calls do not depend on the write finishing.
                            context.getSharedPreferences("secd", Context.MODE_PRIVATE)
                                    .edit().putString("cid", clientId).apply();
                        } catch (Throwable e) {
                            return "-2";
                        }
                    }
                }
            }
        }
        return clientId;
    }

    /**
     * 获取SDK客户端指纹id
     *
     * @return 客户端id
     */
    public static String getClientId() {
        try {
            // Returns "-1" before the library is loaded and "-2" on any Throwable, including a
            // null context reaching loadOrCreateClientId.
            if (!libraryLoaded) {
                return "-1";
            }
            return loadOrCreateClientId();
        } catch (Throwable e) {
            return "-2";
        }
    }

    private native static String getDp(Context context);

    public native static String getDp2(Context context, String value);

    /**
     * 初始化
     *
     * @return 返回初始化状态码
     */
    public static synchronized int init(Context context, boolean isTest, String key) {
        // The context is taken only on the first successful call and later arguments are ignored.
        // The application context is stored rather than the caller's. With no context at all, the
        // result is status 2.
        if (DunCode.context == null) {
            if (context != null) {
                DunCode.context = context.getApplicationContext();
            }
            if (DunCode.context == null) {
                status = 2;
                logStatus(status, "CONTEXT_NULL");
                InitCallBack initCallBack = callback;
                if (initCallBack != null) {
                    initCallBack.onInit(2);
                }
                return 2;
            }
        }
        long startTime = System.currentTimeMillis();
        // Generated once per process, then reused by every report.
        if (TextUtils.isEmpty(traceId)) {
            traceId = UUID.randomUUID().toString();
        }
        // The load and setAppKey run only while libraryLoaded is false, so a failed load is
        // retried on the next init. appKey is assigned before the native call, so the Java field
        // changes even if the call throws. After a failed load, setAppKey also throws, so status
        // ends at 6.
        if (!libraryLoaded) {
            // 加载本地库
            try {
                System.loadLibrary("duncode");
                libraryLoaded = true;
                // 重置状态
                status = 0;
            } catch (Throwable e) {
                e.toString();
                status = 3;
                logStatus(status, "LOAD_LIBRARY_FAILED");
            }
            try {
                //设置appKey
                appKey = key;
                setAppKey(key);
            } catch (Throwable e) {
                // Throwable: without the native library (a JVM host) setAppKey throws an Error.
                status = 6;
                logStatus(status, "SET_APPKEY_EXCEPTION");
            }
        }
        long endTime = System.currentTimeMillis();
        Context appContext = DunCode.context;
        if (appContext != null) {
            // PathWhitelist.paused doubles as the flag that the whitelist config has been applied.
            // It is checked again under the PathWhitelist lock so the config is applied exactly
            // once. dunSign defaults to true when DunCodeConfig has no entry. sign refuses to run
            // until this block has set the flag.
            if (!PathWhitelist.paused) {
                // DCL加锁
                synchronized (PathWhitelist.class) {
                    if (!PathWhitelist.paused) {
                        String signList = MiscUtils.getBase64Preference(appContext, "dunSignList");
                        SharedPreferences config = appContext.getSharedPreferences("DunCodeConfig", Context.MODE_PRIVATE);
                        boolean signEnabled = config.getBoolean("dunSign", true);
                        PathWhitelist.applyConfig(signList, signEnabled);
                        PathWhitelist.paused = true;
                    }
                }
            }
        } else {
            CopyOnWriteArrayList whitelistPaths = PathWhitelist.whitelistPaths;
        }
        // On a repeated call this is whatever status an earlier step left, because nothing here
        // resets it.
        return status;
    }

    /**
     * 加密
     */
    public static String encrypt(byte[] data) {
        // Thin wrappers over the native calls. They are usable only after the library has loaded.
        return nativeEncrypt(data);
    }

    /**
     * 解密
     */
    public static byte[] decrypt(String data) {
        return nativeDecrypt(data);
    }

    private native static boolean initialization(Context context);

    public native static int setup(Context context, String multiDex);

    private native static int setAppKey(String key);

    // JNI so能力
    private native static String nativeEncrypt(byte[] data);

    /**
     * 对数据签名
     *
     * @return 签名
     */
    public native static String nativeSign(Context context, byte[] data);

    // JNI so能力
    private native static byte[] nativeDecrypt(String data);

    // JNI so能力
    private native static String nativeCaptcha(Context context);

    public static void setForeGround(boolean foreGround) {
        // Writes take the same lock as isForeGround, so readers see a consistent value.
        synchronized (lock) {
            DunCode.foreGround = foreGround;
        }
    }

    /**
     * 获取安全令牌
     *
     * @return 安全令牌
     */
    public static String fetchToken() {
        try {
            // A null or empty token is fetched again from native code. Any Throwable, such as a
            // missing library, yields an empty string and leaves token unchanged.
            if (TextUtils.isEmpty(token)) {
                // 从so中取
                token = getToken();
            }
            return token;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 对请求签名，仅白名单中的地址参与签名
     *
     * @param url  请求地址
     * @param body 请求体
     * @return 签名，不签名时返回空串
     */
    public static String sign(String url, byte[] body) {
        // The checks run in order: allowed, whitelist applied, URL non-empty, whitelist enabled,
        // URL matched. Each failure leaves the result as an empty string, and every check except
        // enabled and matched is logged.
        long startTime = System.currentTimeMillis();
        String result = "";
        do {
            if (!allowed) {
                logStatus(1, "SDK_NOT_ALLOW");
                break;
            }
            if (!PathWhitelist.paused) {
                logStatus(3, "SIGN_NO_INIT");
                break;
            }
            if (TextUtils.isEmpty(url)) {
                logStatus(2, "URL_EMPTY");
                break;
            }
            // String.replace removes every occurrence of the scheme, not only the prefix.
            // Whitelist entries are then matched against the rest of the URL.
            if (url.startsWith("https://")) {
                url = url.replace("https://", "");
            } else if (url.startsWith("http://")) {
                url = url.replace("http://", "");
            }
            // A URL that was only a scheme becomes empty here, so it is skipped without a log
            // entry.
            if (!PathWhitelist.enabled || TextUtils.isEmpty(url)) {
                break;
            }
            boolean matched = false;
            Iterator iterator = PathWhitelist.whitelistPaths.iterator();
            while (iterator.hasNext()) {
                // Substring match: an entry matches when it appears anywhere in the stripped URL.
                if (url.contains((String) iterator.next())) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                break;
            }
            try {
                // The signed bytes are the UTF-8 URL followed by the body. A 5000-byte body
                // contributes only its first 4096 bytes.
                byte[] urlBytes = url.getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                stream.write(urlBytes);
                if (body != null) {
                    // 请求体最多取前4096字节参与签名
                    if (body.length > 4096) {
                        stream.write(body, 0, 4096);
                    } else {
                        stream.write(body);
                    }
                }
                byte[] data = stream.toByteArray();
                String signature = nativeSign(context, data);
                if (TextUtils.isEmpty(signature)) {
                    logStatus(3, "SIGN_NULL");
                }
                // A null signature is logged and then returned as an empty string.
                result = signature != null ? signature : "";
            } catch (Throwable e) {
                // Throwable: without the native library (a JVM host) nativeSign throws an Error.
                e.toString();
                logStatus(4, "EXCEPTION");
            }
        } while (false);
        long cost = System.currentTimeMillis() - startTime;
        // Calls taking more than 10 seconds build an extra report that carries the elapsed
        // milliseconds.
        if (cost > 10000L) {
            try {
                JSONObject v = buildReport();
                if (v != null) {
                    v.put("ms", cost);
                    v.toString();
                }
            } catch (Exception e) {
                e.toString();
            }
        }
        return result;
    }

    /**
     * 启动初始化
     *
     * @param callBack 初始化回调
     */
    public static synchronized void start(InitCallBack callBack) {
        // The callback is stored before the thread starts. Thread.start guarantees the new thread
        // sees the stored value.
        DunCode.callback = callBack;
        Thread thread = new Thread(new SdkInitTask(0));
        thread.start();
    }

    public static String getSecurityToken() {
        String traceId = "";
        // The callback is copied to a local once. A null callback or an exception from it both
        // give an empty string.
        InitCallBack l = callback;
        if (l != null) {
            try {
                traceId = l.getSecurityToken();
            } catch (Exception e) {
                traceId = "";
            }
        }
        return traceId;
    }

    public static boolean isForeGround() {
        // Same lock as setForeGround.
        synchronized (lock) {
            return foreGround;
        }
    }

    public static JSONObject buildReport() {
        // Any exception yields null, which is why every caller checks for null. getClientId and
        // getDeviceID already return strings when they fail.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("time", System.currentTimeMillis());
            jsonObject.put("aid", traceId);
            jsonObject.put("cid", getClientId());
            jsonObject.put("did", getDeviceID());
            jsonObject.put("pid", android.os.Process.myPid());
            jsonObject.put("tid", android.os.Process.myTid());
            jsonObject.put("manu", Build.MANUFACTURER);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("osver", Build.VERSION.RELEASE);
            jsonObject.put("cpuinfo", CrashReportBuilder.getCpuInfo());
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取traceId
     *
     * @return traceId
     */
    public static String getTraceID() {
        // Null until the first init call generates it.
        return traceId;
    }
}
