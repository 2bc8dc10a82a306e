/*
 * Fills the participants screen from the conversation carried in its arguments. create stores the
 * view and destroy clears it, so populateView must run between them and after setArguments.
 * populateView sets the title, takes the conversation's unique senders, and runs two visitor
 * passes over that same list: customers first, then employees under one heading.
 */
package de.calrorix.merchant.modules.messaging.participants;

import com.brivotra.api.domain.Group;

import de.calrorix.merchant.R;

import java.util.List;

import javax.inject.Inject;

public class ParticipantsPresenter implements ParticipantsContract.Presenter {
    private ParticipantsArguments arguments;
    private ParticipantsContract.View view;

    @Inject
    public ParticipantsPresenter() {
    }

    @Override
    public void setArguments(ParticipantsArguments arguments) {
        this.arguments = arguments;
    }


    @Override
    public void create(ParticipantsContract.View view) {
        this.view = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        this.view = null;
    }

    @Override
    public void populateView() {
        // Configuration
        view.setTitle();

        // Participants
        List<Group> senders = arguments.getConversation().getUniqueSenders();

        resolveCustomer(senders);
        resolveEmployees(senders);
    }

    void resolveCustomer(List<Group> senders) {
        CustomerVisitor visitor = new CustomerVisitor(view);
        for (Group sender : senders) {
            sender.accept(visitor);
        }
    }

    void resolveEmployees(List<Group> senders) {
        // The employees heading is added once, before the loop, even when no sender is a merchant
        // or a merchant account.
        view.addSection(R.string.tab_employees);

        EmployeeVisitor visitor = new EmployeeVisitor(view);

        for (Group sender : senders)
            sender.accept(visitor);
    }

}
