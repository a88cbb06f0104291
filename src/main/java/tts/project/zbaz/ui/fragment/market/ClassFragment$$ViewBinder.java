/*
 * Connects the category fragment's layout views to its fields and click handling, and returns an
 * unbinder that later clears them. bind looks up each required view by id and casts it into the
 * matching field on the target. For the search box and the back button it attaches a debouncing
 * listener that forwards the tapped view to onViewClicked. Those two views are kept in the
 * unbinder so their listeners can be removed; unbind may run only once.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class ClassFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.ClassFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description names both the field and the method, so a lookup failure can report
        // which binding needed this id.
        view = finder.findRequiredView(source, R.id.etKey, "field \'etKey\' and method \'onViewClicked\'");
        target.etKey = finder.castView(view, R.id.etKey, "field \'etKey\'");
        unbinder.etKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_rv, "field \'classRv\'");
        target.classRv = finder.castView(view, R.id.class_rv, "field \'classRv\'");
        view = finder.findRequiredView(source, R.id.goods_rv, "field \'goodsRv\'");
        target.goodsRv = finder.castView(view, R.id.goods_rv, "field \'goodsRv\'");
        // The back button is looked up only for its click listener and no field is assigned, so
        // the unbinder holds the only reference used to detach it later.
        view = finder.findRequiredView(source, R.id.ivLeft, "method \'onViewClicked\'");
        unbinder.ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * This is a protected hook, so a subclassed binder can supply its own unbinder subclass while
     * bind stays unchanged.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.ClassFragment> implements Unbinder {
        private T target;

        View etKeyView;

        View ivLeftView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first call, so a second unbind fails here instead of
            // touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are set to null so the anonymous listeners, which capture the target, no
         * longer reach the fragment through the views.
         */
        protected void unbind(T target) {
            etKeyView.setOnClickListener(null);
            target.etKey = null;
            target.classRv = null;
            target.goodsRv = null;
            ivLeftView.setOnClickListener(null);
        }
    }
}
