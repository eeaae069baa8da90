package app.attest

import org.extra.tools.SubjectInfo

/**
 * Who authenticates: the SDK's mobile uid, the merchant site id and the SDK version sent as the
 * native-app header.
 */
class AuthenticationParams(val userId: String, val siteId: String, val sdkVer: String) {

    /** The certificate request's subject: CN the mobile uid, O the site, OU the SDK version. */
    fun toSubject(): SubjectInfo =
        SubjectInfo(commonName = userId, organization = siteId, organizationalUnit = sdkVer)
}
