/*
 * Lets the Firebase component container build an instance through one of two registrar helpers,
 * picked by a mode set at construction.
 */
package app.firebase;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

public final class ComponentFactoryImpl implements ComponentFactory {

    public final int mode;
    public final Object target;

    public ComponentFactoryImpl(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 0 needs a Qualified target and any other mode needs a CrashlyticsRegistrar; a
     * mismatched target fails with ClassCastException only when create runs.
     */
    public Object create(ComponentContainer componentContainer) {
        switch (mode) {
            case 0:
                return FirebasePerfRegistrar.b((Qualified) target, componentContainer);
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) target, componentContainer);
        }
    }
}
