package com.l;

import android.os.Environment;
import android.util.Base64;

import com.SoldeVex.PlayerActivity;
import com.SoldeVex.SplashActivity;
import com.SoldeVex.util.UrlUtils;
import com.g.a.c.c.b_2;
import com.g.a.c.c.d;
import com.g.a.c.c.g;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SaveEpgHandler implements g {
    public static final String basePath = Environment.getExternalStorageDirectory().getPath() + "/" + SplashActivity.appLabel ;
    public static String stripWhitespace(String txt){
        if(null != txt){
            return Pattern.compile("\\s*|\t|\r|\n").matcher(txt).replaceAll("");
        }
        return  "";
    }

    public static void saveEpg(String text){
        try {
            File dirFile = new File(basePath + "/cfg/");
            if(!dirFile.exists()){
                dirFile.mkdirs();
            }
            FileOutputStream fout =new FileOutputStream(
                    new File(basePath+"/cfg/epg.txt"));
            OutputStreamWriter osw = new OutputStreamWriter(fout,"UTF-8");
            osw.write(text);
            osw.close();
            fout.close();

            PlayerActivity.initPlayer(new Object[]{true});

        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void a(b_2 request, final d response) {
        try {
            JSONObject params = (JSONObject) request.a().a();
            String data = stripWhitespace(new String(Base64.decode(params.optString("data"),0)));

            if(!UrlUtils.isWebUrl(data.replace("{频道名}",""))){
                response.a("不是正确的接口地址,请重新输入。");
            }else{
                saveEpg(data);
            }
            response.a(data);

        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
            response.a("保存失败了.....");
        }
    }

}
