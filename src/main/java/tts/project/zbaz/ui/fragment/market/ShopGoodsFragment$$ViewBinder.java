/*
 * Binds the fragment's grid list view into its field and hands back an unbinder that clears that
 * field again. The unbinder keeps its own reference to the target, so it can run only once.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class ShopGoodsFragment$$ViewBinder<T extends ShopGoodsFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The description string names the target field so that a missing view produces an error
        // message pointing at it.
        View view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'easyRecyclerView'");
        target.easyRecyclerView = finder.castView(view, R.id.recyclerView, "field 'easyRecyclerView'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that also clears their own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ShopGoodsFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A cleared target marks a finished unbind, so a second call fails here instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target=null;
        }

        protected void unbind(T target) {
            target.easyRecyclerView = null;
        }
    }
}
