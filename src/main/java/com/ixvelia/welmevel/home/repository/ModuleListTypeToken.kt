package com.ixvelia.welmevel.home.repository

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.home.entity.ModuleListEntity

/**
 * 使用 TypeToken 保留泛型信息。
 */
class ModuleListTypeToken : TypeToken<List<ModuleListEntity>>()
