/*
 * Static wrappers that create an ad-selection-from-outcomes builder and camera output
 * configurations, either for a single size or for multi-resolution output.
 */
package app.events;

import android.adservices.adselection.AdSelectionFromOutcomesConfig;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

public abstract class AdSelectionOutcomeFactory {
    public static AdSelectionFromOutcomesConfig.Builder newAdSelectionBuilder() {
        return new AdSelectionFromOutcomesConfig.Builder();
    }

    public static OutputConfiguration newOutputConfiguration(int format, Size size) {
        return new OutputConfiguration(format, size);
    }

    public static List createMultiResolutionOutputs(int format, ArrayList sizes) {
        // The parameters arrive as format then list, but the platform call takes the list first,
        // so the order is swapped here.
        return OutputConfiguration.createInstancesForMultiResolutionOutput(sizes, format);
    }
}
