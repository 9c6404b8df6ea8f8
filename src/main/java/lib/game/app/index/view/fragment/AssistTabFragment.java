package lib.game.app.index.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnotra.android.index.view.widget.AssistHeaderView;

/** The assist tab: the header's grid, loaded when the view is made and released with it. */
public class AssistTabFragment extends Fragment {

    public AssistHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        headerView = new AssistHeaderView(getContext());
        headerView.presenter.loadAssists();
        return headerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headerView.releasePresenter();
    }
}
