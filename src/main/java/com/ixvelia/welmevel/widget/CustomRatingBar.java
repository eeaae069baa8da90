/*
 * Shows a row of star images whose fill state reflects a float rating, built from XML attributes
 * when the view is inflated. The constructor reads size, padding, count, drawables and the initial
 * rating, creates one ImageView per star, then calls setStar to paint them. setStar assumes the
 * children are exactly those star views in order, with index i holding star i. Later setters for
 * drawables and size only store the value; they do not repaint or resize stars already created.
 */
package com.ixvelia.welmevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.math.BigDecimal;

public class CustomRatingBar extends LinearLayout {

    /**
     * Right margin in pixels added after every star, including the last.
     */
    public final float starPadding;
    public Drawable starFillDrawable; //用于填充star的图片
    public Drawable starHalfDrawable; //用于填充star的图片(Half)
    public Drawable starEmptyDrawable; //空的star图片
    public float starImageSize;    //star图片大小
    /**
     * Holds the last rating passed to setStar.
     */
    public float starStep;             //等级
    public final int starCount;                  //star数量
    public boolean clickable; //是否可以点击
    public StepSize stepSize; //Full 表示 1 颗星为单位, Half 表示 半颗星为单位

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);

        // The attribute array must be recycled after reading, which happens once all values are
        // taken.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Custom_RatingBar);

        // getDimension returns pixels, so the default of 20 is 20 pixels rather than dp.
        starImageSize = a.getDimension(R.styleable.Custom_RatingBar_starImageSize, 20);
        starPadding = a.getDimension(R.styleable.Custom_RatingBar_starPadding, 10);
        starStep = a.getFloat(R.styleable.Custom_RatingBar_starStep, 1);
        // An attribute value of 0 gives Half, 1 gives Full, and any other value makes the
        // constructor throw.
        stepSize = StepSize.fromStep(a.getInt(R.styleable.Custom_RatingBar_stepSize, 1));
        starCount = a.getInteger(R.styleable.Custom_RatingBar_starCount, 5);
        starEmptyDrawable = a.getDrawable(R.styleable.Custom_RatingBar_starEmpty);
        starFillDrawable = a.getDrawable(R.styleable.Custom_RatingBar_starFill);
        starHalfDrawable = a.getDrawable(R.styleable.Custom_RatingBar_starHalf);
        clickable = a.getBoolean(R.styleable.Custom_RatingBar_clickable, true);

        a.recycle();

        for (int i = 0; i < starCount; i++) {
            ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            imageView.setOnClickListener(new ClickTrackingListener(this, imageView));
            addView(imageView);
        }

        // Paints the stars for the initial rating, so this must follow the loop that adds the
        // views.
        setStar(starStep);
    }

    /**
     * 生成ImageView,设置参数
     */
    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());

        // Width and height are both the rounded star size, e.g. 20.6 becomes 21 pixels.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                Math.round(starImageSize), Math.round(starImageSize));
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);

        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    @Override
    public void setClickable(boolean ok) {
        // Only stores the flag and does not call the superclass setter.
        clickable = ok;
    }

    public void setOnRatingChangeListener(ClickCallback listener) {
    }

    /**
     * The rating must not exceed starCount, and when it has a fraction the whole part must be
     * below starCount, because getChildAt returns null past the last star.
     */
    public void setStar(float rating) {
        starStep = rating;

        int StarInt = (int) rating;
        // The fraction is taken from the decimal string form, e.g. 3.5f gives 3.5 minus 3 = 0.5.
        BigDecimal b1 = new BigDecimal(Float.toString(rating));
        BigDecimal b2 = new BigDecimal(Integer.toString(StarInt));
        float floatStarPart =
                b1.subtract(b2).floatValue();

        // With rating 3.5 and 5 stars, indexes 0 to 2 are filled here.
        for (int i = 0; i < StarInt; i++) {
            ImageView im = (ImageView) getChildAt(i);
            im.setImageDrawable(starFillDrawable);
        }

        //剩下部分
        for (int i = StarInt; i < starCount; i++) {
            ImageView im = (ImageView) getChildAt(i);
            im.setImageDrawable(starEmptyDrawable);
        }
        // Any positive fraction, even 0.1, shows a half star regardless of stepSize; it must run
        // after the reset loop or it would be overwritten.
        if (floatStarPart > 0) {
            ImageView im = (ImageView) getChildAt(StarInt);
            im.setImageDrawable(starHalfDrawable);
        }
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        // Stars are already sized in the constructor, so this only affects later reads of the
        // field.
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public enum StepSize {
        Half(0), Full(1);

        int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Linear search over the two constants by their stored step number.
         */
        public static StepSize fromStep(int step) {
            for (StepSize stepSize : values()) {
                if (stepSize.step == step)
                    return stepSize;
            }
            throw new IllegalArgumentException();
        }
    }
}
