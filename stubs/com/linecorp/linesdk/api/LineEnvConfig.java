// Stand-in for the LINE SDK's com.linecorp.linesdk.api.LineEnvConfig: the endpoints the login uses.
package com.linecorp.linesdk.api;

public abstract class LineEnvConfig {

    public abstract String getOpenIdDiscoveryDocumentUrl();

    public abstract String getApiServerBaseUri();

    public abstract String getWebLoginPageUrl();
}
