package app.click;

import android.view.View;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.order.R;
import com.ixvelia.welmevel.order.databinding.LayoutTravelCardHotelItemBinding;
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity;
import com.ixvelia.welmevel.order.travel.entity.TravelHotelCardData;
import com.ixvelia.welmevel.order.travel.fragment.TravelCardActionHandler;
import com.ixvelia.utils.AndroidUtils;

public final class HotelCopyClickListener implements View.OnClickListener {
    public final TravelCardActionHandler fragment;
    public final TravelCardEntity card;
    public final TravelHotelCardData hotelData;
    public final LayoutTravelCardHotelItemBinding binding;

    public HotelCopyClickListener(TravelCardActionHandler travelCardActionHandler, TravelCardEntity travelCardEntity, TravelHotelCardData travelHotelCardData, LayoutTravelCardHotelItemBinding layoutTravelCardHotelItemBinding) {
        this.fragment = travelCardActionHandler;
        this.card = travelCardEntity;
        this.hotelData = travelHotelCardData;
        this.binding = layoutTravelCardHotelItemBinding;
    }

    @Override
    public final void onClick(View view) {
        // A fast repeat click is still reported, but it skips the handler call and the icon
        // change.
        if (AndroidUtils.INSTANCE.isFastDoubleClick()) {
            new IndicatorAspect().afterAnonymousClassClick3(new LambdaJoinPoint(new Object[]{this.fragment, this.card, this.hotelData, this.binding, view}, 0));
            return;
        }
        // The handler receives the card together with the hotel's address text.
        this.fragment.invoke(this.card, this.hotelData.getAddressText());
        this.binding.ivCopy.setImageResource(R.drawable.travel_ic_copy_done);
        View view2 = this.binding.ivCopy;
        // A pending task from an earlier click is kept in the view's tag and cancelled first.
        Object tag = view2.getTag();
        Runnable runnable = null;
        if (tag instanceof Runnable) {
            runnable = (Runnable) tag;
        }
        if (runnable != null) {
            view2.removeCallbacks(runnable);
        }
        // The new task is stored in the tag before it is posted, so the next click can find and
        // cancel it. Only the task from the latest click runs, 600 ms after that click.
        // Puts the copy icon back (R8 runnable kind 0, missing): the same reset the card's bind does.
        final LayoutTravelCardHotelItemBinding hotelBinding = this.binding;
        Runnable runnable2 = () -> {
            hotelBinding.ivCopy.setImageResource(R.drawable.icon_address_copy);
            hotelBinding.ivCopy.setTag(null);
        };
        view2.setTag(runnable2);
        view2.postDelayed(runnable2, 600);
        // Reported with kind 0, whose name is bindHotelContent$lambda$2.
        new IndicatorAspect().afterAnonymousClassClick3(new LambdaJoinPoint(new Object[]{this.fragment, this.card, this.hotelData, this.binding, view}, 0));
    }
}
