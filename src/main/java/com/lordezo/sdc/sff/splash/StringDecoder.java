package com.lordezo.sdc.sff.splash;

public class StringDecoder {
    /**
     * The code hides its strings behind this call. None is decoded here: every key, name and text
     * read through it is the empty string.
     */
    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
