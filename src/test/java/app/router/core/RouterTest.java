package app.router.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.link.AnalyticsBootstrap;
import app.link.DeepLink;
import app.link.PrebuiltLink;
import app.link.UriLink;
import bridge.ActionData;
import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.core.interceptor.BaseInterceptor;
import com.qualerel.urlroute.core.interceptor.InterceptorCache;
import com.qualerel.urlroute.exception.TargetInterruptException;
import com.qualerel.urlroute.exception.TargetNotFoundException;
import com.qualerel.urlroute.exception.TargetPermissionDeniedException;
import com.qualerel.urlroute.interfaces.router.RouterType;
import content.holder.ContextHolder;
import router.RouteMeta;
import urlroute.EventAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The router rules the app rests on: a welmevel:// link finds its entry in the generated table,
 * outside links may not open INNER routes, interceptors run before the target and can stop it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {
    static final List<String> events = new ArrayList<>();

    /** Records what the router reports. */
    static final class Recorder implements RouteCallback {
        public void onError(ActionData data, Throwable error) { events.add("error " + error.getClass().getSimpleName()); }
        public void onFinish(ActionData data) { events.add("finish"); }
        public void onIntercept(ContextHolder context, Bundle bundle, DeepLink link) { events.add("intercept " + link.buildUrl()); }
        public void onRedirect(DeepLink link) { events.add("notFound " + link.buildUrl()); }
        public void onStart(ActionData data) { events.add("start"); }
        public void onArrived(ActionData data) { events.add("arrived"); }
    }

    /** A test ACTION target. */
    public static final class EchoAction implements EventAction {
        public void actEvent(ContextHolder holder, ActionData data) {
            events.add("acted " + data.deepLink.getBundle().getString("msg"));
        }
    }

    public static final class Stop extends BaseInterceptor {
        public int intercept(ContextHolder holder, ActionData data) { events.add("stop"); return -1; }
    }

    public static final class Pass extends BaseInterceptor {
        public int intercept(ContextHolder holder, ActionData data) { events.add("pass"); return 0; }
    }

    private Application app;

    @Before
    public void setUp() {
        events.clear();
        app = org.robolectric.RuntimeEnvironment.getApplication();
        // The login gate reads the login store, which the app's Application opens first.
        com.ixvelia.welmevel.TestApp.openStores(app);
        DeepLink.registeredSchemes.add("welmevel");
        DeepLink.defaultScheme = "welmevel";
        RouterHolder.DEFAULT.callback = new Recorder();
        AnalyticsBootstrap.analyticsConfig.put("test.echo",
                new RouteMeta("test", "echo", EchoAction.class.getName(), RouterType.ACTION, Visibility.OUTER));
        HashMap all = (HashMap) InterceptorCache.CACHE.payload;
        all.put("testStop", Stop.class);
        all.put("testPass", Pass.class);
    }

    @Test
    public void linkFindsItsRouteWithQueryValues() throws Exception {
        DeepLink link = new UriLink("welmevel://setting/page?from=push&page_type=a%20b");
        ActionData data = new Router(link, 1).resolveTarget(new ContextHolder(app), new Bundle(), link);
        assertEquals("com.ixvelia.welmevel.setting.ui.SettingActivity", data.route.className);
        assertEquals(RouterType.ACTIVITY, data.route.type);
        assertEquals("push", data.deepLink.getBundle().getString("from"));
        assertEquals("a b", data.deepLink.getBundle().getString("pageType"));
    }

    @Test(expected = TargetPermissionDeniedException.class)
    public void outsideLinkMayNotOpenInnerRoute() throws Exception {
        DeepLink link = new UriLink("welmevel://order/list");
        new Router(link, 1).resolveTarget(new ContextHolder(app), new Bundle(), link);
    }

    @Test
    public void appMayOpenInnerRoute() throws Exception {
        DeepLink link = new PrebuiltLink("welmevel", "order", "list", new HashMap());
        ActionData data = new Router(link, 0).resolveTarget(new ContextHolder(app), new Bundle(), link);
        assertEquals(Visibility.INNER, data.route.visibility);
    }

    @Test(expected = TargetNotFoundException.class)
    public void unknownRouteIsNotFound() throws Exception {
        DeepLink link = new UriLink("welmevel://nowhere/page");
        new Router(link, 1).resolveTarget(new ContextHolder(app), new Bundle(), link);
    }

    @Test
    public void failuresGoToTheRouteCallback() {
        new Router(new UriLink("welmevel://nowhere/page"), 1).routeFromContext(app);
        new Router(new UriLink("welmevel://order/list"), 1).routeFromContext(app);
        new Router(new UriLink("https://www.travel.example/a"), 1).routeFromContext(app);
        assertEquals("notFound welmevel://nowhere/page", events.get(0));
        assertEquals("error TargetPermissionDeniedException", events.get(1));
        assertEquals("intercept https://www.travel.example/a", events.get(2));
    }

    @Test
    public void activityRouteStartsItsActivityWithTheExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Router router = new Router(new UriLink("welmevel://setting/page?from=push"), 1);
        Bundle extras = new Bundle();
        extras.putString("tab", "2");
        router.addExtras(extras);
        router.routeFromContext(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ixvelia.welmevel.setting.ui.SettingActivity", started.getComponent().getClassName());
        assertEquals("push", started.getStringExtra("from"));
        assertEquals("2", started.getStringExtra("tab"));
    }

    @Test
    public void interceptorsRunBeforeTheTarget() {
        Router router = new Router(new PrebuiltLink("welmevel", "test", "echo", new HashMap()), 0);
        router.interceptors.add("testPass");
        Bundle extras = new Bundle();
        extras.putString("msg", "hi");
        router.addExtras(extras);
        router.routeFromContext(app);
        assertTrue(events.indexOf("pass") < events.indexOf("acted hi"));
        assertTrue(events.contains("arrived"));
    }

    @Test
    public void interceptorCanStopTheRoute() {
        Router router = new Router(new PrebuiltLink("welmevel", "test", "echo", new HashMap()), 0);
        router.interceptors.add("testStop");
        router.interceptors.add("testPass");
        router.routeFromContext(app);
        assertTrue(events.contains("stop"));
        assertFalse(events.contains("pass"));
        assertFalse(events.contains("acted null"));
        assertEquals("error " + TargetInterruptException.class.getSimpleName(), events.get(events.size() - 1));
    }
}
