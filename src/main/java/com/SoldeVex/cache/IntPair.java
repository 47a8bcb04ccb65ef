/*
 * Holds a width and a height and renders them as text for EntryList's saved file.
 */
package com.SoldeVex.cache;

import app.decode.buffer.BufferDecoder;

import com.a.a.text.TextDecoder;
import com.scwang.smartrefresh.layout.b.ShortXorDecoderLoop;

public class IntPair {
    private static final short[] encodedShorts = {2492, 2533, 2483, 2494, 2487, 2466, 2533, 2557, 1023, 1009, 931, 956, 928, 1009, 1001, 2153};
    public int width;
    public int height;

    public IntPair(int w, int h) {
        width = w;
        height = h;
    }

    /**
     * Places width and height between three decoded fixed pieces. For example, width 3 and height
     * 4 give prefix, 3, middle piece, 4, suffix.
     */
    public String format() {
        return BufferDecoder.decodeShorts(encodedShorts, 0, 8, 2503) + width + TextDecoder.decode(encodedShorts, 8, 7, 979) + height + ShortXorDecoderLoop.decode(encodedShorts, 15, 1, 2068);
    }
}
