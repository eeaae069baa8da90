package preference

import app.guide.VendorInfo

/**
 * Whether the app should start in Chinese: builds for a mainland vendor do (VendorInfo).
 */
open class RegionPreference {
    open fun prefersChinese(): Boolean = VendorInfo().isSupported()
}
