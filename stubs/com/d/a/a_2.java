package com.d.a;

// Stand-in for the shrunk presence check that EpgAdapter calls: true when a value is present.
public class a_2 {
    public static boolean b(Object value) {
        return value != null;
    }
}
