package de.calrorix.merchant.backend.v2;

import com.brivotra.api.domain.Customer;
import com.brivotra.api.querybuilders.CustomersApiQueryFactory;
import com.brivotra.library.stores.util.V2CustomerStoreUtil;

import de.calrorix.merchant.commons.extensions.StringExt;
import de.calrorix.merchant.data.MerchantUUID;

import java.util.Comparator;

import javax.inject.Inject;

public class V2CustomerUtil {

    @Inject MerchantUUID selectedMerchantId;

    @Inject
    public V2CustomerUtil() {
    }

    /**
     * Each call starts from a fresh default builder scoped to the merchant held in
     * selectedMerchantId at call time.
     */
    public CustomersApiQueryFactory.Builder builderMerchant() {
        return V2CustomerStoreUtil.defaultBuilder()
                .filter(CustomersApiQueryFactory.FilterOption.MERCHANT, selectedMerchantId.getUuid());

    }

    public static Comparator<Customer> comparator() {
        // Arguments are compared in reverse, t1 against customer, so sorting with this comparator
        // gives descending surnames, Z before A.
        return (customer, t1) -> {
            String customerSurname = StringExt.capitalize(t1.getSurname());
            String customer2Surname = StringExt.capitalize(customer.getSurname());

            int surnameComparision = customerSurname.compareTo(customer2Surname);

            // Given names break a surname tie only when both are non-null; if either is null,
            // equal surnames compare as 0.
            if(surnameComparision != 0 || customer.getGivenName() == null || t1.getGivenName() == null) {
                return surnameComparision;
            } else {
                return t1.getGivenName().compareTo(customer.getGivenName());
            }
        };
    }
}
