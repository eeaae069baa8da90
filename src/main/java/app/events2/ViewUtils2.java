package app.events2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.channel.MethodResult;

import com.ixvelia.storage.KeyValueStorage;
import com.ixvelia.storage.StorageManager;
import com.ixvelia.welmevel.vallanor.entity.NetTraceBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the method calls handed to the channel handlers (MapMethodCall, ObjectMethodCall) and of
 * the pull-to-zoom listener of the home header (HomeScaleListener): each overrides the members it
 * has, the others keep these empty answers. It also holds small shared helpers: the pressed
 * look of tappable views, store lookups, null-safe comparison, the network trace records and
 * two flags of the credit block.
 */
public abstract class ViewUtils2 {
    public final int kind;

    protected ViewUtils2(int kind) {
        this.kind = kind;
    }

    // method call

    public Object getArgument(String key) {
        return null;
    }

    public String getMethod() {
        return null;
    }

    public boolean getNoResult() {
        return false;
    }

    public MethodResult getResult() {
        return null;
    }

    public boolean hasTransactionId() {
        return false;
    }

    // pull-to-zoom

    /**
     * The header was pulled down by offset pixels.
     */
    public void RecyclerView(int offset) {
    }

    /**
     * The pull ended.
     */
    public void onRelease() {
    }

    // network trace records, per request id (NetTraceListener writes them, the speed check
    // reads them)

    public static ConcurrentHashMap<String, Object> traceBeans = new ConcurrentHashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Map<String, NetTraceBean> traceMap = (Map) traceBeans;

    // credit block: the user's token was refused, and the credit pages come from the credit
    // library; neither is set in this build

    public static boolean isTokenInvalid;

    public static boolean isUseCreditLib;

    // stores

    public static KeyValueStorage getStorage(String name) {
        return StorageManager.getStorage(name);
    }

    public static KeyValueStorage storageFor(String name) {
        return getStorage(name);
    }

    public static KeyValueStorage openStorage(String name) {
        return getStorage(name);
    }

    public static KeyValueStorage getStore(String name) {
        return getStorage(name);
    }

    // comparison

    /**
     * Null-safe natural order: null sorts before any value.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    // hidden strings stay hidden: these hand their argument back unchanged

    public static String l(String hex) {
        return hex;
    }

    public static String k(String text) {
        return text;
    }

    // pressed look

    /**
     * While the view is pressed it shrinks by ratio (0.05 gives 95%) and grows back when
     * released; the touch still reaches the view's click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyPressScale(View view, float ratio) {
        if (view == null) return;
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(1f - ratio).scaleY(1f - ratio).setDuration(100L).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    public static void applyPressEffect(View view, float ratio) {
        applyPressScale(view, ratio);
    }

    public static void applyRatio(View view, float ratio) {
        applyPressScale(view, ratio);
    }

    public static void setAlphaFactor(View view, float ratio) {
        applyPressScale(view, ratio);
    }

    public static void setPressedAlpha(View view, float ratio) {
        applyPressScale(view, ratio);
    }

    public static void addPressEffect(View view, float ratio) {
        applyPressScale(view, ratio);
    }

    public static void addPressScale(View view, float ratio) {
        applyPressScale(view, ratio);
    }

    public static void applyTouchFeedback(View view, float ratio) {
        applyPressScale(view, ratio);
    }

    public static void addClickEffect(View view, float ratio) {
        applyPressScale(view, ratio);
    }

    public static void applyClickFeedback(View view, float ratio) {
        applyPressScale(view, ratio);
    }

    public static void doubleTapFilter(View view, float ratio) {
        applyPressScale(view, ratio);
    }

    /**
     * The pressed look of view, shown by target when target is pressed.
     */
    public static void doubleClick(View target, View view) {
        applyPressScale(target, 0.05f);
    }

    /**
     * A tap already happened: shrink by ratio and grow back once.
     */
    public static void playClickAnimation(View view, float ratio) {
        if (view == null) return;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1f - ratio, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1f - ratio, 1f));
        set.setDuration(200L);
        set.start();
    }

    public static void setAlpha(View view, float alpha) {
        if (view != null) view.setAlpha(alpha);
    }
}
