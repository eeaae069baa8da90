/*
 * Returns a string value. It starts from a decoded default, and if the object loader yields a
 * source, it uses that source's property instead. When the property is null, a second decoded
 * default is used. A null source leaves the first default in place.
 */
package com.telriren;

public final class SingleSourceH implements ValueProvider {
    public static SingleSourceH create() {
        return new SingleSourceH();
    }

    @Override
    public final Object get() {
        String value = StringCodec.decode("2b06", 36);
        // The loaded object is cast to DefaultPropertySource, so a different type would throw
        // ClassCastException.
        PropertySource source = (DefaultPropertySource) ObjectLoader.load(StringCodec.decode("13525c1d04585958594e5f58544444585f1e11515448435853140348554342430217005e1616005e48165e1648481600481616705243", 122));
        if (source != null) {
            value = (String) source.getProperty(DefaultPropertySource.decode("0a7e", 32));
            if (value == null) {
                value = DefaultPropertySource.decode("3f4e", 77);
            }
        }
        return value;
    }
}
