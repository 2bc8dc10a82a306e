package com.brivotra.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.querybuilders.ApiAttribute;

/**
 * JSON:API resource of type "attachments": a document attached to an appointment, referred to by
 * the id of its uploaded file. Unlike the v0 Attachment it is a resource of the v2 API.
 */
@Type(Attachment.TYPE)
public class Attachment extends ApiModel {

    /**
     * Must equal the type name in the server's documents, or ResourceConverter cannot map the
     * resource to this class.
     */
    public static final String TYPE = "attachments";

    @JsonProperty
    @ApiAttribute
    private String url;

    @JsonProperty
    @ApiAttribute("file_name")
    private String fileName;

    @JsonProperty
    @ApiAttribute("attachment_label")
    private String attachmentLabel;

    /**
     * A primitive, so a document without deletable reads as false.
     */
    @JsonProperty
    @ApiAttribute
    private boolean deletable;

    public Attachment() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAttachmentLabel() {
        return attachmentLabel;
    }

    public void setAttachmentLabel(String attachmentLabel) {
        this.attachmentLabel = attachmentLabel;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }
}
