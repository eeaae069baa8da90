// Stand-in for a shrunk (R8-renamed) LINE SDK type, com.linecorp.linesdk.internal.nwclient.core.b_2:
// the parser of an HTTP response body, e0(stream) giving the parsed value. Project classes
// implement it.
package com.linecorp.linesdk.internal.nwclient.core;

import java.io.IOException;
import java.io.InputStream;

public interface b_2 {
    Object e0(InputStream stream) throws IOException;
}
