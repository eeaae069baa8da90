package service

import com.ixvelia.welmevel.home.entity.ModuleListEntity

/**
 * A source of the home page's module list that takes precedence over the cache and the backend
 * (found through ServiceLoader). Null or an empty list means it has nothing to offer.
 */
interface ModuleListProvider {
    fun provideModuleList(): List<ModuleListEntity>?
}
