/*
 * Builds customer queries limited to the injected merchant, and supplies a comparator that orders
 * customers by capitalized surname and then by given name, both descending.
 */
package de.calrorix.merchant.backend.v2;

import com.brivotra.api.domain.Customer;
import com.brivotra.api.querybuilders.CustomersApiQueryFactory;
import com.brivotra.library.stores.util.V2CustomerStoreUtil;

import de.calrorix.merchant.commons.extensions.StringExt;
import de.calrorix.merchant.data.MerchantUUID;

import java.util.Comparator;

import javax.inject.Inject;

public class V2CustomerUtil {

    /**
     * Set by field injection after construction, so builderMerchant depends on injection having
     * run first.
     */
    @Inject MerchantUUID selectedMerchantId;

    @Inject
    public V2CustomerUtil() {
    }

    /**
     * Takes the store's default builder and adds a MERCHANT filter holding the selected merchant's
     * UUID.
     */
    public CustomersApiQueryFactory.Builder builderMerchant() {
        return V2CustomerStoreUtil.defaultBuilder()
                .filter(CustomersApiQueryFactory.FilterOption.MERCHANT, selectedMerchantId.getUuid());

    }

    public static Comparator<Customer> comparator() {
        // Arguments are compared in reverse, second against first, so sorting with this comparator
        // gives descending surnames, Z before A.
        return (first, second) -> {
            String secondSurname = StringExt.capitalize(second.getSurname());
            String firstSurname = StringExt.capitalize(first.getSurname());

            int surnameComparision = secondSurname.compareTo(firstSurname);

            // If either given name is null, the surname result is returned even when it is 0, so
            // two customers with equal surnames then count as equal.
            if(surnameComparision != 0 || first.getGivenName() == null || second.getGivenName() == null) {
                return surnameComparision;
            } else {
                return second.getGivenName().compareTo(first.getGivenName());
            }
        };
    }
}
