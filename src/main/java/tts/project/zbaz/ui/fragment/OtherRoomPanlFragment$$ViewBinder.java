/*
 * Looks up each view that the panel fragment needs from a ButterKnife source and stores it in the
 * matching field of the target fragment. Two of those views, the follow button and the rootview,
 * also get a click listener that passes the clicked view to the target's onBaseClick. The returned
 * InnerUnbinder keeps those two views so it can later detach their listeners and null every field
 * it bound. The lookups run in a fixed order, and the first view that is missing or of the wrong
 * type ends the binding with an exception.
 */
package tts.project.zbaz.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

/**
 * Binds views for OtherRoomPanlFragment and any subclass, because T is bounded by that fragment
 * type.
 */
public class OtherRoomPanlFragment$$ViewBinder<T extends OtherRoomPanlFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the clickable views can be recorded on it
    // as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, so every id listed here has to
    // exist in the inflated layout or binding stops at that point.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'root_layout'");
    // The view is assigned with no cast, which compiles only because this field accepts a plain
    // View.
    target.root_layout = view;
    view = finder.findRequiredView(source, R.id.ll_anchor, "field 'll_anchor'");
    target.ll_anchor = view;
    view = finder.findRequiredView(source, R.id.eiv_anchor, "field 'eiv_anchor'");
    // castView converts the found view to the field's declared type and throws with the given
    // description if the view is of another class.
    target.eiv_anchor = finder.castView(view, R.id.eiv_anchor, "field 'eiv_anchor'");
    view = finder.findRequiredView(source, R.id.eiv_anchor_bz, "field 'eiv_anchor_bz'");
    target.eiv_anchor_bz = finder.castView(view, R.id.eiv_anchor_bz, "field 'eiv_anchor_bz'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'usernameView'");
    target.usernameView = finder.castView(view, R.id.tv_username, "field 'usernameView'");
    // The description names both the field and onBaseClick, so a failed lookup reports everything
    // that depends on this view.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onBaseClick'");
    target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
    // Keeping the view on the unbinder lets unbind remove its listener without reading
    // target.tv_follow, which is set to null in that same pass.
    unbinder.tvFollowView = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before it
    // re-enables itself, so a quick double tap calls onBaseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBaseClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.audience_num, "field 'audienceNumView'");
    target.audienceNumView = finder.castView(view, R.id.audience_num, "field 'audienceNumView'");
    view = finder.findRequiredView(source, R.id.horizontal_recycle_view, "field 'horizontalRecyclerView'");
    target.horizontalRecyclerView = finder.castView(view, R.id.horizontal_recycle_view, "field 'horizontalRecyclerView'");
    view = finder.findRequiredView(source, R.id.fenxiang, "field 'fenxiang'");
    target.fenxiang = view;
    view = finder.findRequiredView(source, R.id.xinxi, "field 'xinxi'");
    target.xinxi = view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = view;
    view = finder.findRequiredView(source, R.id.meiyan, "field 'meiyan'");
    target.meiyan = view;
    // The field switch_camera is filled from the id switch_camera2, so this fragment's layout has
    // to declare that id.
    view = finder.findRequiredView(source, R.id.switch_camera2, "field 'switch_camera'");
    target.switch_camera = view;
    view = finder.findRequiredView(source, R.id.songli, "field 'songli'");
    target.songli = view;
    view = finder.findRequiredView(source, R.id.lianmai_yh, "field 'lianmai_yh'");
    target.lianmai_yh = view;
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = view;
    view = finder.findRequiredView(source, R.id.barrage_layout, "field 'barrageLayout'");
    target.barrageLayout = finder.castView(view, R.id.barrage_layout, "field 'barrageLayout'");
    view = finder.findRequiredView(source, R.id.gift_layout, "field 'giftLayout'");
    target.giftLayout = finder.castView(view, R.id.gift_layout, "field 'giftLayout'");
    view = finder.findRequiredView(source, R.id.message_view, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message_view, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.new_messages_warn, "field 'newMsgNotifyImage'");
    target.newMsgNotifyImage = finder.castView(view, R.id.new_messages_warn, "field 'newMsgNotifyImage'");
    view = finder.findRequiredView(source, R.id.comment_image, "field 'liaotian'");
    target.liaotian = finder.castView(view, R.id.comment_image, "field 'liaotian'");
    view = finder.findRequiredView(source, R.id.live_id, "field 'live_wanghong_id'");
    target.live_wanghong_id = finder.castView(view, R.id.live_id, "field 'live_wanghong_id'");
    view = finder.findRequiredView(source, R.id.live_time, "field 'live_time'");
    target.live_time = finder.castView(view, R.id.live_time, "field 'live_time'");
    // rootview sends clicks to the same onBaseClick as the follow button, and the handler receives
    // the clicked view as its argument.
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview' and method 'onBaseClick'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    unbinder.rootviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBaseClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llgiftcontent, "field 'llgiftcontent'");
    target.llgiftcontent = finder.castView(view, R.id.llgiftcontent, "field 'llgiftcontent'");
    view = finder.findRequiredView(source, R.id.beautyLevel_seekBar, "field 'seekBarBeauty'");
    target.seekBarBeauty = finder.castView(view, R.id.beautyLevel_seekBar, "field 'seekBarBeauty'");
    view = finder.findRequiredView(source, R.id.midou_all_count, "field 'midou_all_count'");
    target.midou_all_count = finder.castView(view, R.id.midou_all_count, "field 'midou_all_count'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gif_car, "field 'gif_car'");
    target.gif_car = finder.castView(view, R.id.gif_car, "field 'gif_car'");
    view = finder.findRequiredView(source, R.id.gif_steamer, "field 'gif_steamer'");
    target.gif_steamer = finder.castView(view, R.id.gif_steamer, "field 'gif_steamer'");
    // The unbinder is returned only after every lookup has succeeded. If a lookup throws, no
    // unbinder is returned, and the fields bound before the failure keep their values.
    return unbinder;
  }

  /**
   * Subclasses can override this factory to return an unbinder that clears extra state. bind
   * depends on it returning a non-null instance.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the two clickable views until unbind is called, then releases them so the
   * fragment no longer holds references to the destroyed view tree.
   */
  protected static class InnerUnbinder<T extends OtherRoomPanlFragment> implements Unbinder {
    /**
     * A null value here means the bindings are already cleared, and the public unbind checks this
     * before doing anything.
     */
    private T target;

    View tvFollowView;

    View rootviewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once per bind. A second call throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is set to null only after the field clearing has finished, so an exception
      // inside unbind(target) leaves the unbinder still marked as bound.
      target = null;
    }

    /**
     * Every field that bind assigned is set to null here, in the same order. A field added to bind
     * needs a matching line in this method.
     */
    protected void unbind(T target) {
      target.root_layout = null;
      target.ll_anchor = null;
      target.eiv_anchor = null;
      target.eiv_anchor_bz = null;
      target.usernameView = null;
      // The listener is detached through the stored view, because target.tv_follow is set to null
      // on the next line.
      tvFollowView.setOnClickListener(null);
      target.tv_follow = null;
      target.audienceNumView = null;
      target.horizontalRecyclerView = null;
      target.fenxiang = null;
      target.xinxi = null;
      target.close = null;
      target.meiyan = null;
      target.switch_camera = null;
      target.songli = null;
      target.lianmai_yh = null;
      target.bottomBar = null;
      target.barrageLayout = null;
      target.giftLayout = null;
      target.messageView = null;
      target.newMsgNotifyImage = null;
      target.liaotian = null;
      target.live_wanghong_id = null;
      target.live_time = null;
      // rootview is handled in the same way: its listener is removed through rootviewView before
      // the target field is cleared.
      rootviewView.setOnClickListener(null);
      target.rootview = null;
      target.llgiftcontent = null;
      target.seekBarBeauty = null;
      target.midou_all_count = null;
      target.toolbar = null;
      target.gif_car = null;
      target.gif_steamer = null;
    }
  }
}
