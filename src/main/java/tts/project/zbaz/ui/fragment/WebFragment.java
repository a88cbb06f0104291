/*
 * Creates a web page fragment through the market WebFragment's init, passing the url, the title
 * and the type "1".
 */
package tts.project.zbaz.ui.fragment;

/**
 * The web page UIHelper places inside a screen's panel (no title bar of its own).
 */
public class WebFragment extends tts.project.zbaz.ui.fragment.market.WebFragment {

    public static WebFragment newInstance(int id, String title, String url) {
        return init(new WebFragment(), url, title, "1");
    }
}
