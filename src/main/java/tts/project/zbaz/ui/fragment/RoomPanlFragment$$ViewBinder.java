/*
 * Resolves the views of the room panel fragment from a ButterKnife source, casts each one that has
 * a specific type, and writes it into the target fragment's field. The follow button and the
 * rootview forward clicks to the target's onBaseClick through a debouncing listener. The
 * InnerUnbinder returned by bind keeps those two views, and its unbind detaches their listeners
 * and sets every bound field to null. Compared with the OtherRoomPanlFragment binder, this one
 * also binds goods, like, hot message, music and floating-item views, and it reads the camera
 * switch from the id switch_camera.
 */
package tts.project.zbaz.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

/**
 * Binds views for RoomPanlFragment and any subclass, so a subclass's layout has to contain every
 * id requested here.
 */
public class RoomPanlFragment$$ViewBinder<T extends RoomPanlFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that the two clickable views can be stored on it during the
    // pass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If any requested id is missing from source, findRequiredView throws and no views after it
    // are bound.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'root_layout'");
    // The view is stored without castView, so this field is declared as a plain View or one of its
    // supertypes.
    target.root_layout = view;
    view = finder.findRequiredView(source, R.id.ll_anchor, "field 'll_anchor'");
    target.ll_anchor = view;
    view = finder.findRequiredView(source, R.id.eiv_anchor, "field 'eiv_anchor'");
    // If the found view does not match the field's declared type, castView fails with the given
    // description.
    target.eiv_anchor = finder.castView(view, R.id.eiv_anchor, "field 'eiv_anchor'");
    view = finder.findRequiredView(source, R.id.eiv_anchor_bz, "field 'eiv_anchor_bz'");
    target.eiv_anchor_bz = finder.castView(view, R.id.eiv_anchor_bz, "field 'eiv_anchor_bz'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'usernameView'");
    target.usernameView = finder.castView(view, R.id.tv_username, "field 'usernameView'");
    // This description names both the field and the click method that depend on the tv_follow
    // view.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onBaseClick'");
    target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
    // Storing the view here lets unbind reach it after target.tv_follow has been set to null.
    unbinder.tvFollowView = view;
    // The debouncing listener drops a second tap that arrives before it re-enables, so onBaseClick
    // does not run twice for one double tap.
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
    // goods_img is one of the views this binder adds beyond those bound for OtherRoomPanlFragment.
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goods_img'");
    target.goods_img = finder.castView(view, R.id.goods_img, "field 'goods_img'");
    view = finder.findRequiredView(source, R.id.xinxi, "field 'xinxi'");
    target.xinxi = view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = view;
    view = finder.findRequiredView(source, R.id.meiyan, "field 'meiyan'");
    target.meiyan = view;
    // The id used here is switch_camera. The OtherRoomPanlFragment binder fills the same field
    // from switch_camera2.
    view = finder.findRequiredView(source, R.id.switch_camera, "field 'switch_camera'");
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
    // zan_img is another view bound only here, so this layout needs the zan_img id.
    view = finder.findRequiredView(source, R.id.zan_img, "field 'zan_img'");
    target.zan_img = finder.castView(view, R.id.zan_img, "field 'zan_img'");
    view = finder.findRequiredView(source, R.id.comment_image, "field 'liaotian'");
    target.liaotian = finder.castView(view, R.id.comment_image, "field 'liaotian'");
    // comment_image2 is a second comment view, bound next to the comment_image view that fills
    // liaotian.
    view = finder.findRequiredView(source, R.id.comment_image2, "field 'comment_image2'");
    target.comment_image2 = finder.castView(view, R.id.comment_image2, "field 'comment_image2'");
    view = finder.findRequiredView(source, R.id.live_id, "field 'live_wanghong_id'");
    target.live_wanghong_id = finder.castView(view, R.id.live_id, "field 'live_wanghong_id'");
    view = finder.findRequiredView(source, R.id.live_time, "field 'live_time'");
    target.live_time = finder.castView(view, R.id.live_time, "field 'live_time'");
    // rootview is the second view that routes clicks to onBaseClick, and the clicked view is
    // passed along so the handler can tell the sources apart.
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview' and method 'onBaseClick'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    // The unbinder keeps rootview so that its listener can be removed during unbind.
    unbinder.rootviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBaseClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llgiftcontent, "field 'llgiftcontent'");
    target.llgiftcontent = finder.castView(view, R.id.llgiftcontent, "field 'llgiftcontent'");
    // ll_hotmsg and hotMsg are both required, so a layout that lacks either one makes bind throw
    // at this point.
    view = finder.findRequiredView(source, R.id.ll_hotmsg, "field 'll_hotmsg'");
    target.ll_hotmsg = finder.castView(view, R.id.ll_hotmsg, "field 'll_hotmsg'");
    view = finder.findRequiredView(source, R.id.hotMsg, "field 'hotMsg'");
    target.hotMsg = finder.castView(view, R.id.hotMsg, "field 'hotMsg'");
    view = finder.findRequiredView(source, R.id.beautyLevel_seekBar, "field 'seekBarBeauty'");
    target.seekBarBeauty = finder.castView(view, R.id.beautyLevel_seekBar, "field 'seekBarBeauty'");
    view = finder.findRequiredView(source, R.id.midou_all_count, "field 'midou_all_count'");
    target.midou_all_count = finder.castView(view, R.id.midou_all_count, "field 'midou_all_count'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The four views ll_music, music_play, goods and music_over are looked up in sequence, and
    // each is cast to its field's type.
    view = finder.findRequiredView(source, R.id.ll_music, "field 'll_music'");
    target.ll_music = finder.castView(view, R.id.ll_music, "field 'll_music'");
    view = finder.findRequiredView(source, R.id.music_play, "field 'music_play'");
    target.music_play = finder.castView(view, R.id.music_play, "field 'music_play'");
    view = finder.findRequiredView(source, R.id.goods, "field 'goods'");
    target.goods = finder.castView(view, R.id.goods, "field 'goods'");
    view = finder.findRequiredView(source, R.id.music_over, "field 'music_over'");
    target.music_over = finder.castView(view, R.id.music_over, "field 'music_over'");
    view = finder.findRequiredView(source, R.id.gif_car, "field 'gif_car'");
    target.gif_car = finder.castView(view, R.id.gif_car, "field 'gif_car'");
    view = finder.findRequiredView(source, R.id.gif_steamer, "field 'gif_steamer'");
    target.gif_steamer = finder.castView(view, R.id.gif_steamer, "field 'gif_steamer'");
    // rl_piao is the last lookup. A failure here still leaves every earlier field assigned,
    // because nothing is rolled back.
    view = finder.findRequiredView(source, R.id.rl_piao, "field 'rl_piao'");
    target.rl_piao = finder.castView(view, R.id.rl_piao, "field 'rl_piao'");
    // The unbinder is returned only once all lookups have succeeded.
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra state, as long as it is
   * not null.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Releases the bound views when the fragment's view is torn down, after which the fragment holds
   * no references to them.
   */
  protected static class InnerUnbinder<T extends RoomPanlFragment> implements Unbinder {
    /**
     * This reference is set to null once unbinding finishes, which is how a repeated call is
     * detected.
     */
    private T target;

    View tvFollowView;

    View rootviewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time after a bind throws an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is marked cleared only after unbind(target) has returned, so a failure while
      // clearing leaves it marked as bound.
      target = null;
    }

    /**
     * This method mirrors bind in the same order and nulls each field that bind set, including the
     * views bound only in this binder.
     */
    protected void unbind(T target) {
      target.root_layout = null;
      target.ll_anchor = null;
      target.eiv_anchor = null;
      target.eiv_anchor_bz = null;
      target.usernameView = null;
      // The listener is removed through tvFollowView and not through target.tv_follow, because
      // that field is set to null on the next line.
      tvFollowView.setOnClickListener(null);
      target.tv_follow = null;
      target.audienceNumView = null;
      target.horizontalRecyclerView = null;
      target.fenxiang = null;
      target.goods_img = null;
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
      target.zan_img = null;
      target.liaotian = null;
      target.comment_image2 = null;
      target.live_wanghong_id = null;
      target.live_time = null;
      // The rootview listener is removed through the stored view before target.rootview is
      // cleared.
      rootviewView.setOnClickListener(null);
      target.rootview = null;
      target.llgiftcontent = null;
      target.ll_hotmsg = null;
      target.hotMsg = null;
      target.seekBarBeauty = null;
      target.midou_all_count = null;
      target.toolbar = null;
      target.ll_music = null;
      target.music_play = null;
      target.goods = null;
      target.music_over = null;
      target.gif_car = null;
      target.gif_steamer = null;
      // rl_piao is cleared last, matching its position as the final lookup in bind.
      target.rl_piao = null;
    }
  }
}
