/*
 * Carries the JSON fields of a link request for a file: oid, filename, file type, a public flag
 * and the entities the file is tied to. Callers fill it only through setters and addEntity.
 */
package com.brivotra.api.v0.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.FileEntity;

import java.util.ArrayList;
import java.util.List;

public class GenerateLinkRequest {

    @JsonProperty
    String oid;

    @JsonProperty
    String filename;

    @JsonProperty
    boolean isPublic;

    @JsonProperty
    String fileType;

    @JsonProperty
    List<FileEntity> entities;

    public GenerateLinkRequest() {
        // Starts with an empty list so addEntity can append without a null check; each call adds
        // one FileEntity, duplicates included.
        entities = new ArrayList<FileEntity>();
    }

    public void addEntity(String id, FileEntity.Scope fileScope) {
        entities.add(new FileEntity(id, fileScope));
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
