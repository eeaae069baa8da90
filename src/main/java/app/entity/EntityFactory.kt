/*
 * Hands out objects by an integer kind fixed at construction. Most kinds return the result of a
 * static method on an entity class, two return a Gson instance, and one returns a ConfigService
 * found through ServiceLoader. The ConfigService lookup keeps its result in the shared
 * ServiceRegistry.cache, so only the first call scans for providers. No state is kept apart from
 * kind, and each call runs its branch again, so the Gson kinds build a new instance every time.
 */
package app.entity

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.CouponPopupInfo
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.welmevel.discount.entity.OperationListEntity
import com.ixvelia.welmevel.flightentrance.entity.FlightCouponEntity
import com.ixvelia.welmevel.flightentrance.entity.FlightRecommendEntity
import com.ixvelia.welmevel.flightentrance.entity.NearbyAirportEntity
import com.ixvelia.welmevel.flightentrance.entity.PopupInterceptEntity
import com.ixvelia.welmevel.flightentrance.entity.QueryPositionEntity
import com.ixvelia.welmevel.mine.entity.MenuResponse
import com.ixvelia.welmevel.mine.entity.ShowConfigEntity
import com.ixvelia.welmevel.multilanguage.entity.ResourceListResBody
import com.ixvelia.welmevel.order.entity.ExtendDataEntity
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity
import com.ixvelia.welmevel.order.entity.OrderListEntity
import services.ConfigService
import service.ServiceRegistry
import functional.types.NoArgFunction
import java.util.ServiceLoader

/**
 * The kind passed to the constructor picks one branch for the life of the object. Any value not
 * matched from 0 to 28, including negatives, reaches the else branch.
 */
internal class EntityFactory(private val kind: Int) : NoArgFunction {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> MenuResponse.MenuBean.getGroupMenuSerializer()
            1 -> MenuResponse.MenuBeanParent.getMenuListSerializer()
            2 -> ShowConfigEntity.BodyEntity.contentListSerializer()
            3 -> {
                // This starts as null and stays null if the lookup throws, so a failed lookup
                // returns null.
                var service: ConfigService? = null
                try {
                    // Cached service lookup; a marker value records that no implementation was found.
                    val cache = ServiceRegistry.cache
                    // A null entry means the lookup has never run. MISSING means it ran and found
                    // no provider, so the ServiceLoader scan is not repeated.
                    val cached = cache[ConfigService::class.java]
                    if (cached != null) {
                        if (cached !== ServiceRegistry.MISSING) {
                            // The safe cast gives null instead of throwing if the cached object is
                            // not a ConfigService.
                            service = cached as? ConfigService
                        }
                    } else {
                        // If several providers are registered, only the first one ServiceLoader
                        // yields is used.
                        val loaded = ServiceLoader.load(ConfigService::class.java).firstOrNull()
                        // The marker is stored when no provider exists, because a null entry would
                        // make every later call scan again.
                        cache[ConfigService::class.java] = loaded ?: ServiceRegistry.MISSING
                        service = loaded
                    }
                } catch (e: Exception) {
                    // The exception is printed and not rethrown, so the branch returns null.
                    e.printStackTrace()
                }
                service
            }
            4 -> BusinessCouponInfo.couponListSerializer()
            5 -> BusinessCouponInfo.CouponEntity.projectListSerializer()
            6 -> CouponListEntity.itemListSerializer()
            7 -> CouponListEntity.ItemInfo.projectListSerializer()
            8 -> CouponPopupInfo.itemListSerializer()
            9 -> CouponPopupInfo.CouponPopupItem.projectListSerializer()
            10 -> ExclusiveOfferListEntity.BodyEntity.createItemListSerializer()
            11 -> ExclusiveOfferListEntity.ItemInfo.createProjectListSerializer()
            12 -> OperationListEntity.itemListSerializer()
            13 -> OperationListEntity.ItemInfo.projectListSerializer()
            14 -> ResourceListResBody.listSerializer()
            15 -> FlightCouponEntity.couponListSerializer()
            16 -> FlightCouponEntity.CouponEntity.projectListSerializer()
            17 -> FlightRecommendEntity.Body.flightRecommendListSerializer()
            18 -> NearbyAirportEntity.bodySerializer()
            19 -> PopupInterceptEntity.BodyInfo.stringListSerializer()
            20 -> QueryPositionEntity.BodyInfo.bannerListSerializer()
            // Lenient parsing accepts malformed JSON that the plain Gson of kind 22 rejects.
            21 -> GsonBuilder().setLenient().create()
            22 -> Gson()
            23 -> ExtendDataEntity.segmentsSerializer()
            24 -> ExtendDataEntity.flightSegmentsSerializer()
            25 -> ExtendDataEntity.specsInfoListSerializer()
            26 -> OrderFilterOptionEntity.orderProjectsSerializer()
            27 -> OrderFilterOptionEntity.filterOptionsSerializer()
            28 -> OrderFilterOptionEntity.FilterOptionInfo.optionsSerializer()
            else -> OrderListEntity.buttonListSerializer()
        }
    }
}
