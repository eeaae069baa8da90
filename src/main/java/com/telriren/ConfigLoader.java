package com.telriren;

import java.util.Map;

/** A loader of the risk SDK's config: validated, loaded with the caller's params, refreshed on demand. */
public interface ConfigLoader {
    /** Null when the config is usable, else why not. */
    Object validate();

    boolean load(Map params, int category);

    boolean shouldSkip();

    void refresh();
}
