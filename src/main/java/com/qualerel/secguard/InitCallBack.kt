package com.qualerel.secguard

/**
 * Told when the security SDK has initialised, and asked for the user's token to sign with.
 */
interface InitCallBack {
    fun onInit(initCode: Int)

    fun getSecurityToken(): String?
}
