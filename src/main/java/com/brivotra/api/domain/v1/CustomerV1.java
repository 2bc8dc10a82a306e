/*
 * Maps a JSON:API "customers" resource, binding the resource-level meta object to a nested
 * Metadata holder, and derives display text from the contact and name fields. getDetails and
 * getFullName each keep only the non-empty parts and join them with one space. isUnresolved reads
 * the meta flag and the meta error list. accept dispatches to the visitor's overload for
 * customers.
 */
package com.brivotra.api.domain.v1;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Type;
import com.github.jasminb.jsonapi.models.errors.Error;
import com.brivotra.api.domain.ApiModel;
import com.brivotra.api.domain.Group;
import com.brivotra.api.domain.components.GroupVisitor;
import com.brivotra.api.domain.components.VisitableGroup;
import com.brivotra.api.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

@Type(CustomerV1.TYPE)
public class CustomerV1 extends ApiModel implements VisitableGroup, Group {

    public static final String TYPE = "customers";

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Metadata getMeta() {
        return meta;
    }

    public void setMeta(Metadata meta) {
        this.meta = meta;
    }

    String firstName;

    String lastName;

    String phone;

    String email;

    /**
     * Example: phone "P" with an empty email gives "P"; phone "P" and email "E" give "P E". When
     * neither is set, the method returns "" without calling join.
     */
    public String getDetails() {
        List<String> list = new ArrayList<>();
        if (!TextUtil.isEmpty(phone)) {
            list.add(phone);
        }
        if (!TextUtil.isEmpty(email)) {
            list.add(email);
        }
        if (list.size() == 0) {
            return "";
        }
        return TextUtil.join(" ", list);
    }

    /**
     * Holds the resource's meta object; errors may be null, which isUnresolved treats like an
     * empty list.
     */
    public static class Metadata {

        public boolean isUnresolved() {
            return unresolved;
        }

        public void setUnresolved(boolean unresolved) {
            this.unresolved = unresolved;
        }

        public List<Error> getErrors() {
            return errors;
        }

        public void setErrors(List<Error> errors) {
            this.errors = errors;
        }

        boolean unresolved;
        List<Error> errors;
    }


    /**
     * The field stays null until it is set, and isUnresolved answers false in that case instead of
     * throwing.
     */
    @Meta
    Metadata meta;


    @Override
    public String id() {
        return getId();
    }

    @Override
    @JsonSerialize
    public String type() {
        return TYPE;
    }


    /**
     * A customer counts as unresolved when the meta flag is set or the meta error list has at
     * least one entry; a missing meta object counts as resolved.
     */
    public boolean isUnresolved() {
        if (meta == null) {
            return false;
        }
        return meta.isUnresolved() || (meta.getErrors() != null && meta.getErrors().size() > 0);
    }

    /**
     * True only when phone is non-empty, whatever email holds.
     */
    public boolean canCall() {
        return !TextUtil.isEmpty(phone);
    }

    /**
     * Follows the same rule as getDetails: first name "Ann" with an empty last name gives "Ann",
     * and both empty give "".
     */
    public String getFullName() {
        List<String> list = new ArrayList<>();
        if (!TextUtil.isEmpty(firstName)) {
            list.add(firstName);
        }
        if (!TextUtil.isEmpty(lastName)) {
            list.add(lastName);
        }
        if (list.size() == 0) {
            return "";
        }
        return TextUtil.join(" ", list);
    }

    @Override
    public void accept(GroupVisitor groupVisitor) {
        groupVisitor.visit(this);
    }

}
