/*
 * Counts down a fixed duration, rewriting a text view each second with the remaining time placed
 * inside a string resource and colored orange. When the time runs out it dismisses the host
 * PaymentFailDialog. As with any CountDownTimer, nothing happens until the caller starts it.
 */
package com.ixvelia.welmevel.pay.dialog;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixvelia.welmevel.pay.R;

import java.util.Arrays;

import kotlin.text.q_2;
import resource.ResourceUtils;

public final class OrderCountdownTimer extends CountDownTimer {

    public final AppCompatTextView countdownView;
    public final PaymentFailDialog host;

    public OrderCountdownTimer(long duration, PaymentFailDialog dialog, AppCompatTextView view) {
        // The 1000 ms interval gives one onTick per second, matching the seconds field of the
        // display.
        super(duration, 1000);
        host = dialog;
        countdownView = view;
    }

    @Override
    public final void onFinish() {
        host.dismiss();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long i = millisUntilFinished / (60 * 60 * 24 * 1000);//天
        long u = millisUntilFinished / (60 * 60 * 1000) % 24;//小时
        long n = millisUntilFinished / (60 * 1000) % 60;//分钟
        long m = millisUntilFinished / 1000 % 60;//秒

        // Days are folded into the hour count, so no day field is shown: 90061000 ms gives i=1,
        // u=1, n=1, m=1, then u=25 and the text 25:01:01.
        if (i > 0) {
            u += 24 * i;
        }

        String time;

        // Under one hour the hour field is dropped, so 125000 ms shows 02:05.
        if (u > 0) {
            time = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{u, n, m}, 3));
        } else {
            time = String.format("%02d:%02d", Arrays.copyOf(new Object[]{n, m}, 2));
        }

        String text = ResourceUtils.getString(R.string.app_70001_pay_failed_info, time);

        SpannableString countdownText = new SpannableString(text);
        int startIndex = q_2.F0(text, time, 0, false, 6);
        int endIndex = startIndex + time.length();
        // Only the time digits are colored, from the index q_2.F0 returns to that index plus the
        // length of time.
        countdownText.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(host.getActivity(), com.ixvelia.welmevel.design.R.color.design_orange)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        countdownView.setText(countdownText);
    }
}
