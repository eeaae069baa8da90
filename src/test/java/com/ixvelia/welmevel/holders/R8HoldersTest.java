package com.ixvelia.welmevel.holders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import util.BytePacker;

/** The holders of shipped (R8) names that carry rules of their own, not just a forward. */
public class R8HoldersTest {

    @Test
    public void hexTablePacksTwoLowerCaseDigitsPerByte() {
        int digits = kotlin.text.g.a[0xAB];
        assertEquals('a', (char) (digits >> 8));
        assertEquals('b', (char) (digits & 0xFF));
        assertEquals(('0' << 8) | 'f', kotlin.text.g.a[0x0F]);
    }

    @Test
    public void bytePackerWritesMostSignificantByteFirst() {
        byte[] bytes = new byte[12];
        BytePacker.intToBigEndian(0x01020304, 0, bytes);
        BytePacker.longToBigEndian(bytes, 4, 0x05060708090A0B0CL);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, bytes);
    }

    @Test
    public void stringAndListHelpersKeepTheStdlibRules() {
        assertEquals("https://h/en-HK/x", kotlin.text.y_2.t0("https://h/__locale__/x", "__locale__", "en-HK"));
        assertNull(kotlin.collections.q_2.v0(2, Arrays.asList("a", "b")));
        assertEquals("b", kotlin.collections.q_2.v0(1, Arrays.asList("a", "b")));
        assertEquals("123/cloudbridge_settings", kotlin.jvm.internal.m_2.m("/cloudbridge_settings", "123"));
    }
}
