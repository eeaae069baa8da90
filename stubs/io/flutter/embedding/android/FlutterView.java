// Stand-in for Flutter's io.flutter.embedding.android.FlutterView. Nothing is rendered; the view
// keeps the display features (folds, hinges) that the window reports, which Flutter would pass to
// Dart as viewport metrics.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.window.layout.DisplayFeature;
import androidx.window.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.List;

public class FlutterView extends FrameLayout {
    private final List<DisplayFeature> displayFeatures = new ArrayList<>();

    public FlutterView(Context context) {
        super(context);
    }

    public void setWindowInfoListenerDisplayFeatures(WindowLayoutInfo layoutInfo) {
        displayFeatures.clear();
        displayFeatures.addAll(layoutInfo.getDisplayFeatures());
    }

    public List<DisplayFeature> getDisplayFeatures() {
        return displayFeatures;
    }
}
