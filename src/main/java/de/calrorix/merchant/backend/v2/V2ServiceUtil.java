/*
 * Resolves stored services by id and orders them for display. The service list is loaded once from
 * ShorePreferences and cached, and each lookup builds a new id map from it. It also turns services
 * back into a list of their ids and provides a comparator that sorts by category and then by name.
 */
package de.calrorix.merchant.backend.v2;

import com.brivotra.api.domain.Service;
import com.brivotra.api.v0.util.WordUtils;

import de.calrorix.merchant.util.ShorePreferences;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class V2ServiceUtil {

    private List<Service> services;
    private ShorePreferences shorePreferences;

    @Inject
    public V2ServiceUtil(ShorePreferences shorePreferences) {
        this.shorePreferences = shorePreferences;
    }

    public List<Service> getServices() {
        // Loaded lazily on first use and not reloaded afterwards for this instance.
        if(services == null) {
            services = shorePreferences.services().get();
        }

        return services;
    }

    public HashMap<String, Service> getServicesMap() {
        List<Service> services = getServices();

        HashMap<String, Service> servicesMap = new HashMap<>();

        for(Service eachService : services) {
            // If two services share an id, the later one overwrites the earlier one.
            servicesMap.put(eachService.getId(), eachService);
        }

        return servicesMap;
    }

    public Service resolveServiceFromId(String selectedServiceId) {
        return getServicesMap().get(selectedServiceId);
    }

    public List<Service> resolveServicesFromIds(List<String> selectedServiceIds) {

        HashMap<String, Service> serviceModelsMap = getServicesMap();

        List<Service> serviceModels = new ArrayList<>();

        // Unknown ids are skipped, so the result follows the input order but leaves no gaps where
        // ids had no match.
        for(String selectedServiceId : selectedServiceIds) {
            Service serviceModel = serviceModelsMap.get(selectedServiceId);

            if(serviceModel != null) {
                serviceModels.add(serviceModel);
            }
        }

        return serviceModels;
    }

    public ArrayList<String> toServiceIdsList(List<Service> serviceModels) {
        // Collects the ids in list order into a new ArrayList. blockingGet waits until the stream
        // over the list completes and returns that list.
        return Observable.fromIterable(serviceModels).collectInto(new ArrayList<String>(), (strings, serviceModel) -> {
            strings.add(serviceModel.getId());
        }).blockingGet();
    }

    /**
     * Orders services by category name, then by service name.
     */
    public static Comparator<Service> comparator() {
        return (service, t1) -> {

            String serviceCategoryNameT0 = getServiceCategoryName(service);
            String serviceCategoryNameT1 = getServiceCategoryName(t1);

            // Both comparisons put the first argument against the second, so categories and then
            // names sort in ascending order; names are compared case-sensitively.
            int categoryComparisionResult = serviceCategoryNameT0.compareTo(serviceCategoryNameT1);

            if(categoryComparisionResult == 0) {
                return service.getName().compareTo(t1.getName());
            } else {
                return categoryComparisionResult;
            }
        };
    }

    private static String getServiceCategoryName(Service service) {
        // A missing category becomes the empty string before capitalizing, so the comparator never
        // sees a null category.
        String categoryName = service.getServiceCategory() != null ? service.getServiceCategory().getName() : "";
        return WordUtils.capitalizeFully(categoryName);
    }
}
