/*
 * Binds the views and click handlers that ArticleDetailsActivity declares, and releases them again
 * later. bind() looks up each required view in the source, casts it into the activity's field, and
 * sends every clickable view's clicks to the single target.onViewClicked(View). Each view given a
 * listener is also kept in an InnerUnbinder, so that unbind() can remove the listeners after
 * clearing the fields. Calling unbind() a second time throws.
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

/**
 * Generic over T so that a subclass of ArticleDetailsActivity can be bound with the same code; the
 * fields it writes must stay non-private in the activity.
 */
public class ArticleDetailsActivity$$ViewBinder<T extends ArticleDetailsActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the field or method if the id is
   * missing from the layout, so one removed view id stops the whole bind. The view variable is
   * reused for every id in turn.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each view that gets a listener can be recorded as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'onViewClicked'");
    target.tvComments = finder.castView(view, R.id.tv_comments, "field 'tvComments'");
    // Kept here because unbind() needs this view to clear its listener even after the activity
    // field has been set to null.
    unbinder.tvCommentsView = view;
    // Every clickable view gets its own DebouncingOnClickListener, which suppresses rapid repeated
    // clicks. All of them forward to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_give, "field 'tvGive' and method 'onViewClicked'");
    target.tvGive = finder.castView(view, R.id.tv_give, "field 'tvGive'");
    unbinder.tvGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onViewClicked'");
    target.tv_guanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    unbinder.tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    unbinder.tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    unbinder.circleImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.taglist, "field 'taglist'");
    target.taglist = finder.castView(view, R.id.taglist, "field 'taglist'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment'");
    target.rl_comment = finder.castView(view, R.id.rl_comment, "field 'rl_comment'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    // imageView6, close_comment and openpinglun have no fields in the activity; only the unbinder
    // holds them, so clearing their listeners is its job alone.
    view = finder.findRequiredView(source, R.id.imageView6, "method 'onViewClicked'");
    unbinder.imageView6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_comment, "method 'onViewClicked'");
    unbinder.closeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.openpinglun, "method 'onViewClicked'");
    unbinder.openpinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the ten views that got click listeners, for use in teardown.
   */
  protected static class InnerUnbinder<T extends ArticleDetailsActivity> implements Unbinder {
    View tvCommentsView;

    View tvGiveView;

    View tvGuanzhuView;

    View tvShareView;

    View tvFollowView;

    View ivCloseView;

    View circleImageViewView;

    View imageView6View;

    View closeCommentView;

    View openpinglunView;

    /**
     * Set to null after the first unbind(); that null is how a repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the check and the nulling of target always wrap the teardown, and only the
     * protected overload can be changed.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the order bind() set them. It removes the listener from each view that
     * has one before nulling the field, so a later click can no longer reach the released
     * activity.
     */
    protected void unbind(T target) {
      target.ivImage = null;
      tvCommentsView.setOnClickListener(null);
      target.tvComments = null;
      tvGiveView.setOnClickListener(null);
      target.tvGive = null;
      tvGuanzhuView.setOnClickListener(null);
      target.tv_guanzhu = null;
      tvShareView.setOnClickListener(null);
      target.tvShare = null;
      target.tvTitle = null;
      target.tv_content = null;
      target.comment_count = null;
      target.name = null;
      tvFollowView.setOnClickListener(null);
      target.tv_follow = null;
      target.recyclerView = null;
      ivCloseView.setOnClickListener(null);
      target.ivClose = null;
      circleImageViewView.setOnClickListener(null);
      target.circleImageView = null;
      target.taglist = null;
      target.rl_comment = null;
      target.rootview = null;
      imageView6View.setOnClickListener(null);
      closeCommentView.setOnClickListener(null);
      openpinglunView.setOnClickListener(null);
    }
  }
}
