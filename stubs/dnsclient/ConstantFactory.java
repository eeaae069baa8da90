// Stand-in for Tencent HTTPDNS's resolver singleton (shipped under the R8-renamed package
// dnsclient): getInstance() makes sure the one instance exists before a lookup.
package dnsclient;

public final class ConstantFactory {
    private static volatile ConstantFactory instance;

    public static ConstantFactory getInstance() {
        if (instance == null) {
            synchronized (ConstantFactory.class) {
                if (instance == null) {
                    instance = new ConstantFactory();
                }
            }
        }
        return instance;
    }

    private ConstantFactory() {
    }
}
