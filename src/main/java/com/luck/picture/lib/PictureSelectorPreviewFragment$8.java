/*
 * Click listener that calls the fragment's deletePreview, after routing the click through an
 * IndicatorAspect join point.
 */
package com.luck.picture.lib;

import android.view.View;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

class PictureSelectorPreviewFragment$8 implements View.OnClickListener {
   final PictureSelectorPreviewFragment this$0;

   public PictureSelectorPreviewFragment$8(PictureSelectorPreviewFragment this$0) {
      this.this$0 = this$0;
   }

   @Override
   public void onClick(View view) {
      // Only the join point is built here; deletePreview runs if the aspect calls proceed.
      new IndicatorAspect().afterAnonymousClassClick2(new PictureSelectorPreviewFragment$8$JPImpl$0(this, new Object[]{view}, PictureSelectorPreviewFragment$8.class, "onClick", "(Landroid/view/View;)V"));
   }

   public void onClick$aop_woven(View view) {
      this.this$0.deletePreview();
   }
}
