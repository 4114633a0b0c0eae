/*
 * Runs a fragment screen flow in one activity. It keeps its own history of fragment descriptors
 * (class, arguments, title, whether back may return to it), not fragment instances. openFragment
 * builds a new fragment by reflection, hands it to the onWillDisplayFragment hook, records the
 * descriptor and swaps it into container_layout. onBackPressed removes entries from the end of
 * that history and reopens an earlier one, so each screen reached by back is a fresh instance. It
 * also shows the status bar on creation and offers helpers to open the dialer and hide the
 * keyboard.
 */
package com.quaritec.quaritec.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;

public class BaseFragmentHistoryActivity extends SessionExpirationDialogActivity {

    public static final String TAG = BaseFragmentHistoryActivity.class.getSimpleName();
    /**
     * True between onSaveInstanceState and the next onResume; in that window a plain commit would
     * throw, so openFragment switches to commitAllowingStateLoss.
     */
    private boolean onSavedInstanceStateCalled = false;
    private Fragment currentFragment;

    public interface FrameViewState {
        void setFrameState(@Nullable Bundle bundle);
    }

    /**
     * The last element always describes the fragment most recently opened; openFragment appends,
     * onBackPressed removes from the end.
     */
    private final LinkedList<FragmentStackObject> fragmentHistoryStack = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onSavedInstanceStateCalled = false;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        onSavedInstanceStateCalled = true;
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // With one entry or none there is nothing to go back to, so the default back handling
        // runs. Otherwise the current entry is dropped, then earlier ones are taken until one can
        // be backed into, which openFragment appends again. Example: [A, B(false), C] drops C,
        // takes and discards B, takes A and reopens it, leaving [A]. With [B(false), C] the list
        // empties on B, so the default back runs.
        if (fragmentHistoryStack.size() <= 1) {
            super.onBackPressed();
        } else {
            // Remove current
            fragmentHistoryStack.pollLast();
            FragmentStackObject fragmentStackObject = fragmentHistoryStack.pollLast();
            // Skip entries that cannot be backed into
            while (!fragmentStackObject.canBeBackedInto && (fragmentHistoryStack.size() > 0)) {
                fragmentStackObject = fragmentHistoryStack.pollLast();
            }
            if (fragmentStackObject.canBeBackedInto)
                openFragment(fragmentStackObject);
            else
                super.onBackPressed();
        }
    }

    /**
     * Leaves the displayed fragment as it is; the next openFragment becomes the only entry, so
     * back from it falls through to the default.
     */
    protected void clearFragmentHistoryStack() {
        fragmentHistoryStack.clear();
    }

    /**
     * The fragment class needs a public no-argument constructor; if reflection fails the trace is
     * printed and neither the history nor the screen changes. The hook runs after arguments are
     * set but before the transaction, so a subclass can attach listeners before the fragment is
     * created.
     */
    protected void openFragment(final FragmentStackObject fragmentStackObject) {
        Log.d(TAG, "openFragment " + fragmentStackObject.title + fragmentStackObject.canBeBackedInto);
        try {
            final Fragment fragment = fragmentStackObject.fragmentClass.getConstructor().newInstance();
            fragment.setArguments(fragmentStackObject.bundle);
            onWillDisplayFragment(fragment, fragmentStackObject);

            currentFragment = fragment;

            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_layout, fragment);

            fragmentHistoryStack.add(fragmentStackObject);

            // The entry is already added, so history stays in step whichever commit is used.
            if (onSavedInstanceStateCalled) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an exact class match counts, not a subclass. When the bundle is handed to the visible
     * fragment, no history entry is added and no transaction happens.
     */
    protected void openFragmentOrSetBundle(@NonNull FragmentStackObject fragmentStackObject) {
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment.getClass() == fragmentStackObject.fragmentClass && fragment instanceof FrameViewState) {
            FrameViewState frameViewState = (FrameViewState) fragment;
            frameViewState.setFrameState(fragmentStackObject.bundle);
        } else {
            openFragment(fragmentStackObject);
        }
    }

    protected class FragmentStackObject {
        public Class<? extends Fragment> fragmentClass;
        public Bundle bundle;
        public String title;
        /**
         * The three-argument constructor leaves this true; pass false for screens back should
         * skip.
         */
        public boolean canBeBackedInto = true;

        public FragmentStackObject(Class<? extends Fragment> fragmentClass, Bundle bundle, String title) {
            this.fragmentClass = fragmentClass;
            this.bundle = bundle;
            this.title = title;
        }
        public FragmentStackObject(Class<? extends Fragment> fragmentClass, Bundle bundle, String title, boolean canBeBackedInto) {
            this.fragmentClass = fragmentClass;
            this.bundle = bundle;
            this.title = title;
            this.canBeBackedInto = canBeBackedInto;
        }
    }

    /**
     * Empty by default; called once per openFragment, just before the fragment is committed.
     */
    public void onWillDisplayFragment(Fragment fragment, FragmentStackObject fragmentStackObject) {

    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * A null number, or calling not supported per Utils, does nothing; any failure to start the
     * dialer is only logged.
     */
    public void startCallUsIntent(@Nullable String supportPhoneNumber) {
        if (supportPhoneNumber != null && Utils.isCallingSupported(this)) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri uri = Uri.parse("tel:" + supportPhoneNumber);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, getString(R.string.action_dial_not_found) + e.toString());
            }
        }
    }

    /**
     * Clears full-screen mode; on the Lollipop path content is laid out behind a status bar given
     * the transparent_bar color.
     */
    private void showStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Utils.isLollipop()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(getResources().getColor(R.color.transparent_bar));
            } else {
                 getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    public void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
