/*
 * Bundles many no-argument suppliers into one NoArgFunction class, with the supplier chosen by an
 * index fixed at construction. Each invoke call runs the branch for that index and returns its
 * result as an Object, so the caller must know which type to cast to. Index 0 yields a Boolean
 * from an A/B setting. Every other index returns whatever the named static factory on an entity
 * class returns.
 */
package app.callbacks;

import com.welmevel.activities.entity.ActivityInfoResult;
import com.welmevel.activities.entity.CoinResultEntity;
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity;
import com.ixvelia.welmevel.home.entity.BannerBodyEntity;
import com.ixvelia.welmevel.home.entity.BrowseDataEntity;
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity;
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity;
import com.ixvelia.welmevel.home.entity.HomeGCoinsZoneBodyEntity;
import com.ixvelia.welmevel.home.entity.HomeGcoinsBody;
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody;
import com.ixvelia.welmevel.home.entity.HomeHotelBody;
import com.ixvelia.welmevel.home.entity.HomeTripOrderEntity;
import com.ixvelia.welmevel.home.entity.ModuleListBody;
import com.ixvelia.welmevel.home.entity.OperationEntity;
import com.ixvelia.welmevel.home.entity.PopularDealListEntity;
import com.ixvelia.welmevel.home.entity.PopupInterceptEntity;
import com.ixvelia.welmevel.home.entity.PortalConfig;
import com.ixvelia.welmevel.home.entity.SearchListEntity;
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity;
import com.ixvelia.welmevel.home.repository.HomeModulesRepository;

import functional.types.NoArgFunction;

public final class EntityFactory implements NoArgFunction {
    /**
     * Chooses the branch in invoke. Values 0 to 27 have their own case, and any other value,
     * negative ones included, falls to the default.
     */
    public final int factoryIndex;

    public EntityFactory(int factoryIndex) {
        this.factoryIndex = factoryIndex;
    }

    /**
     * Does no caching of its own; repeated calls run the static method again each time.
     */
    @Override
    public final Object invoke() {
        // The index is read on every call, but because it is final it always selects the same
        // branch for a given instance.
        switch (factoryIndex) {
            case 0:
                // True only when the setting equals "A" in any case, such as "a". A null or any
                // other value gives false, since equalsIgnoreCase returns false for null.
                return Boolean.valueOf("A".equalsIgnoreCase(HomeModulesRepository.getOrderItineraryAbTest()));
            case 1:
                // Cases 1 to 27 delegate straight to static factory methods and add no logic of
                // their own.
                return AppIndexPartnerEntity.BodyEntity.creditDetailListSerializer();
            case 2:
                return BannerBodyEntity.HomeBanenr.createChildSerializer();
            case 3:
                return BrowseDataEntity.goodsListSerializer();
            case 4:
                return HomeEntranceEntity.BodyEntity.homeListSerializer();
            case 5:
                return HomeEntranceEntity.EntranceEntity.popupBusinessTypeSerializer();
            case 6:
                return HomeEntranceInfoEntity.BodyEntity.createBusinessDetailListSerializer();
            case 7:
                return HomeGCoinsZoneBodyEntity.createEntryListSerializer();
            case 8:
                return HomeGcoinsBody.HomeGcoinsBodyEntity.createSerializer();
            case 9:
                return HomeGcoinsBody.HomeGcoinsItemEntity.createSerializer();
            case 10:
                return HomeGcoinsBody.HomeGcoinsItemInfo.createSerializer();
            case 11:
                return HomeGreatDealBody.GreatDealBodyEntity.createSerializer();
            case 12:
                return HomeGreatDealBody.GreatDealBodyEntity.createSecondarySerializer();
            case 13:
                return HomeHotelBody.HomeHotelBodyEntity.itemListSerializer();
            case 14:
                return HomeHotelBody.HomeHotelEntity.productListSerializer();
            case 15:
                return HomeHotelBody.HomeHotelInfo.tagNameSerializer();
            case 16:
                return HomeTripOrderEntity.tripCardListSerializer();
            case 17:
                return ModuleListBody.moduleDetailListSerializer();
            case 18:
                return OperationEntity.bodyInfoListSerializer();
            case 19:
                return OperationEntity.BodyInfo.publishConfigsSerializer();
            case 20:
                return PopularDealListEntity.BodyEntity.mainItemListSerializer();
            case 21:
                return PopupInterceptEntity.createBusinessListSerializer();
            case 22:
                return PortalConfig.DeepTripConfig.createSerializer();
            case 23:
                return SearchListEntity.itemListSerializer();
            case 24:
                return StaggeredGridEntity.BannerData.bannerListSerializer();
            case 25:
                return StaggeredGridEntity.BodyEntity.contentListSerializer();
            case 26:
                return StaggeredGridEntity.GooMateEntity.avatarListSerializer();
            case 27:
                return ActivityInfoResult.bodySerializer();
            // Reached by 28 and by any index outside 0 to 27, for example -1 or 100; all of these
            // return the same body serializer.
            default:
                return CoinResultEntity.createBodySerializer();
        }
    }
}
