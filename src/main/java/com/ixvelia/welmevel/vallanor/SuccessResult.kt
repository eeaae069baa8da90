package com.ixvelia.welmevel.vallanor

/**
 * Outcome of the DNS security check: whether hijacking was found, and the text describing it.
 */
class SuccessResult(val isHijacked: Boolean, val message: String) : VallaNorBase()
