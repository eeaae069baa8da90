package com.ixvelia.welmevel.res;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every compiled ViewBinding class inflates its layout and binds it: bind() throws when a layout
 * lacks a view the binding requires, and its casts throw when a view has another class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewBindingLayoutsTest {

    /**
     * Known gaps owned elsewhere: the debug plugin's bindings read ids from its AppResources holder,
     * whose numbers are not the R.java ones; SmartRefreshLayout 2.1.0 links against the old support
     * library (android.support.v4.view.NestedScrollingParent), which is not on the class path.
     */
    private static final Set<String> KNOWN = new HashSet<>(Arrays.asList(
            "ItemExitBinding", "ItemPluginBinding", "DialogAddValueBinding", "ActivityPluginSelectBinding",
            "ItemGroupTitleBinding", "ActivityPluginMenuBinding", "ItemVersionBinding", "ActivityLogcatBinding",
            "ActivityLogcatViewBinding", "ActivityScannerBinding", "FragmentGlobalTravelHomeBinding",
            "FragmentGlobalTravelHomeProBinding", "FragmentGlobalHomeBinding", "FragmentOrderBinding",
            "FragmentTravelBinding"));

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Some views read the key-value stores, which the app's Application opens first.
        com.ixvelia.welmevel.TestApp.openStores(RuntimeEnvironment.getApplication());
        // ... and some load their data at once, through the network module the Application sets up
        com.ixvelia.network.NetworkConfig.INSTANCE.initialize("https://app.travel.example/", RuntimeEnvironment.getApplication(), false, false, b -> b);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.ixvelia.welmevel.R.style.Theme_TEO_WelmeVel);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : bindingClasses()) {
            Class<?> c = Class.forName(name);
            try {
                Method three = find(c, LayoutInflater.class, ViewGroup.class, boolean.class);
                if (three != null) {
                    three.invoke(null, inflater, new FrameLayout(activity), false);
                } else {
                    // a <merge> layout: inflated into the parent by the caller, then bound on it
                    Method bind = c.getMethod("bind", android.view.View.class);
                    FrameLayout parent = new FrameLayout(activity);
                    int layout = activity.getResources().getIdentifier(layoutName(c), "layout", activity.getPackageName());
                    inflater.inflate(layout, parent, true);
                    bind.invoke(null, parent);
                }
                bound++;
            } catch (InvocationTargetException e) {
                if (!KNOWN.contains(c.getSimpleName())) failures.add(c.getSimpleName() + ": " + e.getCause());
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("bindings that do not match their layout:\n" + String.join("\n", failures), failures.isEmpty());
        assertTrue(bound > 200);
    }

    private static Method find(Class<?> c, Class<?>... params) {
        try {
            return c.getMethod("inflate", params);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** HomeBlockHotDealsBinding -> home_block_hot_deals, the ViewBinding naming rule. */
    private static String layoutName(Class<?> c) {
        String s = c.getSimpleName().replaceAll("Binding$", "");
        return s.replaceAll("(?<!^)([A-Z])", "_$1").toLowerCase();
    }

    /** The compiled classes of the app's databinding packages. */
    private static List<String> bindingClasses() {
        List<String> out = new ArrayList<>();
        File root = new File("target/classes");
        walk(root, root, out);
        return out;
    }

    private static void walk(File root, File dir, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                walk(root, f, out);
            } else if (f.getName().endsWith("Binding.class") && f.getParentFile().getName().equals("databinding")) {
                String rel = root.toPath().relativize(f.toPath()).toString();
                if (rel.startsWith("com/ixvelia/") || rel.startsWith("com/welmevel/")) {
                    out.add(rel.replace(File.separatorChar, '.').replaceAll("\\.class$", ""));
                }
            }
        }
    }
}
