package tts.project.zbaz.ui.fragment;

import tts.project.zbaz.ui.fragment.market.MineHomeFragment;

/**
 * The person tab of the old main screen: the same user centre as the main screen's mine tab.
 */
public class PersonFragment extends MineHomeFragment {
}
