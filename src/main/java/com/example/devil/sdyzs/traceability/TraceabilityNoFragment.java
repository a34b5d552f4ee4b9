/*
 * Static page for the not-traceable tab of TraceabilityFragment: it only inflates its layout and
 * holds no state and loads no data.
 */
package com.example.devil.sdyzs.traceability;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.devil.sdyzs.R;

public class TraceabilityNoFragment extends Fragment {

    public TraceabilityNoFragment() {
        // Required empty public constructor
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_traceability_no, container, false);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
