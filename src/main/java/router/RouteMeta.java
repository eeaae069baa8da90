package router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the route table (RouterRegister_* fill it): the key "project.module" opens
 * className as an activity, an EventAction or a CallAction2.
 */
public final class RouteMeta {
    public final String project;
    public final String module;
    public final String className;
    public final RouterType type;
    public final Visibility visibility;
    /**
     * Interceptor names bound to this route; the generated table binds none, callers add theirs
     * to the Router instead.
     */
    public final List entries = new ArrayList();

    public RouteMeta(String project, String module, String className, RouterType type, Visibility visibility) {
        this.project = project;
        this.module = module;
        this.className = className;
        this.type = type;
        this.visibility = visibility;
    }
}
