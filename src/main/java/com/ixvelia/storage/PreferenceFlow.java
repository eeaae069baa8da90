/*
 * Wraps a source Flow so that each collect runs through a DefaultValueCollector built from the
 * downstream collector, the preferences key and the default value. The source is collected through
 * that wrapper; a COROUTINE_SUSPENDED result is passed back as is so the caller suspends, and any
 * other result becomes Unit.
 */
package com.ixvelia.storage;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceFlow implements Flow {
    public final Flow source;
    public final Preferences.Key key;
    public final Object defaultValue;

    public PreferenceFlow(Flow source, Preferences.Key key, Object defaultValue) {
        this.source = source;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        DefaultValueCollector defaultValueCollector = new DefaultValueCollector(collector, key, defaultValue);
        Object intrinsic = source.collect(defaultValueCollector, continuation);
        if (intrinsic == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return intrinsic;
        }
        return Unit.INSTANCE;
    }
}
