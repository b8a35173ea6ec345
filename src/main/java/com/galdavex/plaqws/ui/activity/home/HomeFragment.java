/*
 * Fragment of the bar's first, home tab; it adds nothing to Fragment.
 */
package com.galdavex.plaqws.ui.activity.home;

import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {
}
