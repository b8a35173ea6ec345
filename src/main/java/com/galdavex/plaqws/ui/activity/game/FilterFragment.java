/*
 * Fragment of the bar's third tab; it adds nothing to Fragment.
 */
package com.galdavex.plaqws.ui.activity.game;

import androidx.fragment.app.Fragment;

public class FilterFragment extends Fragment {
}
