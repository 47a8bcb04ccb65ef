/*
 * Saves an EPG address posted as Base64 in the "data" field. onRequest decodes it, strips all
 * whitespace, and accepts it only if MediaUtils.isWebUrl passes once the {频道名} placeholder is
 * taken out. saveEpg then writes the text as UTF-8 to cfg/epg.txt under the app folder, the file
 * LoadEpgHandler reads, and re-inits the player. The reply is the saved text on success and a
 * Chinese error message otherwise.
 */
package com.l;

import android.os.Environment;
import android.util.Base64;

import com.SoldeVex.PlayerActivity;
import com.SoldeVex.SplashActivity;
import com.SoldeVex.util.MediaUtils;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SaveEpgHandler implements HttpServerRequestCallback {
    /**
     * Has no trailing slash, so callers add "/cfg/" themselves.
     */
    public static final String basePath = Environment.getExternalStorageDirectory().getPath() + "/" + SplashActivity.appLabel ;
    public static String stripWhitespace(String txt){
        if(null != txt){
            // Uses the same pattern as LoadEpgHandler: every whitespace character is removed, so
            // "x y" becomes "xy".
            return Pattern.compile("\\s*|\t|\r|\n").matcher(txt).replaceAll("");
        }
        return  "";
    }

    // true once the address is written and the player re-inited, false when the write failed
    public static boolean saveEpg(String text){
        try {
            File dirFile = new File(basePath + "/cfg/");
            if(!dirFile.exists()){
                dirFile.mkdirs();
            }
            // FileOutputStream truncates an existing file, so each save replaces the previous
            // address rather than appending to it.
            FileOutputStream fout =new FileOutputStream(
                    new File(basePath+"/cfg/epg.txt"));
            OutputStreamWriter osw = new OutputStreamWriter(fout,"UTF-8");
            try {
                osw.write(text);
            } finally {
                osw.close();
                fout.close();
            }

            // Runs only after the streams are closed. An unchecked exception from initPlayer
            // matches none of the catches, so it passes to onRequest, which reports the save as
            // failed.
            PlayerActivity.initPlayer(new Object[]{true});
            return true;

        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, final AsyncHttpServerResponse response) {
        try {
            JSONObject params = (JSONObject) request.getBody().get();
            String data = stripWhitespace(new String(Base64.decode(params.optString("data"), Base64.DEFAULT)));

            // The placeholder is removed only for this check, so the saved text keeps {频道名}
            // exactly as it was posted.
            if(!MediaUtils.isWebUrl(data.replace("{频道名}",""))){
                response.send("不是正确的接口地址,请重新输入。");
            }else{
                response.send(saveEpg(data) ? data : "保存失败了.....");
            }

        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
            response.send("保存失败了.....");
        }
    }

}
