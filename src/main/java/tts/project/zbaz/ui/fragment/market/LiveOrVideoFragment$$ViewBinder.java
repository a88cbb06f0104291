/*
 * Looks up the required recyclerView view, casts it into the fragment's easyRecyclerView field and
 * returns an unbinder that later sets that field back to null; each binding can be cleared only
 * once.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class LiveOrVideoFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.LiveOrVideoFragment> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> viewBinder = createUnbinder(target);
        View view;
        // The description string names the field, so a layout without this id fails with a
        // readable message instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'easyRecyclerView'");
        target.easyRecyclerView = finder.castView(view, R.id.recyclerView, "field 'easyRecyclerView'");
        return viewBinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.LiveOrVideoFragment> implements Unbinder
    {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is nulled after the first unbind, a second call on the same binding
            // throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.easyRecyclerView = null;
            
        }
    }
}
