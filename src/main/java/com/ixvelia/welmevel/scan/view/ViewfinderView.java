/*
 * Draws a barcode-scanner overlay around a framing rectangle supplied by
 * AppInfo.frameRectProvider: a dimmed mask, a thin border, thick corner marks, an optional label,
 * a bouncing gradient scan line, and candidate result points. Each onDraw moves the line one step
 * and schedules its own redraw of the frame area, which produces the animation. Result points are
 * handed over through possibleResultPoints; each batch is drawn full size for one frame and at
 * half size for the next, then dropped.
 */
package com.ixvelia.welmevel.scan.view;

import app.AppInfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.ixvelia.welmevel.scan.R;

import java.util.HashSet;

/**
 * <p>此view重绘的顺序为： 重绘扫描框以外的半透明阴影部分 --》再重绘扫描框部分【四个角是我们自己绘制的】 --》 重绘扫描线 --》
 * 重置结果点 ---》再次调用{@link #postInvalidateDelayed(long, int, int, int, int)}
 * 进行重绘，这个过程就不断的执行，就形成动画效果和重置结果点了</p>
 * <p>
 * 1、通过{@link #onDraw(Canvas)}进行绘制扫描后的UI，其中 扫描线的移动 、半透明阴影部分、边界、提示语
 * 都由该方法绘制。从{@link #onDraw(Canvas)}代码，我们可以看出主要是通过AppInfo.frameRectProvider
 * 的getFramingRect和ViewfinderView自身的属性进行绘制的。
 * 再通过{@link #postInvalidateDelayed(long, int, int, int, int)
 * }进行一定时间间隔的不断重绘，形成动画效果。
 * 2、ResultPoint对象存放在possibleResultPoints中，再在{@link #onDraw(Canvas)}取出进行绘制，绘制完成后，会进行清除，
 * 不然会出现重影的效果。
 * 3、ViewfinderView#onDraw中的rect.left与rect.top分别是预览界面中间的扫描框的左边与上边，
 * 不是ViewfinderView的左和上
 */
public final class ViewfinderView extends View {

  /**
   * 刷新界面的时间
   */
  private static final long ANIMATION_DELAY = 10L;
  private static final int CURRENT_POINT_OPACITY = 0xFF;
  private static final int POINT_SIZE = 6;
  /**
   * Static, so every instance shares the scan line position; zero means it has not been placed
   * yet.
   */
  public static int laserY;
  public static int frameBottom;
  public final Paint paint;
  public final int maskColor;
  public final int resultPointColor;
  public final int cornerColor;
  public final int laserColor;
  public final String labelText;
  public final int labelTextColor;
  public final float labelTextSize;
  public final int frameColor;
  /**
   * +1 moves the line down and -1 moves it up.
   */
  public int laserDirection = 1;
  public HashSet<ResultPoint> possibleResultPoints;
  /**
   * The batch drawn in the previous frame, shown faded; null when there is nothing to fade.
   */
  public HashSet<ResultPoint> lastPossibleResultPoints;

  /**
   * This constructor is used when the class is built from an XML resource.
   *
   * @param context The Context in which we are running
   */
  @SuppressWarnings("unused")
  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Initialize these once for performance rather than calling them every time in onDraw().
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
    // Each colour falls back to the given default when the attribute is absent from the XML.
    laserColor = array.getColor(R.styleable.ViewfinderView_laser_color, 0x00ff00);
    cornerColor = array.getColor(R.styleable.ViewfinderView_corner_color, 0x00ff00);
    frameColor = array.getColor(R.styleable.ViewfinderView_frame_color, 0xffffff);
    resultPointColor = array.getColor(R.styleable.ViewfinderView_result_point_color, 0xc0ffff00);
    maskColor = array.getColor(R.styleable.ViewfinderView_mask_color, 0x60000000);
    array.getColor(R.styleable.ViewfinderView_result_color, 0xb0000000);
    labelTextColor = array.getColor(R.styleable.ViewfinderView_label_text_color, 0x90ffffff);
    labelText = array.getString(R.styleable.ViewfinderView_label_text);
    labelTextSize = array.getFloat(R.styleable.ViewfinderView_label_text_size, 36f);
    array.recycle();
    paint = new Paint();
    paint.setAntiAlias(true);
    // Initial capacity 5; the set is replaced rather than cleared after each draw.
    possibleResultPoints = new HashSet<>(5);
  }

  // Replaces the alpha part of the color's hex form with 0x20.
  public static int toTranslucentColor(final int color) {
    // For a colour whose hex form has eight digits, e.g. 0xFF00FF00, the string is "ff00ff00", the
    // first two digits are dropped and 0x2000FF00 is returned.
    final String colorStr = Integer.toHexString(color);
    return Integer.valueOf("20" + colorStr.substring(2), 16);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    Rect frame = AppInfo.frameRectProvider.getFramingRect();
    // Returning here also skips postInvalidateDelayed, so the animation stops until something else
    // invalidates the view.
    if (frame == null) {
      return;
    }
    // Seeds the shared line position at the frame top on first use.
    if (laserY == 0 || frameBottom == 0) {
      laserY = frame.top;
      frameBottom = frame.bottom;
    }
    int width = canvas.getWidth();
    int height = canvas.getHeight();
    paint.setColor(maskColor);

    // Four strips (above, left, right, below) cover everything except the frame; right and bottom
    // are treated as inclusive, so the strips start one pixel past them.
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    /* 绘制扫描界面边框*/
    paint.setColor(frameColor);
    // Border lines are 2 px thick, drawn just inside the frame edges.
    canvas.drawRect(frame.left, frame.top, (frame.right + 1),
        frame.top + 2, paint);
    canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
    canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
    canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

    /* 绘制中央扫描框的4个角*/
    paint.setColor(cornerColor);
    // Each corner is two 10 px thick bars centred on the frame edge, reaching 5 px outside and 105
    // px along it; e.g. the top-left vertical bar spans left-5..left+5 by top-5..top+105.
    canvas.drawRect(frame.left - 5, frame.top - 5, frame.left + 5, frame.top + 105, paint);
    canvas.drawRect(frame.left - 5, frame.top - 5, frame.left + 105, frame.top + 5, paint);

    canvas.drawRect(frame.right - 5, frame.top - 5, frame.right + 5, frame.top + 105, paint);
    canvas.drawRect(frame.right - 105, frame.top - 5, frame.right + 5, frame.top + 5, paint);

    canvas.drawRect(frame.left - 5, frame.bottom - 5, frame.left + 105, frame.bottom + 5, paint);
    canvas.drawRect(frame.left - 5, frame.bottom - 105, frame.left + 5, frame.bottom + 5, paint);

    canvas.drawRect(frame.right - 5, frame.bottom - 105, frame.right + 5, frame.bottom + 5, paint);
    canvas.drawRect(frame.right - 105, frame.bottom - 5, frame.right + 5, frame.bottom + 5, paint);
    /* 绘制扫描提示语字眼*/
    if (!TextUtils.isEmpty(labelText)) {
      paint.setColor(labelTextColor);
      paint.setTextSize(labelTextSize);
      paint.setTextAlign(Paint.Align.CENTER);
      // Centred horizontally on the frame, baseline 165 px below its bottom.
      canvas.drawText(labelText, frame.left + frame.width() / 2,
          frame.bottom + 165, paint);
    }
    /*
     * 绘制扫描线
     */
    paint.setColor(laserColor);
    Shader mShader;
    // Mirror tiling makes the colour peak at the frame's centre x and fade symmetrically towards
    // transparent on both sides.
    mShader = new LinearGradient(0, 0, frame.width() / 2 + frame.left,
        0, Color.TRANSPARENT, laserColor, Shader.TileMode.MIRROR);
    RadialGradient radialGradient = new RadialGradient(frame.width() / 2
        + frame.left, laserY + 6, 360, laserColor,
        toTranslucentColor(laserColor), Shader.TileMode.MIRROR);
    SweepGradient sweepGradient = new SweepGradient(frame.width() / 2
        + frame.left, laserY + 13, toTranslucentColor(laserColor), laserColor);
    paint.setShader(mShader);
    // The turn test looks 16 px ahead going down and 8 px ahead going up. With top 100 and bottom
    // 400: at 390 going down, 406 >= 400 flips to up and the line moves to 382; at 106 going up,
    // 98 <= 100 flips to down and it moves to 114.
    if ((laserY + (laserDirection * 2 * 8) >= frame.bottom)) {
      laserDirection = -1;
    } else if (laserY + (laserDirection * 8) <= frame.top) {
      laserDirection = 1;
    }
    laserY = laserY + (laserDirection * 2 * 4);// 每次移动8个单位
    // The line is 13 px tall.
    canvas.drawRect(frame.left, laserY, frame.right, laserY + 13, paint);// 扫描线
    // Cleared so the result-point circles are drawn in plain colour.
    paint.setShader(null);

    HashSet<ResultPoint> currentPossible;
    HashSet<ResultPoint> currentLast;
    // The swap runs under this view's monitor, so taking the current set and installing a fresh
    // one is one step; the taken sets are then drawn outside the lock.
    synchronized (this) {
      currentPossible = possibleResultPoints;
      currentLast = lastPossibleResultPoints;
      if (currentPossible.isEmpty()) {
        // No new points: the previous batch is still drawn faded this frame, but nothing is kept
        // for the next one.
        lastPossibleResultPoints = null;
      } else {
        possibleResultPoints = new HashSet<>(5);
        lastPossibleResultPoints = currentPossible;
      }
    }
    paint.setAlpha(CURRENT_POINT_OPACITY);
    paint.setColor(resultPointColor);
    for (ResultPoint point : currentPossible) {
      // Points are relative to the frame, so they are offset by its left and top; radius 6 here
      // and 3 for the faded batch.
      canvas.drawCircle(frame.left + point.getX(), frame.top
          + point.getY(), POINT_SIZE, paint);
    }

    if (currentLast != null) {
      paint.setAlpha(CURRENT_POINT_OPACITY / 2);
      paint.setColor(resultPointColor);
      for (ResultPoint point : currentLast) {
        canvas.drawCircle(frame.left + point.getX(), frame.top
            + point.getY(), POINT_SIZE / 2, paint);
      }
    }
    // Request another update at the animation interval, but only repaint the laser line,
    // not the entire viewfinder mask.
    /*| 绘制完后要调用该方法，不然的话不会达到动画效果*/
    postInvalidateDelayed(ANIMATION_DELAY,
        frame.left,
        frame.top,
        frame.right,
        frame.bottom);
  }
}
