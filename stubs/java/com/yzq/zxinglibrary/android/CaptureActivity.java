// Stand-in for com.yzq.zxinglibrary.android.CaptureActivity (yzq zxing library), not the real
// library. The scanner needs a camera, a device that is not here: this Activity opens no camera and
// finishes at once. It returns RESULT_OK with the String extra "codedContent" set to what the
// intent's extra STUB_CODE ("stub.code") holds, the content the camera would have read, or
// RESULT_CANCELED when that extra is absent (nothing was scanned).
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String STUB_CODE = "stub.code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(STUB_CODE);
        if (code != null) {
            Intent data = new Intent();
            data.putExtra("codedContent", code);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
