/*
 * Handles a tap on the preview's select control: an external preview calls deletePreview instead,
 * and otherwise the current item is passed to confirmSelect and a select animation may play. The
 * click first passes through an IndicatorAspect join point.
 */
package com.luck.picture.lib;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

class PictureSelectorPreviewFragment$9 implements View.OnClickListener {
   final PictureSelectorPreviewFragment this$0;

   public PictureSelectorPreviewFragment$9(PictureSelectorPreviewFragment this$0) {
      this.this$0 = this$0;
   }

   @Override
   public void onClick(View view) {
      new IndicatorAspect().afterAnonymousClassClick2(new PictureSelectorPreviewFragment$9$JPImpl$0(this, new Object[]{view}, PictureSelectorPreviewFragment$9.class, "onClick", "(Landroid/view/View;)V"));
   }

   public void onClick$aop_woven(View view) {
      if (this.this$0.isExternalPreview) {
         this.this$0.deletePreview();
      } else {
         LocalMedia image = this.this$0.mData.get(this.this$0.viewPager.getCurrentItem());
         // The item is read from mData at the ViewPager's current index and passed along with
         // tvSelected's present selected state.
         int currentLabelPosition = this.this$0.confirmSelect(image, this.this$0.tvSelected.isSelected());
         // The animation plays only when confirmSelect returns 0, and a configured
         // onSelectAnimListener replaces the default ps_anim_modal_in animation.
         if (currentLabelPosition == 0) {
            if (this.this$0.selectorConfig.onSelectAnimListener != null) {
               this.this$0.selectorConfig.onSelectAnimListener.onSelectAnim(this.this$0.tvSelected);
            } else {
               this.this$0.tvSelected.startAnimation(AnimationUtils.loadAnimation(this.this$0.getContext(), AppResources.anim.ps_anim_modal_in));
            }
         }
      }

   }
}
