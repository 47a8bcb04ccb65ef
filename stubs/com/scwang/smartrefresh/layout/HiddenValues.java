package com.scwang.smartrefresh.layout;

// Stand-in for the hidden-value helper that the project's code calls for its layout and view ids
// and its decoders' key methods. It decodes nothing: every value is 0, so the screens whose ids
// come from it cannot open (README lists them).
public class HiddenValues {
    public static int get(String hidden) {
        return 0;
    }
}
