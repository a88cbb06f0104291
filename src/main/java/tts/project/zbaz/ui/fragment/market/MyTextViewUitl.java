package tts.project.zbaz.ui.fragment.market;

/** The shop screens' name for tts.project.zbaz.utils.MyTextViewUitl. */
public class MyTextViewUitl extends tts.project.zbaz.utils.MyTextViewUitl {
}
