/*
 * Binds the playback screen's cover image and panel pager to its layout. For each field, the
 * required view is found by id in the source, cast to the field type and stored on the activity.
 * The returned unbinder nulls both fields once and throws on a second unbind.
 */
package tts.project.zbaz.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class PlaybackActivity$$ViewBinder<T extends PlaybackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field is named coverView but is looked up by the cover_image id, and the description
    // string passed here is what an error message would report.
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.cover_image, "field 'coverView'");
    view = finder.findRequiredView(source, R.id.vp_panl, "field 'vp_panl'");
    target.vp_panl = finder.castView(view, R.id.vp_panl, "field 'vp_panl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PlaybackActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.coverView = null;
      target.vp_panl = null;
    }
  }
}
