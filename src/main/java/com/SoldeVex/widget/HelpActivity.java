/*
 * Shows a help screen. On creation it sets a layout, wires a back button that closes the activity,
 * and configures a WebView for scripts, zoom, wide viewport and DOM storage. It then loads a URL
 * that StringDecoder.decodeChars builds from a short array. The ids for the layout and both views
 * are computed at runtime by XOR-ing literals with HiddenValues entries, so they depend on those
 * values.
 */
package com.SoldeVex.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.scwang.smartrefresh.layout.HiddenValues;

public class HelpActivity extends Activity {

	/**
	 * Encoded URL characters. initViews decodes all 42 entries with one key, so this array's
	 * length and the count passed there must stay equal.
	 */
	private static final short[] encodedData = {2854, 2874, 2874, 2878, 2877, 2932, 2913, 2913, 2855, 2876, 2875, 2848, 2851, 2871, 2873, 2863, 2871, 2912, 2857, 2855, 2874, 2854, 2875, 2860, 2912, 2855, 2849, 2913, 2940, 2942, 2940, 2942, 2913, 2942, 2936, 2913, 2943, 2934, 2913, 2859, 2868, 2913};

    Button backButton;

    WebView webView;

    private void initViews() {

        // view and layout ids are computed at runtime from XOR-masked constants
        backButton = (Button) findViewById(0x7f10dce9 ^ 0x1907 ^ HiddenValues.get("\u06e7\u06df\u06e2"));

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish closes only this activity and returns to whatever started it.
                finish();
            }

        });

        webView = (WebView) findViewById(0x7f0a0db8 ^ 0x1ccc ^ 0x1468 ^ 0x2fe
                ^ HiddenValues.get("\u06e1\u06df\u06e5")
                ^ HiddenValues.get("\u06e0\u06e3\u06e5"));

        // These settings are applied before loadUrl, so the first page already runs with
        // JavaScript, zoom and DOM storage as set here.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(StringDecoder.decodeChars(encodedData, 0, 42, 2894));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(0x7f167d42 ^ 0x112f ^ 0x7f6 ^ HiddenValues.get("\u06e5\u06e0")
                ^ HiddenValues.get("\u06e3\u06e8\u06e6"));
        // Runs after setContentView because findViewById needs the inflated layout; called
        // earlier, the lookups would return null and the listener setup would throw.
        this.initViews();
    }

}
