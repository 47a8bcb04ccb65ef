package com.google.devtools.build.android.desugar.runtime;

// Stand-in for the desugar runtime's ThrowableExtension (not served by a registry): only the
// printStackTrace call that the project's code makes.
public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
