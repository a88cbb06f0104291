/*
 * Static helpers shared by screens: a dialog pinned to the bottom of the window, three methods
 * that swap the fragment shown in the container R.id.bview_info, a Unicode block test for single
 * characters, and two mappings from a level number given as a string to a color code or to a
 * TextView's background and icon. Nothing is stored between calls, so a caller keeps any dialog it
 * gets back and passes it in again. Both level methods split values into the same thirteen bands,
 * so a change to a band limit has to be made in both.
 */
package tts.project.zbaz.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dou361.baseutils.utils.UIUtils;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.SelectFragment;
import tts.project.zbaz.ui.fragment.TuijianFragment;
import tts.project.zbaz.ui.fragment.WebFragment;

public class UIHelper {

	public static void startHomePage(Context context) {
	}

	//获取Dialog
	public static Dialog getDialog(Context context, View textEntryView, Dialog dialog) {
		// A new dialog is built only when the one passed in is null or not showing; a showing
		// dialog is returned untouched and textEntryView is not applied to it. Example: first call
		// with null creates and shows a dialog; a second call while it is visible returns that
		// same object.
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(context, R.style.myDialog);
			// Bottom gravity here, plus a full-width, wrap-height layout set after the content
			// view, makes the dialog a full-width panel along the bottom edge.
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(textEntryView);
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.show();
		}
		return dialog;
	}

	/**
	 * The context must be a FragmentActivity, or the cast throws ClassCastException. Whatever
	 * fragment sits in R.id.bview_info is replaced by a WebFragment built from id, title and url,
	 * with a fade transition.
	 */
	public static void UWeb(Context mContext, int id, String title, String url) {
		FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
		Fragment f = fm.findFragmentById(R.id.bview_info);
		f = WebFragment.newInstance(id, title, url);
		FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// replace removes every fragment currently added to that container before adding the new
		// one.
		transaction.replace(R.id.bview_info, f);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// commit only schedules the transaction, so the new fragment is not attached when this
		// method returns; committing after the activity has saved its state throws
		// IllegalStateException.
		transaction.commit();
	}
    /**
     * Same steps as UWeb, installing a TuijianFragment built from two empty strings.
     */
    public static void show_tj(Context mContext) {
		FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
		Fragment f = fm.findFragmentById(R.id.bview_info);
		f = TuijianFragment.newInstance("", "");
		FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.bview_info, f);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
	}
	/**
	 * Same steps as UWeb, installing a SelectFragment whose second argument is the given content.
	 */
	public static void show_select(Context mContext,String content) {
		FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
		Fragment f = fm.findFragmentById(R.id.bview_info);
		f = SelectFragment.newInstance("", content);
		FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.bview_info, f);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
	}

	/**
	 * Returns true when the character's Unicode block is one of the seven listed, which include
	 * punctuation and half/full-width forms as well as ideographs. Example: the full-width comma
	 * U+FF0C is in HALFWIDTH_AND_FULLWIDTH_FORMS and gives true; 'a' is in BASIC_LATIN and gives
	 * false.
	 */
	public static boolean isChinese(char c) {
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
		if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
				|| ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
				|| ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
			return true;
		}
		return false;
	}

	/**
	 * Returns a color code for a numeric level string, or the input itself when no band applies.
	 * Null returns null, a non-number fails in parseInt and the swallowed exception leaves v as
	 * passed, and values below 1 such as "0" or "-5" come back unchanged. Example: "45" falls in
	 * 38 to 56 and gives "#f92e36"; "1000" falls in 900 and up and gives "#f9a92e".
	 */
	public static String getLvcolor(String v){
		try {

		if(v!=null){
			int  value = 0;

			value = Integer.parseInt(v);
			// Band limits are inclusive below and exclusive above: 1 to 16, 17 to 37, 38 to 56, 57
			// to 99, then steps of one hundred up to 899, and 900 and up.
			if(value >= 1 && value<17){
				v= "#90f5a0";
			}else if(value >= 17 && value<38){
				v= "#1e92df";

			}else if(value >= 38 && value<57){
				v= "#f92e36";

			}else if(value >= 57 && value<100){
				v= "#2dfffe";

			}else if(value >= 100 && value<200){
				v= "#5d46db";

			}else if(value >= 200 && value<300){
				v= "#b32cf5";

			}else if(value >= 300 && value<400){
				v= "#f56f90";

			}else if(value >= 400 && value<500){
				v= "#eea5eb";

			}else if(value >= 500 && value<600){
				v= "#a2af2a";

			}else if(value >= 600 && value<700){
				v= "#0b24fa";

			}else if(value >= 700 && value<800){
				v= "#1b9a30";

			}else if(value >= 800 && value<900){
				v= "#a2050d";

			}else if(value >= 900 ){
				v= "#f9a92e";

			}

		}
		}catch  (Exception exception) 
		{

		}
		return v;

		}
	/**
	 * Styles lvText for a numeric level string: the band picks one of lv1 to lv13 as background
	 * and an icon for the left side. Icons are shared across bands: dengji for 1 to 16, dengji2
	 * for 17 to 37, dengji3 for 38 to 99, dengji4 for 100 to 499, dengji5 for 500 to 899 and
	 * dengji6 for 900 and up. Null, non-numeric or below-1 input leaves the view as it was, and
	 * any exception while loading resources is swallowed as well.
	 */
	public static void showLv(String v, TextView lvText) {
		try {
		if (v != null) {
			Drawable ico;
			int  value = 0;

			value = Integer.parseInt(v);
			if (value >= 1 && value < 17) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji);
				// setCompoundDrawables draws with the drawable's own bounds, so without setting
				// them to its minimum size the icon would have zero size and not appear.
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv1);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 17 && value < 38) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji2);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv2);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 38 && value < 57) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji3);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv3);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 57 && value < 100) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji3);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv4);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 100 && value < 200) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji4);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv5);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 200 && value < 300) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji4);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv6);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 300 && value < 400) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji4);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv7);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 400 && value < 500) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji4);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv8);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 500 && value < 600) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji5);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv9);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 600 && value < 700) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji5);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv10);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 700 && value < 800) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji5);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv11);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 800 && value < 900) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji5);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv12);
				lvText.setCompoundDrawables(ico, null, null, null);
			} else if (value >= 900) {
				ico = UIUtils.getResources().getDrawable(R.drawable.dengji6);
				ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
				lvText.setBackgroundResource(R.drawable.lv13);
				lvText.setCompoundDrawables(ico, null, null, null);
			}

		}
	}catch  (Exception exception) 
			{

			}
	}

	}
