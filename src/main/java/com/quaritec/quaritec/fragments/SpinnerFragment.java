/*
 * Inflates spinner_fragment_layout without attaching it to the container and returns it. The
 * fragment keeps no state, arguments or listeners, and exposes its class name as TAG.
 */
package com.quaritec.quaritec.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaritec.quaritec.R;

public class SpinnerFragment extends Fragment {

    public static final String TAG = SpinnerFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.spinner_fragment_layout, container, false);
        return view;
    }
}
