package com.telriren;

/**
 * Creates one of the registry's five bridges, chosen by kind: 0 loader, 1 native library loader,
 * 2 payload loader, 3 encoded strings, 4 resource loader.
 */
public final class TaskFactory implements ServiceProvider {
    public final int kind;

    public TaskFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ReflectiveBridge create() throws ClassLoadException {
        switch (kind) {
            case 0:
                return ProviderRegistry.loader();
            case 1:
                return ProviderRegistry.libraryLoader();
            case 2:
                return ProviderRegistry.payloadLoader();
            case 3:
                return ProviderRegistry.encodedStrings();
            default:
                return ProviderRegistry.resourceLoader();
        }
    }

    @Override
    public ReflectiveBridge getBridge() throws ClassLoadException {
        return create();
    }
}
