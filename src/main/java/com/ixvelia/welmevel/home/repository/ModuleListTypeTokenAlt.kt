package com.ixvelia.welmevel.home.repository

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.home.entity.ModuleListEntity

/**
 * 模块列表的另一个 TypeToken。
 */
class ModuleListTypeTokenAlt : TypeToken<List<ModuleListEntity>>()
