/*
 * Firebase ComponentFactory whose create() hands off to one of two static helpers chosen by kind.
 * The name and the container pass through unchanged, and target is cast to the type that helper
 * needs: a Component for kind 0, a VersionExtractor otherwise.
 */
package app.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class LibraryComponentFactory implements ComponentFactory {
    // 0: monitored component, anything else: library version
    public final int kind;

    public final String name;

    public final Object target;

    /**
     * Arguments arrive as target, name, kind, and all three fields are final, so the branch is
     * fixed at construction.
     */
    public LibraryComponentFactory(Object obj, String str, int i) {
        this.kind = i;
        this.name = str;
        this.target = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                // If target is not a Component here, or not a VersionExtractor in the default
                // branch, the cast throws ClassCastException.
                return ComponentMonitor.a(this.name, (Component) this.target, componentContainer);
            default:
                return LibraryVersionComponent.a(this.name, (LibraryVersionComponent.VersionExtractor) this.target, componentContainer);
        }
    }
}
