/*
 * Binds TabView's two child views for Butter Knife: bind() looks up each view by ID inside source,
 * casts it and stores it in the target, then returns an unbinder that later sets both fields back
 * to null.
 */
package tts.project.zbaz.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class TabView$$ViewBinder<T extends TabView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted field names serve as descriptions in the error Butter Knife raises when a
        // view is missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.timeline_tab_icon_iv, "field 'mIconIV'");
        target.mIconIV = (ImageView) finder.castView(view, R.id.timeline_tab_icon_iv, "field 'mIconIV'");
        view = (View) finder.findRequiredView(source, R.id.tab_text, "field 'tab_text'");
        target.tab_text = (TextView) finder.castView(view, R.id.tab_text, "field 'tab_text'");
        return unbinder;
    }

    /**
     * This hook is protected so a subclass binder can return an unbinder that also clears its own
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TabView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.mIconIV = null;
            target.tab_text = null;
        }
    }
}
