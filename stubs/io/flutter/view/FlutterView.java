// Stand-in for Flutter's v1-embedding view io.flutter.view.FlutterView: only named as a type (a
// factory's return type); it renders nothing.
package io.flutter.view;

import android.content.Context;
import android.view.SurfaceView;

public class FlutterView extends SurfaceView {

    public FlutterView(Context context) {
        super(context);
    }
}
