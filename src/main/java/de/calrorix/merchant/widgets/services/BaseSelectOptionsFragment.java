package de.calrorix.merchant.widgets.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivotra.android.libs.commons.util.AndroidUtil;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.commons.extensions.ToolbarExt;

import kotlin.Unit;

/**
 * Screen for picking options from a list: a toolbar whose back arrow closes without a result and
 * whose confirm action calls onSaveClicked, a search field and the options list. Subclasses fill
 * the list in setupRecyclerView and set their result in onSaveClicked.
 */
public abstract class BaseSelectOptionsFragment extends BaseFragment {

    /**
     * Package-private so the generated binder in this package can set them.
     */
    Toolbar toolbar;
    RecyclerView recyclerView;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_options, container, false);
        // Binds through the binder of the concrete class, so subclass fields are set here too.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        // ToolbarExt takes a Kotlin function, so the lambda has to return Unit.
        ToolbarExt.createConfirmationBar(toolbar, () -> {
            onSaveClicked();
            return Unit.INSTANCE;
        });
        // Set before setupRecyclerView, so subclasses can rely on it when they fill the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupRecyclerView();
    }

    protected void setupRecyclerView() {
    }

    /**
     * Overrides set their result; one that skips super leaves the keyboard open.
     */
    protected void onSaveClicked() {
        AndroidUtil.hideKeyboard(recyclerView);
    }

    @Override
    public void onDestroyView() {
        // Clears toolbar and recyclerView before the view goes; a second unbind would throw.
        unbinder.unbind();
        super.onDestroyView();
    }
}
