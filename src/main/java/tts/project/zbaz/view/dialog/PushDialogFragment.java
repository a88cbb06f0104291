/*
 * Bottom sheet offering three choices, tv_live, tv_video and tv_prelive, each forwarded to an
 * optional onClickListener before the sheet closes. Callers build it with newInstances, attach the
 * listener with the chained setOnClickListener, then show it. View binding is made in onCreateView
 * and released in onDestroyView.
 */
package tts.project.zbaz.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import tts.project.zbaz.R;

public class PushDialogFragment extends BottomSheetDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_live)
    TextView             tvLive;
    @BindView(R.id.tv_video)
    TextView             tvVideo;
    private onClickListener onClickListener;

    public static PushDialogFragment newInstances() {
        PushDialogFragment pushDialogFragment = new PushDialogFragment();
        return pushDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.dialog_push, null);
        // Keeps the Unbinder so onDestroyView can clear the bound fields and listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_live,R.id.tv_video,R.id.tv_prelive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_live:
            	// The listener is optional; a click with none set still dismisses the sheet.
            	if (onClickListener!=null){
            		onClickListener.live();
				}
                break;
            case R.id.tv_video:
				if (onClickListener!=null){
					onClickListener.video();
				}
                break;
            case R.id.tv_prelive:
				if (onClickListener!=null){
					onClickListener.prelive();
				}
                break;
        }
		// Runs after every handled id, so any choice closes the sheet.
		dismiss();
    }

    /**
     * Returns this so it can be chained after newInstances.
     */
    public PushDialogFragment setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
    public interface onClickListener{
    	void live();
    	void video();
    	void prelive();
	}
}
