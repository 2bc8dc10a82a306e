/*
 * Lists the selected merchant's conversations through ConversationListAdapter wrapped in an
 * EndlessRecyclerAdapter. loadPage fetches one page filtered by merchant on the io scheduler and
 * adds it to the adapter. The response's next link decides whether scrolling may ask for another
 * page. Two bus events are followed until ON_DESTROY: a selected conversation highlights its row,
 * and a created message reloads page 1. Opening a conversation or creating one goes through
 * navigateTo, and each screen's result callback reloads page 1 as well.
 */
package de.calrorix.merchant.modules.messaging.conversations.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.libs.commons.intents.Navigator;
import com.brivotra.api.domain.Conversation;
import com.brivotra.api.querybuilders.ConversationApiQueryFactory;
import com.brivotra.api.services.ConversationService;
import com.github.jasminb.jsonapi.Links;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.mikepenz.iconics.IconicsDrawable;

import de.calrorix.merchant.R;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.base.adapters.recycler.EndlessRecyclerAdapter;
import de.calrorix.merchant.base.adapters.recycler.scrollers.EndlessBottomRecyclerViewScrollListener;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.events.ConversationSelectedEvent;
import de.calrorix.merchant.events.MessageCreatedEvent;
import de.calrorix.merchant.iconfonts.ShoreFont;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationFragment;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationResult;
import de.calrorix.merchant.modules.messaging.messages.MessagesListArgumentsBuilder;
import de.calrorix.merchant.modules.messaging.messages.MessagesListFragment;
import de.calrorix.merchant.rx.RxBus;
import de.calrorix.merchant.util.ShorePreferences;
import de.calrorix.merchant.util.TabletUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The selected merchant's conversations, newest first, paged on scroll. A tap opens the messages;
 * the button starts a new conversation with a customer or an employee. The list reloads its first
 * page when a message arrives or a conversation was read.
 */
public class ConversationListFragment extends BaseFragment implements Injectable {

    @Inject
    AnalyticsService analyticsService;

    @Inject
    RxBus rxBus;

    @Inject
    TabletUtil tabletUtil;

    @Inject
    ConversationService conversationService;

    @Inject
    ConversationListAdapter adapter;

    @Inject
    ShorePreferences shorePreferences;

    @Inject
    RxCallConverter rxCallConverter;

    @Inject
    MerchantUUID selectedMerchantId;

    private EndlessRecyclerAdapter endlessAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.drawer_messages);
        toolbar.setNavigationOnClickListener(v -> closeFragment());

        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setImageDrawable(new IconicsDrawable(getContext(), ShoreFont.Icon.sh_new_message).colorRes(R.color.white).sizeDp(20));
        fab.setOnClickListener(v -> openCreateConversation());

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new EndlessBottomRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // endlessAdapter is assigned below, before the RecyclerView gets any adapter, so
                // it is set once scrolling can fire; hasMore stops requests after a page without a
                // next link.
                if (endlessAdapter.hasMore()) loadPage(page);
            }
        });
        adapter.setOnConversationClickListener(this::openConversation);
        // The wrapper must exist before setAdapter and before the first page loads, because
        // loadPage writes hasMore to it.
        endlessAdapter = new EndlessRecyclerAdapter(adapter);
        endlessAdapter.setProgressViewType(98);
        recyclerView.setAdapter(endlessAdapter);

        // Both subscriptions live until ON_DESTROY rather than only while the view is shown, and
        // they observe on the main thread because they touch the adapter.
        rxBus.register(ConversationSelectedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(event -> adapter.setSelectedConversationId(event.getConversationId()));
        rxBus.register(MessageCreatedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(event -> loadPage(1));

        // First load; rows arrive asynchronously, so the list stays empty until the response.
        loadPage(1);

        // Opened once only: the flag is cleared so coming back shows the list.
        ConversationListFragmentArguments arguments = new ConversationListFragmentArguments(getArguments());
        if (arguments.shouldOpenCreateConversation()) {
            arguments.setOpenCreateConversation(false);
            // putAll writes the cleared flag over the old value in the fragment's own arguments
            // bundle, which is kept when the fragment is recreated.
            getArguments().putAll(arguments.toBundle());
            openCreateConversation();
        }
    }

    /**
     * Conversations already listed are updated in place, so reloading page 1 refreshes their read
     * state and order.
     */
    private void loadPage(int page) {
        ConversationApiQueryFactory.Builder builder = ConversationApiQueryFactory.buildDefaultList();
        // Every request is limited to the selected merchant; pages count from 1, which the first
        // load and each refresh use.
        builder.filter(ConversationApiQueryFactory.Builder.FilterOption.MERCHANT, selectedMerchantId.getUuid());
        builder.page().number(page);
        rxCallConverter.bodyObservable(conversationService.list(builder.build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .subscribe(document -> {
                    Links links = document.getLinks();
                    // A missing links block and a missing next link both mean this was the last
                    // page, after which onLoadMore requests nothing more.
                    endlessAdapter.setHasMore(links != null && links.getNext() != null);
                    adapter.addData(document.get());
                }, e -> {
                    // the list keeps what it shows
                });
    }

    private void openConversation(Conversation conversation) {
        openMessages(new MessagesListArgumentsBuilder().setConversation(conversation));
    }

    private void openMessages(MessagesListArgumentsBuilder builder) {
        MessagesListFragment fragment = new MessagesListFragment();
        // The messages screen is always opened with its menu shown.
        fragment.setArguments(builder.setShowMenu(true).getBundle());
        // Reading marks the conversation read, so the list refreshes when the screen reports back.
        fragment.setResultCallback(result -> loadPage(1));
        navigateTo(new Navigator(this, fragment));
    }

    private void openCreateConversation() {
        CreateConversationFragment fragment = new CreateConversationFragment();
        fragment.setResultCallback(result -> {
            // A cancelled or failed create leaves the list as it is; only an OK result reloads and
            // opens the new conversation.
            if (!result.isOk()) return;
            loadPage(1);
            // Only the id is known here, unlike a tap, which passes the whole conversation.
            openMessages(new MessagesListArgumentsBuilder()
                    .setConversationId(new CreateConversationResult(result.getIntent()).getConversationId()));
        });
        navigateTo(new Navigator(this, fragment));
    }
}
