package com.ixvelia.welmevel.web.jsapi

import org.objectweb.asm.Type

// The class of a descriptor type, for the account join points that call it unqualified.
fun getTypeClass(type: Type): Class<*> = BaseJavaApi.getTypeClass(type)
