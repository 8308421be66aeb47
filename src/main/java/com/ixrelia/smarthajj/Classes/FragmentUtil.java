/*
 * Static helpers that add or replace a fragment in a container view of the hosting activity, each
 * in its own transaction that is committed at once. The variants that take a Bundle set it as the
 * fragment's arguments first. The WithBackStack variants record the transaction so that Back
 * reverses it.
 */
package com.ixrelia.smarthajj.Classes;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtil {

    /**
     * context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public static void addFragment(Context context, Fragment fragment, int resId) {
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        // add places the fragment on top of any fragments already in resId, so repeated calls
        // leave the earlier ones attached.
        transaction.add(resId, fragment);
        // commit runs asynchronously and throws IllegalStateException if called after the activity
        // has saved its state.
        transaction.commit();
    }

    public static void addFragment(Context context, Fragment fragment, int resId, Bundle bundle) {
        // Arguments are set before the transaction so the fragment can read them in onCreate;
        // setArguments throws if the fragment's state is already saved.
        fragment.setArguments(bundle);
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.add(resId, fragment);
        transaction.commit();
    }

    public static void addFragmentWithBackStack(Context context, Fragment fragment, int resId) {
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.add(resId, fragment);
        // The back stack entry has no name, so it can be popped only by position, for example by
        // pressing Back.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public static void addFragmentWithBackStack(Context context, Fragment fragment, int resId, Bundle bundle) {
        fragment.setArguments(bundle);
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.add(resId, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public static void replaceFragment(Context context, Fragment fragment, int resId) {
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        // replace removes every fragment currently in resId before adding this one.
        transaction.replace(resId, fragment);
        transaction.commit();
    }

    public static void replaceFragment(Context context, Fragment fragment, int resId, Bundle bundle) {
        fragment.setArguments(bundle);
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(resId, fragment);
        transaction.commit();
    }

    public static void replaceFragmentWithBackStack(Context context, Fragment fragment, int resId) {
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(resId, fragment);
        // Pressing Back undoes the replace and restores the fragments that were removed.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public static void replaceFragmentWithBackStack(Context context, Fragment fragment, int resId, Bundle bundle) {
        fragment.setArguments(bundle);
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(resId, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
