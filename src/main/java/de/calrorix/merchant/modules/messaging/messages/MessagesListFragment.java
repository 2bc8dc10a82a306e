/*
 * Shows the messages of one conversation in a reversed RecyclerView, lets the user send new ones,
 * and builds customer actions into the toolbar menu. onViewCreated wires the views and then calls
 * loadInitialData, which takes the conversation from the arguments or fetches it by id, and loads
 * the first page of messages. Later pages load through the endless scroll listener while
 * endlessAdapter says more exist. Between onStart and onStop, MessageCreatedEvents for this
 * conversation are appended and marked read, and a successful read call reports the conversation
 * id back as the fragment result. Every network call subscribes on the io scheduler, delivers on
 * the main thread and is bound to the fragment's lifecycle.
 */
package de.calrorix.merchant.modules.messaging.messages;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.Link;
import com.github.jasminb.jsonapi.Links;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.mikepenz.iconics.IconicsDrawable;
import com.brivotra.android.libs.commons.intents.Navigator;
import com.brivotra.android.libs.commons.util.AndroidUtil;
import com.brivotra.api.domain.Conversation;
import com.brivotra.api.domain.Message;
import com.brivotra.api.domain.v1.CustomerV1;
import com.brivotra.api.querybuilders.ConversationApiQueryFactory;
import com.brivotra.api.querybuilders.MessagesApiQueryFactory;
import com.brivotra.api.querybuilders.base.ApiQuery;
import com.brivotra.api.services.ConversationService;
import com.brivotra.api.services.MessagesService;

import de.calrorix.merchant.R;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.base.adapters.recycler.EndlessRecyclerAdapter;
import de.calrorix.merchant.base.adapters.recycler.scrollers.EndlessBottomRecyclerViewScrollListener;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.base.views.EmptyStateView;
import de.calrorix.merchant.base.views.ErrorStateView;
import de.calrorix.merchant.base.views.LoadingStateView;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.events.ConversationSelectedEvent;
import de.calrorix.merchant.events.MessageCreatedEvent;
import de.calrorix.merchant.helpers.Helpers;
import de.calrorix.merchant.iconfonts.ShoreFont;
import de.calrorix.merchant.modules.appointments.AppointmentEditFragment;
import de.calrorix.merchant.modules.customers.details.CustomerDetailArgumentsBuilder;
import de.calrorix.merchant.modules.customers.details.CustomerDetailFragment;
import de.calrorix.merchant.modules.messaging.BaseParticipantsVisitor;
import de.calrorix.merchant.modules.messaging.ParticipantsTitleVisitor;
import de.calrorix.merchant.modules.messaging.messages.adapter.MessagesListAdapter;
import de.calrorix.merchant.modules.messaging.participants.ParticipantsArgumentsBuilder;
import de.calrorix.merchant.modules.messaging.participants.ParticipantsFragment;
import de.calrorix.merchant.rx.RxBus;
import de.calrorix.merchant.widgets.SnackBarFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class MessagesListFragment extends BaseFragment implements Injectable {

    /**
     * Used both to post ConversationSelectedEvent and to receive MessageCreatedEvent.
     */
    @Inject
    RxBus rxBus;

    @Inject
    @SuppressWarnings("WeakerAccess")
    MessagesService messagesService;

    @Inject
    @SuppressWarnings("WeakerAccess")
    ConversationService conversationService;

    @Inject
    AnalyticsService analyticsService;

    @Inject
    ParticipantsTitleVisitor participantsTitleVisitor;

    @Inject
    RxCallConverter rxCallConverter;

    /**
     * Holds the loaded messages; the RecyclerView displays it only through the endlessAdapter
     * wrapper, and all data changes go into this adapter.
     */
    @Inject
    @SuppressWarnings("WeakerAccess")
    MessagesListAdapter adapter;

    /**
     * View fields are assigned by ButterKnife.bind in onCreateView, and the binder's unbind sets
     * them back to null.
     */
    @SuppressWarnings("WeakerAccess")
    Toolbar toolbar;

    @SuppressWarnings("WeakerAccess")
    RecyclerView recyclerView;

    @SuppressWarnings("WeakerAccess")
    EditText editTextMessage;

    @SuppressWarnings("WeakerAccess")
    ImageButton buttonSend;

    @SuppressWarnings("WeakerAccess")
    TextView textViewTitle;

    @SuppressWarnings("WeakerAccess")
    ErrorStateView errorView;

    @SuppressWarnings("WeakerAccess")
    EmptyStateView emptyView;

    @SuppressWarnings("WeakerAccess")
    LoadingStateView loadingView;

    /**
     * Wraps adapter for the RecyclerView and holds the hasMore flag that is set from each page's
     * next link.
     */
    private EndlessRecyclerAdapter endlessAdapter;
    /**
     * Parsed from the fragment arguments in onViewCreated; its conversation may be absent at first
     * and is stored here once loaded from the service.
     */
    private MessagesListArguments arguments;
    /**
     * Built with reverse layout, so position 0 sits at the bottom of the screen, the end the
     * scroll helper treats as newest.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment into options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages_list, container, false);
        // Binding right after inflation sets every view field before onViewCreated touches them;
        // the false passed to inflate leaves attaching to the container to the framework.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void closeFragment() {
        super.closeFragment();
        // Posting a null id tells listeners that no conversation is selected, the counterpart of
        // the id posted in setupConversation.
        rxBus.post(new ConversationSelectedEvent(null));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setup state
        arguments = new MessagesListArguments(getArguments());

        // toolbar
        toolbar.setNavigationOnClickListener(v -> {
            // Hides the soft keyboard before leaving so it does not stay open over the next
            // screen.
            AndroidUtil.hideKeyboard(toolbar);
            closeFragment();
        });

        // send button
        Drawable drawable = new IconicsDrawable(getContext(), ShoreFont.Icon.sh_send)
                .colorRes(R.color.color_text)
                .actionBar();
        buttonSend.setImageDrawable(drawable);

        // error / click to retry button
        errorView.setOnClickListener(v -> loadInitialData());

        // loading
        loadingView.setDescriptionText(R.string.loading_messages_title);

        // empty
        emptyView.setTitleText(R.string.empty_view_messages_title);
        emptyView.setDescriptionText(R.string.empty_view_messages_description);
        emptyView.setIcon(R.drawable.image_empty_messages);

        // recycler
        setupRecyclerView();

        // send button is only enabled with text
        editTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // unused
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // unused
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the clear in sendMessage disables the button again;
                // text of only spaces still counts as non-empty and enables it.
                buttonSend.setEnabled(!s.toString().isEmpty());
            }
        });

        // participants
        textViewTitle.setOnClickListener(v -> {
            // The participants screen needs the full conversation, so taps are ignored until it is
            // loaded.
            if (arguments.getConversation() == null) return;
            ParticipantsFragment fragment = new ParticipantsFragment();
            ParticipantsArgumentsBuilder builder = new ParticipantsArgumentsBuilder();
            builder.setConversation(arguments.getConversation());
            fragment.setArguments(builder.getBundle());
            Navigator navigator = new Navigator(this, fragment);
            navigator.setPreserveBackStack(true);
            navigateTo(navigator);
        });

        // send button
        buttonSend.setOnClickListener(v -> sendMessage());

        // load data initially
        loadInitialData();

        // menu
        createMenu();
    }

    private void loadInitialData() {
        // Clearing first means a retry from the error view starts with an empty list instead of
        // appending page 1 to rows already shown.
        adapter.clear();
        // Order matters: loadConversation shows the loading view at once, and only the later
        // asynchronous result of loadMessages replaces it with the list, empty or error view.
        loadConversation();
        loadMessages();
    }

    @Override
    public void onStart() {
        // Subscribes to MessageCreatedEvent on every start and disposes at ON_STOP, so events
        // posted while the fragment is stopped are not received.
        super.onStart();

        // events
        rxBus.register(MessageCreatedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(Lifecycle.Event.ON_STOP))
                .subscribe(this::onEvent);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadLatestMessages() {
        Message latestMessage = adapter.getLatestMessage();
        if (latestMessage == null) return;

        // build query
        ApiQuery apiQuery = MessagesApiQueryFactory
                .buildListMessages()
                .filter(MessagesApiQueryFactory.Builder.FilterOption.CREATED_AT_GREATER_THAN, latestMessage.getCreatedAt())
                .build();

        // load from service
        Call<JSONAPIDocument<List<Message>>> call = messagesService.list(apiQuery);
        rxCallConverter.bodyObservable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .doOnNext(doc -> {
                    Links links = doc.getLinks();
                    if (links.getNext() != null) {
                        adapter.clear();
                    }
                })
                .map(JSONAPIDocument::get)
                .subscribe(data -> {
                    if (data.size() == 0) return;
                    adapter.addData(data);
                    resolveNormalView();
                    smoothScrollToNewestMessageIfNearlyVisible();

                    // mark as read
                    Message newestMessage = adapter.getLatestMessage();
                    if (newestMessage != null) {
                        markAsRead(newestMessage);
                    }
                }, e -> {
                    // swallow errors here
                });
    }

    @SuppressWarnings("WeakerAccess")
    public void onEvent(MessageCreatedEvent event) {
        Message message = event.getMessage();
        // Events for other conversations are dropped; equals is called on the argument's id, so
        // that id must not be null.
        if (!arguments.getConversationId().equals(message.getConversation().getId()))
            return;

        // update ui
        adapter.addData(message);
        // If this is the first message, this switches from the empty view to the list.
        resolveNormalView();
        smoothScrollToNewestMessageIfNearlyVisible();
        // Marks the incoming message read right away; a successful read call then sets the
        // fragment result.
        markAsRead(message);
    }

    /**
     * Posts the typed text as a new message; the request carries only the content and a
     * conversation reference.
     */
    private void sendMessage() {
        // track click
        analyticsService.trackClickMessagesSend();

        // read content
        String content = editTextMessage.getText().toString();
        // The field is cleared before the request; the text is put back and an error shown if
        // sending fails.
        editTextMessage.getText().clear();

        // build resources
        Message message = new Message();
        message.setContent(content);
        // A Conversation holding only the id is enough to link the new message to this
        // conversation.
        Conversation conversation = new Conversation();
        conversation.setId(arguments.getConversationId());
        message.setConversation(conversation);

        ApiQuery query = MessagesApiQueryFactory.buildMessageItem().build();

        // call service
        Call<JSONAPIDocument<Message>> call = messagesService.create(message, query);

        // subscribe to call
        rxCallConverter.bodyObservable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .map(JSONAPIDocument::get)
                .subscribe(m -> {
                    // On success, the message returned by the server is appended, not the locally
                    // built one.
                    adapter.addData(m);
                    resolveNormalView();
                    smoothScrollToNewestMessageIfNearlyVisible();
                }, e -> {
                    // Putting the text back at position 0 places it before anything typed since;
                    // for example, a failed "Hi" followed by newly typed "there" becomes
                    // "Hithere".
                    editTextMessage.getText().insert(0, content);
                    SnackBarFactory.showNegativeSnackBar(getActivity(), R.string.dialog_unknown_error_message);
                });
    }

    private void smoothScrollToNewestMessageIfNearlyVisible() {
        // Follows new messages only when the user is near the bottom: a first visible position
        // below 5 means one of the five bottom rows is on screen, so position 3 scrolls down while
        // position 12 leaves the reading position alone.
        if (layoutManager.findFirstVisibleItemPosition() < 5) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener reports page numbers as the user nears the far end of the list; a
        // page is requested only while the last loaded page had a next link.
        recyclerView.addOnScrollListener(new EndlessBottomRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (endlessAdapter.hasMore()) {
                    loadMessages(page);
                }
            }
        });

        // endlessAdapter must exist before any page result arrives, because loadMessages sets its
        // hasMore flag; for that reason onViewCreated calls setupRecyclerView before
        // loadInitialData.
        endlessAdapter = new EndlessRecyclerAdapter(adapter);
        endlessAdapter.setProgressViewType(98);
        recyclerView.setAdapter(endlessAdapter);
    }

    /**
     * Uses the conversation from the arguments if present, and otherwise fetches it by id. If the
     * fetch fails, the title and menu stay unset.
     */
    private void loadConversation() {
        showLoadingView();
        Conversation conversation = arguments.getConversation();
        if (conversation != null) {
            setupConversation(conversation);
            return;
        }

        Call<JSONAPIDocument<Conversation>> call = conversationService.get(
                arguments.getConversationId(),
                ConversationApiQueryFactory.buildDefaultItem().build());

        rxCallConverter.bodyObservable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .map(JSONAPIDocument::get)
                .subscribe(c -> {
                    // Stored before setupConversation, because createMenu and the title tap read
                    // the conversation from arguments.
                    arguments.setConversation(c);
                    setupConversation(c);
                }, e -> {
                    // swallow
                });
    }

    /**
     * Runs once the conversation is known: it announces the selection, fills the title and
     * rebuilds the menu, which depends on the conversation's customer.
     */
    private void setupConversation(Conversation conversation) {
        // send event
        rxBus.post(new ConversationSelectedEvent(conversation.getId()));

        // setup toolbar
        populateToolbar(conversation);

        // create menu after loading
        createMenu();
    }

    /**
     * Clears and rebuilds the toolbar menu on each call, so repeated calls never duplicate items.
     * Items appear only when the arguments allow a menu and the conversation yields a customer
     * that is not unresolved; the call item also needs canCall, while the create-appointment and
     * details items follow whenever the customer checks pass.
     */
    public void createMenu() {
        final Menu menu = toolbar.getMenu();

        // remove current menu items
        menu.clear();

        // abort, if menu should not be shown
        if (!arguments.shouldShowMenu()) return;

        // resolve customer
        BaseParticipantsVisitor visitor = new BaseParticipantsVisitor();
        // Extracts the customer among the conversation's participants; a null customer leaves the
        // menu empty.
        visitor.process(arguments.getConversation());
        final CustomerV1 customer = visitor.getCustomer();
        if (customer == null) return;
        if (customer.isUnresolved()) return;

        // build menu
        if (customer.canCall()) {
            MenuItem call = menu.add(R.string.customer_context_action_call);
            // Every item goes to the overflow menu rather than the toolbar itself.
            call.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            call.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    analyticsService.trackClickCustomerCall();
                    Helpers.callCustomer(getContext(), customer.getPhone());
                    return true;
                }
            });
        }

        MenuItem createAppointment = menu.add(R.string.customer_context_action_create_appointment);
        createAppointment.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        createAppointment.setOnMenuItemClickListener(item -> {
            AppointmentEditFragment fragment = AppointmentEditFragment.Companion.newInstance(null, null, customer.getId(), false);
            navigateTo(new Navigator(this, fragment));
            return true;
        });

        MenuItem showDetails = menu.add(R.string.customer_context_action_details);
        showDetails.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        showDetails.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                CustomerDetailFragment fragment = new CustomerDetailFragment();
                CustomerDetailArgumentsBuilder builder = new CustomerDetailArgumentsBuilder();
                fragment.setArguments(builder.getBundle());
                Navigator navigator = new Navigator(MessagesListFragment.this, fragment);
                navigator.setPreserveBackStack(true);
                builder.setCustomer(customer.getId());
                navigateTo(navigator);
                return true;
            }
        });
    }

    /**
     * Picks only between the empty view and the list, based on the adapter's item count; the
     * loading and error views are never chosen here.
     */
    private void resolveNormalView() {
        if (adapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            showNormalView();
        }
    }

    /**
     * Each show method makes exactly one of the four state views visible and hides the other
     * three.
     */
    @SuppressWarnings("WeakerAccess")
    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        if (emptyView != null) emptyView.setVisibility(View.GONE);
        if (recyclerView != null) recyclerView.setVisibility(View.GONE);
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

    @SuppressWarnings("WeakerAccess")
    public void showErrorView() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    public void showEmptyView() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    public void showNormalView() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * The shared visitor first processes the conversation and then loads the title into the view;
     * the calls run in that order.
     */
    private void populateToolbar(Conversation conversation) {
        participantsTitleVisitor.process(conversation);
        participantsTitleVisitor.load(textViewTitle);
    }

    /**
     * Tells the server the message was read; the fragment result is set only on success, and
     * failures are ignored.
     */
    private void markAsRead(Message message) {
        final ApiQuery query = ApiQuery.empty();
        Call<JSONAPIDocument<Message>> call = messagesService.read(message.getId(), query);
        rxCallConverter.bodyObservable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .map(JSONAPIDocument::get)
                .subscribe(read -> {
                    setResult();
                }, e -> {
                    // swallow exception
                });
    }

    /**
     * Reports the conversation id to the caller with RESULT_OK, but only once the full
     * conversation is loaded; the id itself comes from the arguments.
     */
    private void setResult() {
        if (arguments.getConversation() == null) return;
        MessagesListResultBuilder builder = new MessagesListResultBuilder();
        builder.setConversation(arguments.getConversationId());
        setResult(Activity.RESULT_OK, builder.getBundle());
        deliverResult();
    }

    private void loadMessages() {
        // The initial load always requests page number 1.
        loadMessages(1);
    }

    /**
     * Requests one numbered page of this conversation's messages and appends it to the adapter.
     */
    private void loadMessages(int pageNumber) {
        // build query
        MessagesApiQueryFactory.Builder builder = MessagesApiQueryFactory.buildListMessagesForConversation(arguments.getConversationId());
        builder.page().number(pageNumber);
        ApiQuery apiQuery = builder.build();

        // build call
        Call<JSONAPIDocument<List<Message>>> call = messagesService.list(apiQuery);

        // subscribe to call
        rxCallConverter.bodyObservable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .subscribe(doc -> {
                    Links links = doc.getLinks();
                    Link next = links.getNext();
                    // A missing next link turns off further page loads from the scroll listener.
                    endlessAdapter.setHasMore(next != null);
                    List<Message> data = doc.get();
                    adapter.addData(data);
                    resolveNormalView();

                    // mark as read
                    Message latestMessage = adapter.getLatestMessage();
                    // Only a page without a previous link triggers the read call, so loading later
                    // pages while scrolling does not repeat it.
                    if (latestMessage != null && links.getPrevious() == null) {
                        markAsRead(latestMessage);
                    }
                }, e -> {
                    // Any failed page, including a later one loaded while scrolling, replaces the
                    // whole screen with the error view.
                    showErrorView();
                });
    }
}
