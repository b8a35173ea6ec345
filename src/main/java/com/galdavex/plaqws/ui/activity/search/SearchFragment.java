/*
 * Fragment of the bar's second tab; it adds nothing to Fragment.
 */
package com.galdavex.plaqws.ui.activity.search;

import androidx.fragment.app.Fragment;

public class SearchFragment extends Fragment {
}
