/*
 * Looks up stored resources by id. The resource list is read once from ShorePreferences and cached
 * in the instance. Every lookup builds a new id-to-resource map from that cached list, then
 * resolves a single id, a list of ids, or a comma-separated string of names.
 */
package de.calrorix.merchant.backend.v2;

import android.text.TextUtils;

import com.brivotra.api.domain.Resource;

import de.calrorix.merchant.util.ShorePreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class V2ResourceUtil {

    private List<Resource> resources;
    private ShorePreferences shorePreferences;

    @Inject
    public V2ResourceUtil(ShorePreferences shorePreferences) {
        this.shorePreferences = shorePreferences;
    }

    public List<Resource> getResources() {
        // Only the first call reads preferences; later changes to the stored resources do not
        // reach an instance that already holds a list.
        if(resources == null) {
            resources = shorePreferences.resources().get();
        }
        return resources;
    }

    public HashMap<String, Resource> getResourcesMap() {
        List<Resource> resources = getResources();

        HashMap<String, Resource> resourcesMap = new HashMap<>();

        for(Resource eachResource : resources) {
            // If two resources share an id, the later one overwrites the earlier one.
            resourcesMap.put(eachResource.getId(), eachResource);
        }

        return resourcesMap;
    }

    public Resource resolveResourceFromId(String selectedResourceId) {
        return getResourcesMap().get(selectedResourceId);
    }

    public List<Resource> resolveResourcesFromIds(List<String> selectedResourceIds) {

        HashMap<String, Resource> resourceModelsMap = getResourcesMap();

        List<Resource> resourceModels = new ArrayList<>();

        // Ids with no match are dropped; the results keep the input order, so the output can be
        // shorter than the input.
        for(String selectedResourceId : selectedResourceIds) {
            Resource resourceModel = resourceModelsMap.get(selectedResourceId);

            if(resourceModel != null) {
                resourceModels.add(resourceModel);
            }
        }

        return resourceModels;
    }

    public String resourceNamesFromIds(List<String> employeeOptions) {
        // A null list gives the empty string. For example, ids [a, x, b] with x unknown give
        // "NameA, NameB".
        if(employeeOptions == null) {
            return "";
        }

        List<Resource> resources = resolveResourcesFromIds(employeeOptions);

        List<String> resourceNames = new ArrayList<>();

        for(Resource resource : resources) {
            resourceNames.add(resource.getName());
        }

        return TextUtils.join(", ", resourceNames);
    }
}
