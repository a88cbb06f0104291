/*
 * Binds ArticlephotoDetailsActivity to its layout. bind looks up each required view by resource id
 * and casts it into the matching activity field. For ten clickable views it also installs a
 * debouncing listener that forwards to the activity's onViewClicked. Each of those ten views is
 * recorded on the returned InnerUnbinder, which later nulls the activity's fields and detaches the
 * listeners. bind must run after the activity's layout is set, and unbind may be called once per
 * binding.
 */
package tts.project.zbaz.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;

public class ArticlephotoDetailsActivity$$ViewBinder<T extends ArticlephotoDetailsActivity> implements ViewBinder<T> {
  /**
   * Fields are filled in the order below. findRequiredView fails at once when source lacks an id,
   * and reports the description string that names the field or method. A layout without any of
   * these ids therefore breaks here rather than at first use.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as
    // that view is bound.
    ArticlephotoDetailsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'onViewClicked'");
    target.tvComments = finder.castView(view, R.id.tv_comments, "field 'tvComments'");
    // The view is kept on the unbinder so unbind can still remove this listener after it has
    // nulled the activity's field.
    unbinder.tvCommentsView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
    // pending, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call this one method, and the activity tells them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_give, "field 'tvGive' and method 'onViewClicked'");
    target.tvGive = finder.castView(view, R.id.tv_give, "field 'tvGive'");
    unbinder.tvGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onViewClicked'");
    target.tv_guanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    unbinder.tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    unbinder.tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'comment_count'");
    target.comment_count = finder.castView(view, R.id.comment_count, "field 'comment_count'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onViewClicked'");
    target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
    unbinder.tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    unbinder.circleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.taglist, "field 'taglist'");
    target.taglist = finder.castView(view, R.id.taglist, "field 'taglist'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment'");
    target.rl_comment = finder.castView(view, R.id.rl_comment, "field 'rl_comment'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    // imageView6, close_comment and openpinglun have no field in the activity, so only their
    // listener and the unbinder reference are set.
    view = finder.findRequiredView(source, R.id.imageView6, "method 'onViewClicked'");
    unbinder.imageView6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_comment, "method 'onViewClicked'");
    unbinder.closeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.openpinglun, "method 'onViewClicked'");
    unbinder.openPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings; nothing else holds a reference
    // to it.
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass of this binder can return its own InnerUnbinder
   * subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and every view that received a click listener, so all bindings can be
   * released together.
   */
  protected static class InnerUnbinder<T extends ArticlephotoDetailsActivity> implements Unbinder {
    /**
     * This is cleared after the first unbind, and that null value is how a repeated call is
     * detected.
     */
    private T target;

    View tvCommentsView;

    View tvGiveView;

    View tvGuanzhuView;

    View tvShareView;

    View tvFollowView;

    View ivCloseView;

    View circleImageView;

    View imageView6View;

    View closeCommentView;

    View openPinglunView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running again, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind set and removes each listener it installed. Every stored view
     * must be non-null, which holds once bind has returned normally.
     */
    protected void unbind(T target) {
      target.ivImage = null;
      target.tvComments = null;
      tvCommentsView.setOnClickListener(null);
      target.tvGive = null;
      tvGiveView.setOnClickListener(null);
      target.tv_guanzhu = null;
      tvGuanzhuView.setOnClickListener(null);
      target.tvShare = null;
      tvShareView.setOnClickListener(null);
      target.tvTitle = null;
      target.tv_content = null;
      target.comment_count = null;
      target.name = null;
      target.tv_follow = null;
      tvFollowView.setOnClickListener(null);
      target.recyclerView = null;
      target.ivClose = null;
      ivCloseView.setOnClickListener(null);
      target.circleImageView = null;
      // This circleImageView is the unbinder's own stored view, not target.circleImageView, which
      // was nulled on the line above.
      circleImageView.setOnClickListener(null);
      target.taglist = null;
      target.rl_comment = null;
      target.rootview = null;
      imageView6View.setOnClickListener(null);
      closeCommentView.setOnClickListener(null);
      openPinglunView.setOnClickListener(null);
    }
  }
}
