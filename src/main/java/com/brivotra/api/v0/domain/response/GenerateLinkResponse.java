package com.brivotra.api.v0.domain.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.FileEntity;

import java.util.List;

/**
 * The upload link made for a GenerateLinkRequest; the file bytes are then PUT to uploadUrl.
 */
public class GenerateLinkResponse {

    @JsonProperty
    String id;

    @JsonProperty
    String oid;

    /**
     * Only id and uploadUrl have getters; the other fields are read from JSON but not exposed.
     */
    @JsonProperty
    String uploadUrl;

    @JsonProperty
    String fileType;

    @JsonProperty
    List<FileEntity> entities;

    public String getId() {
        return id;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
