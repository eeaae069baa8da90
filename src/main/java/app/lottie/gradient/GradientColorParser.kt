/*
 * Turns a flat list of numbers into gradient stops: each group of four values gives a position and
 * red, green and blue, and any (position, alpha) pairs after them are interpolated onto each
 * color's position. The same class also holds a pending dead-key accent for keyboard input, and
 * serves as a property delegate. All three roles read and write the single colorPoints field, so
 * using one instance in more than one role lets each role change what the others see.
 */
package app.lottie.gradient

import android.graphics.Color
import android.view.KeyCharacterMap
import app.delegate.PropertyDelegate2
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.parser.moshi.a_2
import lottie.model.GradientStops
import kotlin.reflect.KProperty

class GradientColorParser() : ValueParser<GradientStops>, PropertyDelegate2 {
    // Number of color stops when parsing, the pending combining accent when combining characters,
    // and the map index when used as a delegate.
    @JvmField
    var colorPoints: Int = 0

    /**
     * Passing -1 makes parse derive the stop count from the number of values read; any other value
     * is used as the count as given.
     */
    constructor(colorPoints: Int) : this() {
        this.colorPoints = colorPoints
    }

    override fun parse(reader: a_2, scale: Float): GradientStops {
        val array: MutableList<Float> = ArrayList()

        // The values may or may not be wrapped in an array.
        val isArray: Boolean = reader.C() === JsonReader.Token.BEGIN_ARRAY
        // The calls before and after the loop are made only when the next token is BEGIN_ARRAY, so
        // a wrapped list and a bare list of numbers yield the same values.
        if (isArray) {
            reader.a()
        }
        while (reader.j()) {
            array.add(reader.p().toFloat())
        }
        if (isArray) {
            reader.d()
        }
        if (colorPoints == -1) {
            // Example: 12 values with no alpha give 3 stops; the division uses the full count, so
            // any trailing alpha values are included in it.
            colorPoints = array.size / 4
        }
        val positions = FloatArray(colorPoints)
        val colors = IntArray(colorPoints)
        var r = 0
        var g = 0
        var i = 0
        // Color data fills the first colorPoints * 4 values in the order position, red, green,
        // blue; anything after that index is read as alpha pairs.
        val colorValueSize = colorPoints * 4
        while (i < colorValueSize) {
            val position = i / 4
            val value = array[i].toDouble()
            when (i % 4) {
                0 -> if (position > 0) {
                    // A stop that does not come after the previous one is moved slightly past its own value.
                    val lastPosition = positions[position - 1]
                    // Example: positions 0.5 then 0.4 store 0.41 for the second stop; 0.5 then 0.5
                    // stores 0.51.
                    val min = if (lastPosition >= value.toFloat()) value.toFloat() + 0.01f else value.toFloat()
                    positions[position] = min
                } else {
                    positions[position] = value.toFloat()
                }

                // Channels in 0..1 are scaled and truncated, so 0.5 becomes 127 and 1.0 becomes
                // 255; red and green are held until the blue of the same stop arrives, and the
                // color is then written fully opaque.
                1 -> r = (value * 255.0).toInt()
                2 -> {
                    g = (value * 255.0).toInt()
                }

                3 -> colors[position] = Color.argb(255, r, g, (value * 255.0).toInt())
            }
            i++
        }
        val gradientStops = GradientStops(positions, colors)
        if (array.size > colorValueSize) {
            // Now that we know an alpha channel is present, adjust the colors accordingly.
            val pointCount = (array.size - colorValueSize) / 2
            val alphaPositions = DoubleArray(pointCount)
            val alphaValues = DoubleArray(pointCount)
            var j = colorValueSize
            var o = 0
            while (j < array.size) {
                if (j % 2 == 0) {
                    alphaPositions[o] = array[j].toDouble()
                } else {
                    alphaValues[o] = array[j].toDouble()
                    o++
                }
                j++
            }
            for (k in gradientStops.colors.indices) {
                val color = gradientStops.colors[k]
                val position = gradientStops.positions[k].toDouble()
                // Alpha defaults to the last alpha stop, and that default is kept for color
                // positions past every alpha position.
                var alpha = (alphaValues[pointCount - 1] * 255).toInt()
                for (l in 1 until pointCount) {
                    val lastPosition = alphaPositions[l - 1]
                    val thisPosition = alphaPositions[l]
                    // Example: alpha stops (0, 1.0) and (1, 0.0) with a color at 0.25 give
                    // progress 0.25 and alpha (0 - 1) * 0.25 + 1 = 0.75, which is 191 after
                    // scaling.
                    if (thisPosition >= position) {
                        val progress = Math.max(
                            0.0, Math.min(1.0, (position - lastPosition) / (thisPosition - lastPosition))
                        )
                        alpha = (((alphaValues[l]
                                - alphaValues[l - 1])
                                * progress
                                + alphaValues[l - 1])
                                * 255).toInt()
                        break
                    }
                }
                val renderColor =
                    Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
                // Colors are replaced in place inside the returned GradientStops, keeping the RGB
                // parsed above and changing only alpha.
                gradientStops.colors[k] = renderColor
            }
        }
        return gradientStops
    }

    /** Combines a pending dead key with the given character, or stores a new dead key. */
    fun combineDeadChar(unicodeChar: Int): Char? {
        var c = unicodeChar.toChar()
        // An input with the combining flag is an accent key: its accent becomes pending, or is
        // combined with an accent already pending. getDeadChar returns 0 when no combination
        // exists, which clears the pending value. The input itself is still returned.
        if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
            val plainChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
            if (colorPoints != 0) {
                colorPoints = KeyCharacterMap.getDeadChar(colorPoints, plainChar)
            } else {
                colorPoints = plainChar
            }
        } else {
            // A plain character consumes any pending accent. The combined character replaces it
            // when getDeadChar returns a positive value; otherwise the character is returned
            // unchanged. The pending state is cleared either way.
            if (colorPoints != 0) {
                val deadChar = KeyCharacterMap.getDeadChar(colorPoints, unicodeChar)
                if (deadChar > 0) {
                    c = deadChar.toChar()
                }
                colorPoints = 0
            }
        }
        return c
    }

    /**
     * thisRef must be of the owner type or the cast throws ClassCastException; the result is what
     * the owner's a member returns for the index held in colorPoints.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        val owner = thisRef as kotlin.reflect.jvm.internal.impl.util.d
        return owner.a.get(colorPoints)
    }
}
