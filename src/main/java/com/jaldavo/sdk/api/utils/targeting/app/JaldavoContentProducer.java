/*
 * Describes a content producer as five optional fields. A nested Builder collects them, and the
 * private constructor copies each one across at build time. That path is the only way to create an
 * instance, which is why JaldavoContent.Builder.producer expects a finished one. The cat list and
 * the ext object are stored as passed.
 */
package com.jaldavo.sdk.api.utils.targeting.app;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.utils.targeting.common.JaldavoTargetingExt;

import java.util.List;

public class JaldavoContentProducer {

    @Nullable
    private List<String> cat;

    @Nullable
    private String domain;

    @Nullable
    private JaldavoTargetingExt ext;

    @Nullable
    private String id;

    @Nullable
    private String name;

    @Nullable
    public List<String> getCat() {
        return cat;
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
     * Assigns the fields in a different order from their declaration, which has no effect, since
     * each is set exactly once.
     */
    private JaldavoContentProducer(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.cat = builder.cat;
        this.domain = builder.domain;
        this.ext = builder.ext;
    }

    public static class Builder {
        private List<String> cat;
        private String domain;
        private JaldavoTargetingExt ext;
        private String id;
        private String name;

        public Builder() {
        }

        public Builder cat(List<String> cat) {
            this.cat = cat;
            return this;
        }

        /**
         * Unset values stay null, and repeated builds share the same list and ext references.
         */
        public JaldavoContentProducer build() {
            return new JaldavoContentProducer(this);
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
