/*
 * Builds query objects for conversation requests on top of the shared base query builder. Typed
 * option enums limit callers to conversation sort, filter, query and include keys. The presets
 * stack: buildDefaultList starts from buildDefaultItem and then adds a descending sort on update
 * time, so both carry the same includes and read-time query option. Each wrapper forwards to the
 * base class and returns this for chaining. The exception is sort, which returns the base Sort
 * object so the direction can be set on it.
 */
package com.brivotra.api.querybuilders;

import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl;
import com.brivotra.api.querybuilders.base.FilterConstant;
import com.brivotra.api.querybuilders.base.IncludeConstant;
import com.brivotra.api.querybuilders.base.QueryConstant;
import com.brivotra.api.querybuilders.base.Sort;
import com.brivotra.api.querybuilders.base.SortConstant;

import java.util.List;

public class ConversationApiQueryFactory {

    private ConversationApiQueryFactory() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Example: the result carries five include paths, the READ_AT option (key read_at, value true)
     * and an updated_at sort set to descending.
     */
    public static Builder buildDefaultList() {
        final Builder builder = buildDefaultItem();
        builder.sort(Builder.SortOption.UPDATED_AT).descending();
        return builder;
    }

    public static Builder buildDefaultItem() {
        final Builder builder = newBuilder();
        // Requests the last message, its sender, and the participants with their group and
        // senders, using the dotted paths defined in IncludeOption.
        builder.include(
                Builder.IncludeOption.LAST_MESSAGE,
                Builder.IncludeOption.LAST_MESSAGE_SENDER,
                Builder.IncludeOption.PARTICIPANTS,
                Builder.IncludeOption.PARTICIPANTS_GROUP,
                Builder.IncludeOption.PARTICIPANTS_SENDERS
        );
        builder.query(Builder.QueryOption.READ_AT);
        return builder;
    }

    /**
     * The Builder constructor is package-private, so code outside this package can get one only
     * through the factory's static methods.
     */
    public static class Builder extends BaseQueryBuilderImpl {
        public Builder include(IncludeOption... includeOptions) {
            super.include(includeOptions);
            return this;
        }

        /**
         * Returns the base Sort rather than this. Callers set the direction on the result and keep
         * their own builder reference for further chained calls.
         */
        public Sort sort(SortOption sortOption) {
            return super.sort(sortOption);
        }

        public enum SortOption implements SortConstant {
            UPDATED_AT("updated_at");

            private String key;

            SortOption(String key) {
                this.key = key;
            }

            @Override
            public String key() {
                return key;
            }
        }

        /**
         * Needs at least one value plus any number more; the List overload suits values gathered
         * at run time.
         */
        public Builder filter(FilterOption filterOption, String value, String... values) {
            super.filter(filterOption, value, values);
            return this;
        }

        public Builder filter(FilterOption filterOption, List<String> values) {
            super.filter(filterOption, values);
            return this;
        }

        /**
         * Each key is the exact string handed to the base filter call; UPDATED_AT_GREATER_THAN
         * differs from UPDATED_AT only by its .gt suffix.
         */
        public enum FilterOption implements FilterConstant {
            UPDATED_AT("updated_at"),
            UPDATED_AT_GREATER_THAN("updated_at.gt"),
            MERCHANT("merchant");

            private String key;

            FilterOption(String key) {
                this.key = key;
            }

            @Override
            public String key() {
                return key;
            }
        }

        public Builder query(QueryOption queryOption) {
            super.query(queryOption);
            return this;
        }

        /**
         * Each option carries its own fixed value, so query(READ_AT) needs no value argument.
         */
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
         * Dotted keys name nested relationships; for example, participants.group reaches through
         * the participants to their group.
         */
        public enum IncludeOption implements IncludeConstant {
            LAST_MESSAGE("last_message"),
            LAST_MESSAGE_SENDER("last_message.sender"),
            PARTICIPANTS("participants"),
            PARTICIPANTS_GROUP("participants.group"),
            PARTICIPANTS_SENDERS("participants.senders");

            private String key;

            IncludeOption(String key) {
                this.key = key;
            }

            @Override
            public String key() {
                return key;
            }

        }

        Builder() {
        }
    }
}
