/*
 * Listens for sensor events and keeps a few readings per sensor as strings in five thread-safe
 * lists. onSensorChanged passes each event to record, which switches on the Android sensor type
 * constant: 1 accelerometer, 2 magnetic field, 4 gyroscope, 5 light, 9 gravity. Three-axis
 * readings are joined with decoded delimiters and formatted by a shared DecimalFormat. Light
 * readings are stored as whole numbers. Each list stops growing at five entries, and readers can
 * iterate the lists while events keep arriving.
 */
package com.telriren;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SensorCollector implements SensorEventListener {
    /**
     * Locale.US symbols keep the decimal separator the same on every device locale.
     */
    public static final DecimalFormat FORMAT = new DecimalFormat(decode("004e43435d5d5d", 112), new DecimalFormatSymbols(Locale.US));
    public final CopyOnWriteArrayList gravityValues = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList accelerometerValues = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList magneticValues = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList gyroscopeValues = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList lightValues = new CopyOnWriteArrayList();

    // Decodes a hex string with a rolling XOR key.
    public static String decode(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                // Each byte is masked to 0 to 255 before the cast. A character that is not
                // lowercase hex gives indexOf -1 and corrupts that byte instead of throwing.
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3 + 1]) | (("0123456789abcdef".indexOf(charArray[i3]) << 4) & 255)) & 255);
            }
            // The key byte is i XOR 45 and the first-byte mask is 35. Each later byte is XORed
            // with the already decoded byte before it, then with the key.
            byte b = (byte) (i ^ 45);
            bArr[0] = (byte) (bArr[0] ^ 35);
            for (int i4 = 1; i4 < length; i4++) {
                byte b2 = (byte) (bArr[i4 - 1] ^ bArr[i4]);
                bArr[i4] = b2;
                bArr[i4] = (byte) (b2 ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Keeps up to five formatted readings per sensor type.
    public final void record(SensorEvent sensorEvent) {
        System.currentTimeMillis();
        int type = sensorEvent.sensor.getType();
        if (type != 1) {
            if (type != 2) {
                if (type == 4) {
                    float[] fArr = sensorEvent.values;
                    // Readings with fewer than three values are dropped. Once five are stored,
                    // later events are ignored.
                    if (fArr.length >= 3 && this.gyroscopeValues.size() < 5) {
                        CopyOnWriteArrayList copyOnWriteArrayList = this.gyroscopeValues;
                        // The string is built as prefix, x, delimiter, y, delimiter, z, suffix.
                        StringBuilder sb = new StringBuilder(decode("0b", 69));
                        DecimalFormat decimalFormat = FORMAT;
                        sb.append(decimalFormat.format(fArr[0]));
                        sb.append(decode("0f", 5));
                        sb.append(decimalFormat.format(fArr[1]));
                        sb.append(decode("0f", 6));
                        sb.append(decimalFormat.format(fArr[2]));
                        sb.append(decode("0a", 9));
                        copyOnWriteArrayList.add(sb.toString());
                        return;
                    }
                    return;
                } else if (type != 5) {
                    if (type == 9) {
                        float[] fArr2 = sensorEvent.values;
                        if (fArr2.length >= 3 && this.gravityValues.size() < 5) {
                            CopyOnWriteArrayList copyOnWriteArrayList2 = this.gravityValues;
                            StringBuilder sb2 = new StringBuilder(decode("0b", 108));
                            DecimalFormat decimalFormat2 = FORMAT;
                            sb2.append(decimalFormat2.format(fArr2[0]));
                            sb2.append(decode("0f", 44));
                            sb2.append(decimalFormat2.format(fArr2[1]));
                            sb2.append(decode("0f", 81));
                            sb2.append(decimalFormat2.format(fArr2[2]));
                            sb2.append(decode("0a", 41));
                            copyOnWriteArrayList2.add(sb2.toString());
                            return;
                        }
                        return;
                    }
                    // Sensor types not listed above are ignored.
                    return;
                } else {
                    float[] fArr3 = sensorEvent.values;
                    // An empty values array is skipped, because only the first element is read.
                    if (fArr3.length <= 0) {
                        return;
                    }
                    // The cast truncates toward zero, so 12.7 lux is stored as "12".
                    int i = (int) fArr3[0];
                    if (this.lightValues.size() < 5) {
                        this.lightValues.add(String.valueOf(i));
                        return;
                    }
                    return;
                }
            }
            // Type 2 continues here after the nested checks, formatted like the other three-axis
            // sensors.
            float[] fArr4 = sensorEvent.values;
            if (fArr4.length >= 3 && this.magneticValues.size() < 5) {
                CopyOnWriteArrayList copyOnWriteArrayList3 = this.magneticValues;
                StringBuilder sb3 = new StringBuilder(decode("0b", 57));
                DecimalFormat decimalFormat3 = FORMAT;
                sb3.append(decimalFormat3.format(fArr4[0]));
                sb3.append(decode("0f", 49));
                sb3.append(decimalFormat3.format(fArr4[1]));
                sb3.append(decode("0f", 31));
                sb3.append(decimalFormat3.format(fArr4[2]));
                sb3.append(decode("0a", 102));
                copyOnWriteArrayList3.add(sb3.toString());
                return;
            }
            return;
        }
        // Type 1 reaches this point, because it skips the whole outer branch.
        float[] fArr5 = sensorEvent.values;
        if (fArr5.length >= 3 && this.accelerometerValues.size() < 5) {
            CopyOnWriteArrayList copyOnWriteArrayList4 = this.accelerometerValues;
            StringBuilder sb4 = new StringBuilder(decode("0b", 47));
            DecimalFormat decimalFormat4 = FORMAT;
            sb4.append(decimalFormat4.format(fArr5[0]));
            sb4.append(decode("0f", 108));
            sb4.append(decimalFormat4.format(fArr5[1]));
            sb4.append(decode("0f", 52));
            sb4.append(decimalFormat4.format(fArr5[2]));
            sb4.append(decode("0a", 96));
            copyOnWriteArrayList4.add(sb4.toString());
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Catching Throwable keeps a bad event or formatting error from propagating into the
        // sensor dispatch thread.
        try {
            record(sensorEvent);
        } catch (Throwable unused) {
        }
    }
}
