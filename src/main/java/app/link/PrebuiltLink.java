package app.link;

import java.util.HashMap;

public final class PrebuiltLink extends DeepLink {
    public final String scheme;
    public final String project;
    public final String module;
    /**
     * The caller's map is kept as is, so later edits to it show up in getQueryParams and buildUrl.
     */
    public final HashMap params;

    public PrebuiltLink(String scheme, String project, String module, HashMap params) {
        this.scheme = scheme;
        this.project = project;
        this.module = module;
        this.params = params;
    }

    @Override
    public final HashMap getQueryParams() {
        return this.params;
    }

    @Override
    public final String getOrganization() {
        return null;
    }

    @Override
    public final String getModule() {
        return this.module;
    }

    @Override
    public final String getProject() {
        return this.project;
    }

    @Override
    public final String getScheme() {
        return this.scheme;
    }
}
