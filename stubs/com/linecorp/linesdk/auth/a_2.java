// Stand-in for a shrunk (R8-renamed) LINE SDK type, com.linecorp.linesdk.auth.a_2: the builder of
// LineAuthenticationParams; a = the requested scopes.
package com.linecorp.linesdk.auth;

import java.util.List;

public class a_2 {
    public List<?> a;
}
