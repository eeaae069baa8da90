/*
 * Sends a Firebase ComponentFactory call to one of several registrar static methods, chosen by the
 * integer given at construction. create passes its ComponentContainer on unchanged and returns
 * whatever the chosen registrar method builds. One class therefore stands in for many separate
 * factories, each identified only by its number.
 */
package firebase.registrar;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class RegistrarComponentFactory implements ComponentFactory {
    /**
     * Fixed per instance. Values 0 to 11 each pick their own target, and any other value picks the
     * default branch.
     */
    public final int regId;

    public RegistrarComponentFactory(int regId) {
        this.regId = regId;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The numbering is the only link between an instance and its target, so renumbering cases
        // changes which component every existing factory builds.
        switch (regId) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return TransportRegistrar.c(componentContainer);
            case 2:
                return TransportRegistrar.b(componentContainer);
            case 3:
                return TransportRegistrar.a(componentContainer);
            case 4:
                return FirebasePerfRegistrar.a(componentContainer);
            case 5:
                return ExecutorsRegistrar.g(componentContainer);
            case 6:
                return ExecutorsRegistrar.e(componentContainer);
            case 7:
                return ExecutorsRegistrar.a(componentContainer);
            case 8:
                return ExecutorsRegistrar.d(componentContainer);
            case 9:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 10:
                return DefaultUserAgentPublisher.a(componentContainer);
            case 11:
                return FirebaseSessionsRegistrar.b(componentContainer);
            // Covers 12 and every other unlisted value, including negative ones.
            default:
                return FirebaseSessionsRegistrar.a(componentContainer);
        }
    }
}
