/*
 * Lets a host supply its own FlutterView and FlutterNativeView, and say whether the native view is
 * kept.
 */
package flutter.plugins;

import android.content.Context;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public interface FlutterViewFactory {

    FlutterView createFlutterView(Context context);

    FlutterNativeView createFlutterNativeView();

    boolean retainFlutterNativeView();

}
