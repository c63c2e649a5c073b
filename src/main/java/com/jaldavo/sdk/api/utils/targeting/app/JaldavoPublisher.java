/*
 * Describes an app's publisher in the same shape as JaldavoContentProducer. Its five optional
 * fields are set through a chaining Builder and copied by a private constructor at build time.
 * Nothing is validated, so an empty or null id, name or domain passes through unchanged.
 */
package com.jaldavo.sdk.api.utils.targeting.app;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.utils.targeting.common.JaldavoTargetingExt;

import java.util.List;

public class JaldavoPublisher {

    /**
     * Named categories here but cat in JaldavoContentProducer; each builder method follows its own
     * class's name.
     */
    @Nullable
    private List<String> categories;

    @Nullable
    private String domain;

    @Nullable
    private JaldavoTargetingExt ext;

    @Nullable
    private String id;

    @Nullable
    private String name;

    @Nullable
    public List<String> getCategories() {
        return categories;
    }

    @Nullable
    public String getDomain() {
        return domain;
    }

    @Nullable
    public JaldavoTargetingExt getExt() {
        return ext;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Copies builder fields one for one. A new field must be added to the class, its getter, the
     * builder and this constructor, or it will silently stay null.
     */
    private JaldavoPublisher(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.domain = builder.domain;
        this.categories = builder.categories;
        this.ext = builder.ext;
    }

    public static class Builder {
        private List<String> categories;
        private String domain;
        private JaldavoTargetingExt ext;
        private String id;
        private String name;

        public Builder() {
        }

        /**
         * Stores the caller's list itself, so later edits to that list show up in every publisher
         * built with it.
         */
        public Builder categories(List<String> categories) {
            this.categories = categories;
            return this;
        }

        /**
         * Each call returns a new publisher made from the builder's values at that moment.
         */
        public JaldavoPublisher build() {
            return new JaldavoPublisher(this);
        }

        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder ext(JaldavoTargetingExt ext) {
            this.ext = ext;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }
    }
}
