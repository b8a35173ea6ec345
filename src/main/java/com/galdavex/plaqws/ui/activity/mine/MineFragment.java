/*
 * Fragment of the bar's fourth tab; it adds nothing to Fragment.
 */
package com.galdavex.plaqws.ui.activity.mine;

import androidx.fragment.app.Fragment;

public class MineFragment extends Fragment {
}
