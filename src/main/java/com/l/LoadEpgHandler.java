/*
 * Serves the saved EPG address. Each request first makes sure the app's cfg folder on external
 * storage exists, then reads cfg/epg.txt and sends its text with all whitespace removed.
 * SaveEpgHandler.saveEpg writes that same file, and a missing file yields an empty reply.
 */
package com.l;

import android.os.Environment;

import com.SoldeVex.SplashActivity;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

public class LoadEpgHandler implements HttpServerRequestCallback {
    /**
     * Built once when the class loads, from the external storage root and the app label. It ends
     * in a slash so file names can be appended directly.
     */
    public static final String cfgPath = Environment.getExternalStorageDirectory().getPath() + "/" + SplashActivity.appLabel + "/cfg/";

    // 文件转字符串
    public static String readFileText(String fPath){
        //按行读取字符串
        String result = "";
        try  {
            File file = new File(fPath);

            // A missing path or a directory leaves result empty, so the reply is an empty string
            // rather than an error.
            if (file.exists() && file.isFile())
            {
                String read;
                BufferedReader bf = new BufferedReader(
                        new FileReader(file)
                );
                StringBuffer text = new StringBuffer();
                while((read = bf.readLine())!=null)
                {
                    // Each line gets a newline back here, but stripWhitespace removes it again, so
                    // "a b\nc" becomes "abc".
                    text.append(read + "\n");
                }
                bf.close();
                result = text.toString();
            }
        } catch (IOException e) {
        }
        return stripWhitespace(result);
    }

    public static String stripWhitespace(String txt){
        if(null != txt){
            // The \\s* branch matches every run of whitespace, so all spaces, tabs and line breaks
            // are removed, not only line ends. Null gives an empty string.
            return Pattern.compile("\\s*|\t|\r|\n").matcher(txt).replaceAll("");
        }
        return  "";
    }




    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        File dirFile = new File(cfgPath);
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }

        String data = "";
        try {
            data = readFileText(cfgPath+"epg.txt");
        }catch (Exception e){}
        response.send(data);
    }
}
