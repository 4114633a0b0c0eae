/*
 * Fragment and activity helpers: navigate inside the host graph, handle the back press.
 */
package io.xyb.libraries.core.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import routing.safeNavigate

/**
 * Goes through safeNavigate with a destination or action id and optional arguments.
 */
fun Fragment.navigateTo(id: Int, args: Bundle? = null) = findNavController().safeNavigate(id, args)

/**
 * Once a view exists, the callback is bound to the view's lifecycle and removed with the view;
 * before that it is bound to the fragment's. onBack receives the callback, so it can set isEnabled
 * to false and let the press go on.
 */
fun Fragment.registerOnBackPressedCallback(onBack: (OnBackPressedCallback) -> Unit): OnBackPressedCallback =
    requireActivity().onBackPressedDispatcher.addCallback(if (view != null) viewLifecycleOwner else this) { onBack(this) }

/**
 * The callback lives as long as the activity's lifecycle.
 */
fun ComponentActivity.registerOnBackPressedCallback(onBack: () -> Unit): OnBackPressedCallback =
    onBackPressedDispatcher.addCallback(this) { onBack() }
