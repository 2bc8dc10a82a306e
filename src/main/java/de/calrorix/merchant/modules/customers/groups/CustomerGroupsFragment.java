/*
 * Lets the user pick customer groups by name. The view first takes the tag names passed in the
 * arguments, then loads the merchant's tags from the customer service off the main thread and
 * shows each name as a checkable row. The single selectedTags set is shared by the rows' check
 * callbacks and the confirmation action, which copies it into the result bundle before closing.
 */
package de.calrorix.merchant.modules.customers.groups;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.libs.commons.recycler.ListRecyclerAdapter;
import com.brivotra.api.domain.CustomerTag;
import com.brivotra.api.services.CustomerService;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import de.calrorix.merchant.R;
import de.calrorix.merchant.backend.v2.V2CustomerUtil;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.base.views.CheckableRowView;
import de.calrorix.merchant.commons.extensions.ToolbarExt;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.widgets.SnackBarFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Lists the merchant's customer groups (tags) with a check box each, starting from the tags passed
 * in; confirming returns the checked tags as an OK CustomerGroupsResult, leaving returns nothing.
 */
public class CustomerGroupsFragment extends BaseFragment implements Injectable {

    @Inject
    RxCallConverter rxCallConverter;

    @Inject
    CustomerService customersService;

    @Inject
    V2CustomerUtil v2CustomerUtil;

    /**
     * A LinkedHashSet keeps each name once, in the order it was first added. For example, passing
     * [A, B] and then checking C gives [A, B, C]. Unchecking A and checking it again gives [B, C,
     * A].
     */
    private final Set<String> selectedTags = new LinkedHashSet<>();
    private final TagsAdapter adapter = new TagsAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_groups, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The set is filled before the tags load, so rows show the passed names as checked on
        // their first bind and loadTags can append them. addAll on a set adds nothing twice if
        // this runs again for the same fragment instance.
        selectedTags.addAll(new CustomerGroupsArguments(getArguments()).getSelectedTags());

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.customer_detail_section_customer_groups);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        ToolbarExt.createConfirmationBar(toolbar, () -> {
            // The set is copied into a new list so the bundle carries the names in selection
            // order.
            setResult(Activity.RESULT_OK, new CustomerGroupsResultBuilder().setTags(new ArrayList<>(selectedTags)).getBundle());
            closeFragment();
            return Unit.INSTANCE;
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        loadTags();
    }

    /**
     * Checked tags the merchant no longer has are listed after the merchant's tags, so they can
     * still be unchecked.
     */
    private void loadTags() {
        // The request runs on the io scheduler and the answer comes back on the main thread. The
        // lifecycle binding stops delivery once the fragment goes away. Any error shows a generic
        // negative snackbar and leaves the list unchanged.
        rxCallConverter.bodyObservable(customersService.tags(v2CustomerUtil.builderMerchant().build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .map(JSONAPIDocument::get)
                .subscribe(tags -> {
                    // Server names come first, in server order, followed by checked names the
                    // server did not return, each name once. For example, server [VIP, New] and
                    // selected [New, Old] give [VIP, New, Old].
                    Set<String> names = new LinkedHashSet<>();
                    for (CustomerTag tag : tags) names.add(tag.getName());
                    names.addAll(selectedTags);
                    adapter.changeData(new ArrayList<>(names));
                }, e -> SnackBarFactory.showNegativeSnackBar(getActivity(), R.string.dialog_unknown_error_message));
    }

    /**
     * Rows hold only the tag name. The checked state lives in selectedTags and is read again on
     * every bind, so recycled rows show the right state.
     */
    private class TagsAdapter extends ListRecyclerAdapter<String, SingleRowViewHolder<CheckableRowView>> {
        @NonNull
        @Override
        public SingleRowViewHolder<CheckableRowView> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CheckableRowView.HolderCreator().create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull SingleRowViewHolder<CheckableRowView> holder, int position) {
            String tag = getItem(position);
            holder.getRow().setLabel(tag);
            holder.getRow().setChecked(selectedTags.contains(tag));
            // The callback is replaced on each bind, so a recycled row toggles the tag it now
            // shows.
            holder.getRow().setCallback(checked -> {
                if (checked) selectedTags.add(tag);
                else selectedTags.remove(tag);
            });
        }
    }
}
