/*
 * Shows an error text passed in by intent as an alert dialog, after first putting the same text on
 * the system clipboard. onCreate does everything in order: set the layout, read the message extra,
 * copy it, then build the dialog, whose message is a decoded prefix followed by that text.
 * Dismissing the dialog ends the whole process.
 */
package com.SoldeVex.util;

import app.decode.alt.AltDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;

import com.SoldeVex.R;
import com.SoldeVex.core.TextCodec;
import com.app.strings.core.codec.secondary.SecondaryCodec;
import com.app.strings.quinary.QuinaryCodec;
import com.scwang.smartrefresh.layout.HiddenValues;

public class CrashDialog extends Activity {
    private static final short[] encodedData = {875, 885, 865, 2881, 2894, 2891, 2898, 2880, 2893, 2883, 2896, 2886, 2757, 2792, 2795, 2796, 2789, 20622, -25909, 786, 786, 31975, 889, 890, 880, 884, 882, 881, 880, 881, 890, 887, 22336, 29821, 21439, 22660, -24661, -32419, 17747, 27357, 2718, 22877, 17495, 30250, -30842, 22658, 22911, -27846, 2787, 2787, 29974, -31383, -32002, 22911, -27846, 2707, 2744, 28741, 21425};

    @Override
    protected void onCreate(Bundle savInstState) {
        super.onCreate(savInstState);

        // The layout id is not a literal but the XOR of three constants and two values from
        // HiddenValues, so changing any one of them changes which resource is inflated.
        setContentView(0x7f0c7df0 ^ 0xb4f ^ 0x54b ^ HiddenValues.get("\u06e2\u06e2\u06e4")
                ^ HiddenValues.get("\u06e6\u06df\u06e7"));

        // The launching intent must carry this extra, because the text is copied and appended to
        // the dialog message below. The offset and count pairs given to the decoders (0/3, 3/9,
        // 12/5, 17/15, 32/25, 57/2) run back to back through encodedData and end at its 59th
        // entry.
        String errMessage = getIntent().getStringExtra(QuinaryCodec.decode(encodedData, 0, 3, 774));
        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(QuinaryCodec.decode(encodedData, 3, 9, 2850));
        ClipData clip = ClipData.newPlainText(QuinaryCodec.decode(encodedData, 12, 5, 2697), errMessage);
        clipboard.setPrimaryClip(clip);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.logo);
        builder.setTitle(TextCodec.decode(encodedData, 17, 15, 835)).setMessage(AltDecoder.decode(encodedData, 32, 25, 2738) + errMessage.toString());
        // A null listener means the button only closes the dialog, which still reaches the dismiss
        // listener below.
        builder.setPositiveButton(SecondaryCodec.decode(encodedData, 57, 2, 2091), null);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Every way of dismissing the dialog ends the app instead of returning to an
                // earlier screen.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        });

        builder.show();
    }
}
