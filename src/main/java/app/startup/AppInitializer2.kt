/*
 * Starts home setup: reads HomeModulesRepository.isListLoading, registers components with the
 * application, then fetches home modules passing false.
 */
package app.startup

import android.app.Application
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.welmevel.lego.ComponentLoader

class AppInitializer2 {
    fun initialize(application: Application) {
        HomeModulesRepository.isListLoading
        ComponentLoader.registerComponents(application)
        HomeModulesRepository.fetchHomeModules(false)
    }
}
