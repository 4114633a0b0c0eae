/*
 * A screen that only inflates the connecting layout; TAG is the class's simple name, used to find
 * this fragment in the fragment manager.
 */
package com.quaritec.quaritec.fragments.launcher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaritec.quaritec.R;

public class A25S1ConnectingFragment extends Fragment {

    public static final String TAG = A25S1ConnectingFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_a25s1_connecting, container, false);
    }
}
