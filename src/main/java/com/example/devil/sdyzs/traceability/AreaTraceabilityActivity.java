/*
 * Shows the area traceability screen by inflating its layout in onCreate, with no data loading or
 * event handling of its own.
 */
package com.example.devil.sdyzs.traceability;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.devil.sdyzs.R;

public class AreaTraceabilityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_traceability);
    }
}
