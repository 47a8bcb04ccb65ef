/*
 * Two static helpers. One reads a bundled asset through the player activity's shared context; the
 * other checks whether a path exists on the file system.
 */
package com.l;

import android.content.res.AssetManager;

import com.SoldeVex.PlayerActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtils {

    // Reads an asset as UTF-8; the lines are joined without separators
    public static String readAsset(String path){
        // On an IOException the text read so far is returned, so an asset that can't be opened
        // gives an empty string.
        StringBuffer stringBuilder = new StringBuffer();
        try {
            AssetManager assetManager = PlayerActivity.appContext.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(path),
                            "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return stringBuilder.toString();
    }


    public static boolean fileExists(String path){
        // Returns true for a directory as well as a file, since only existence is checked.
        return new File(path).exists();
    }
}
