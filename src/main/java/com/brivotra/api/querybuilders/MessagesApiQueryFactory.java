/*
 * Builds message queries from stacked presets. buildMessageItem includes the sender;
 * buildListMessages adds a descending sort on creation time and a page size of 20;
 * buildListMessagesForConversation adds a conversation filter on top. buildMessageWithConversation
 * stands apart, asking for the read-time query option and the conversation with its participants,
 * their group and their senders. Each preset starts from a new builder, so no two calls share
 * state.
 */
package com.brivotra.api.querybuilders;

import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl;
import com.brivotra.api.querybuilders.base.FilterConstant;
import com.brivotra.api.querybuilders.base.IncludeConstant;
import com.brivotra.api.querybuilders.base.QueryConstant;
import com.brivotra.api.querybuilders.base.Sort;
import com.brivotra.api.querybuilders.base.SortConstant;

import java.util.List;

public class MessagesApiQueryFactory {

    /**
     * The page size applied by buildListMessages, and through it by
     * buildListMessagesForConversation.
     */
    public static final int DEFAULT_MESSAGES_PAGE_SIZE = 20;

    /**
     * Returns a builder with no includes, fields, sort or paging set.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder buildMessageItem() {
        final Builder builder = newBuilder();
        builder.include(
                Builder.IncludeOption.SENDER
        );
        return builder;
    }

    /**
     * Example: the result carries the READ_AT option (key read_at, value true) and five include
     * paths, from sender through to conversation.participants.group.
     */
    public static Builder buildMessageWithConversation() {
        final Builder builder = newBuilder();
        builder.query(Builder.QueryOption.READ_AT);
        builder.include(
                Builder.IncludeOption.SENDER,
                Builder.IncludeOption.CONVERSATION,
                Builder.IncludeOption.CONVERSATION_PARTICIPANTS,
                Builder.IncludeOption.CONVERSATION_PARTICIPANTS_GROUP,
                Builder.IncludeOption.CONVERSATION_PARTICIPANTS_SENDERS
        );
        return builder;
    }

    /**
     * Builds on buildMessageItem, so the sender include comes along. sort returns a Sort, which is
     * why descending() is called on that result and builder itself is reused for page().
     */
    public static Builder buildListMessages() {
        Builder builder = buildMessageItem();
        builder.sort(Builder.SortOption.CREATED_AT).descending();
        builder.page().size(DEFAULT_MESSAGES_PAGE_SIZE);
        return builder;
    }


    /**
     * Example: conversationId "c1" yields the sender include, a descending created_at sort, page
     * size 20 and a conversation filter holding the single value c1.
     */
    public static Builder buildListMessagesForConversation(String conversationId) {
        Builder builder = buildListMessages();
        builder.filter(MessagesApiQueryFactory.Builder.FilterOption.CONVERSATION, conversationId);
        return builder;
    }

    public static class Builder extends BaseQueryBuilderImpl {

        public Builder include(IncludeOption... includeOptions) {
            super.include(includeOptions);
            return this;
        }

        /**
         * Takes one option and returns the base Sort, so callers chain the direction on that
         * result, not on the builder.
         */
        public Sort sort(SortOption sortOption) {
            return super.sort(sortOption);
        }

        public enum SortOption implements SortConstant {
            CREATED_AT("created_at");

            String key;

            SortOption(String key) {
                this.key = key;
            }

            @Override
            public String key() {
                return key;
            }
        }

        public Builder query(QueryOption option) {
            super.query(option);
            return this;
        }

        /**
         * Passes the caller's value to the base query call together with the option, for use
         * instead of the value fixed in QueryOption.
         */
        public Builder query(QueryOption option, String value) {
            super.query(option, value);
            return this;
        }

        public Builder filter(FilterOption option, String value, String... values) {
            super.filter(option, value, values);
            return this;
        }

        public Builder filter(FilterOption option, List<String> values) {
            super.filter(option, values);
            return this;
        }

        /**
         * CREATED_AT_GREATER_THAN differs from CREATED_AT only by the .gt suffix on its key;
         * CONVERSATION is the key used by buildListMessagesForConversation.
         */
        public enum FilterOption implements FilterConstant {
            CREATED_AT("created_at"),
            CREATED_AT_GREATER_THAN("created_at.gt"),
            CONVERSATION("conversation");

            private String key;

            FilterOption(String key) {
                this.key = key;
            }

            @Override
            public String key() {
                return key;
            }
        }

        public enum QueryOption implements QueryConstant {
            READ_AT("read_at", "true");

            private String key;
            private String value;

            QueryOption(String key, String value) {
                this.key = key;
                this.value = value;
            }

            @Override
            public String key() {
                return key;
            }

            @Override
            public String value() {
                return value;
            }
        }

        /**
         * Dotted paths reach nested relationships: conversation.participants.senders goes from the
         * message to its conversation, then to the participants, then to their senders.
         */
        public enum IncludeOption implements IncludeConstant {
            SENDER("sender"),
            CONVERSATION("conversation"),
            CONVERSATION_PARTICIPANTS("conversation.participants"),
            CONVERSATION_PARTICIPANTS_SENDERS("conversation.participants.senders"),
            CONVERSATION_PARTICIPANTS_GROUP("conversation.participants.group");

            private String key;

            IncludeOption(String key) {
                this.key = key;
            }

            @Override
            public String key() {
                return key;
            }

        }

    }
}
