package app.events;

import com.aldabex.mobile.fortersdk.ExceptionHandler;
import com.aldabex.mobile.fortersdk.IntegrityLaunchBlock;

/**
 * Signal listener that launches a coroutine on an IO scope from {@link #onStop()};
 * {@link #onStart()} does nothing.
 */
public final class ScopedStarter implements SignalListener {
    public final SystemIntegrityConfig scope;

    public ScopedStarter(SystemIntegrityConfig systemIntegrityConfig) {
        this.scope = systemIntegrityConfig;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        CoroutineScopes coroutineScopes = CoroutineScopes.INSTANCE;
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.M_2.a;
        kotlinx.coroutines.D_2.v(coroutineScopes.create(kotlinx.coroutines.L_2.c, ExceptionHandler.INSTANCE),
                null, null, new IntegrityLaunchBlock(this, null), 3);
    }
}
