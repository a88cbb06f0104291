/*
 * Binds each view field of StartLiveStep1Activity to its layout id and clears the fields again
 * later. bind looks up every id with findRequiredView, casts the view to the field's type through
 * castView, and returns an unbinder that holds the activity. unbind on that object sets the same
 * fields back to null. Each lookup is a required one, so the layout must contain every listed id.
 */
package tts.project.zbaz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class StartLiveStep1Activity$$ViewBinder<T extends StartLiveStep1Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.livestep1_activity_title, "field 'livestep1_activity_title'");
    target.livestep1_activity_title = finder.castView(view, R.id.livestep1_activity_title, "field 'livestep1_activity_title'");
    view = finder.findRequiredView(source, R.id.livestep1_activity_adress, "field 'livestep1_activity_adress'");
    target.livestep1_activity_adress = finder.castView(view, R.id.livestep1_activity_adress, "field 'livestep1_activity_adress'");
    view = finder.findRequiredView(source, R.id.livestep1_activity_fm, "field 'livestep1_activity_fm'");
    target.livestep1_activity_fm = finder.castView(view, R.id.livestep1_activity_fm, "field 'livestep1_activity_fm'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.livestep1_activity_btimg, "field 'livestep1_activity_btimg'");
    target.livestep1_activity_btimg = finder.castView(view, R.id.livestep1_activity_btimg, "field 'livestep1_activity_btimg'");
    view = finder.findRequiredView(source, R.id.livestep1_activity_start, "field 'livestep1_activity_start'");
    target.livestep1_activity_start = finder.castView(view, R.id.livestep1_activity_start, "field 'livestep1_activity_start'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.qzone, "field 'qzone'");
    target.qzone = finder.castView(view, R.id.qzone, "field 'qzone'");
    view = finder.findRequiredView(source, R.id.weibo, "field 'weibo'");
    target.weibo = finder.castView(view, R.id.weibo, "field 'weibo'");
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    view = finder.findRequiredView(source, R.id.pengyouqun, "field 'pengyouqun'");
    target.pengyouqun = finder.castView(view, R.id.pengyouqun, "field 'pengyouqun'");
    view = finder.findRequiredView(source, R.id.parentView, "field 'parentView'");
    target.parentView = finder.castView(view, R.id.parentView, "field 'parentView'");
    // ViewBaseline is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.ViewBaseline, "field 'ViewBaseline'");
    target.ViewBaseline = view;
    view = finder.findRequiredView(source, R.id.cover_image, "field 'cover_image'");
    target.cover_image = finder.castView(view, R.id.cover_image, "field 'cover_image'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    return unbinder;
  }

  /**
   * Subclasses may override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs; a null target marks bindings that are already
   * cleared.
   */
  protected static class InnerUnbinder<T extends StartLiveStep1Activity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields that bind sets, in the same order. A field added to bind must also be
     * cleared here, or the activity keeps a view reference after unbind.
     */
    protected void unbind(T target) {
      target.livestep1_activity_title = null;
      target.livestep1_activity_adress = null;
      target.livestep1_activity_fm = null;
      target.back = null;
      target.livestep1_activity_btimg = null;
      target.livestep1_activity_start = null;
      target.qq = null;
      target.qzone = null;
      target.weibo = null;
      target.weixin = null;
      target.pengyouqun = null;
      target.parentView = null;
      target.ViewBaseline = null;
      target.cover_image = null;
      target.content = null;
    }
  }
}
