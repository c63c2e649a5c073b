/*
 * Describes the content shown in an app as a set of optional fields, each null until set. The
 * private constructor takes every value from Builder, so instances come only from build(). Setters
 * chain by returning the builder, may be called in any order or repeated, and the last call wins.
 * Lists and nested objects are stored as the references passed in, never copied.
 */
package com.jaldavo.sdk.api.utils.targeting.app;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.utils.targeting.common.JaldavoTargetingData;
import com.jaldavo.sdk.api.utils.targeting.common.JaldavoTargetingExt;

import java.util.List;

public class JaldavoContent {

    /**
     * Every field starts null and stays null unless its builder setter was given a value before
     * build().
     */
    @Nullable
    private String album;

    @Nullable
    private String artist;

    /**
     * Holds the exact list the caller passed, so adding to that list after build() changes what
     * getCategories returns.
     */
    @Nullable
    private List<String> categories;

    @Nullable
    private String contentRating;

    /**
     * Typed Integer rather than int, so an unset value is null instead of 0; readers must check
     * for null before unboxing.
     */
    @Nullable
    private Integer context;

    /**
     * Follows the same list-sharing rule as categories.
     */
    @Nullable
    private List<JaldavoTargetingData> data;

    /**
     * Nothing in this class range-checks a number, so this field holds whatever Integer the
     * builder received.
     */
    @Nullable
    private Integer embeddable;

    @Nullable
    private Integer episode;

    @Nullable
    private JaldavoTargetingExt ext;

    @Nullable
    private String genre;

    @Nullable
    private String id;

    @Nullable
    private String isrc;

    @Nullable
    private String keywords;

    @Nullable
    private String language;

    /**
     * Unboxing this value while it is null throws NullPointerException, as it would for the other
     * Integer fields.
     */
    @Nullable
    private Integer len;

    @Nullable
    private Integer liveStream;

    /**
     * Nested object built separately through JaldavoContentProducer.Builder.
     */
    @Nullable
    private JaldavoContentProducer producer;

    @Nullable
    private Integer productionQuality;

    @Nullable
    private Integer qagMediaRating;

    /**
     * Typed as a String while episode is an Integer, so the two are set through differently typed
     * builder methods.
     */
    @Nullable
    private String season;

    @Nullable
    private String series;

    @Nullable
    private Integer sourceRelationship;

    @Nullable
    private String title;

    @Nullable
    private String url;

    @Nullable
    private String userRating;


    /**
     * Getters return the stored references directly, including the mutable lists, with no
     * defensive copy.
     */
    @Nullable
    public String getAlbum() {
        return album;
    }

    @Nullable
    public String getArtist() {
        return artist;
    }

    @Nullable
    public List<String> getCategories() {
        return categories;
    }

    @Nullable
    public String getContentRating() {
        return contentRating;
    }

    @Nullable
    public Integer getContext() {
        return context;
    }

    @Nullable
    public List<JaldavoTargetingData> getData() {
        return data;
    }

    @Nullable
    public Integer getEmbeddable() {
        return embeddable;
    }

    @Nullable
    public Integer getEpisode() {
        return episode;
    }

    @Nullable
    public JaldavoTargetingExt getExt() {
        return ext;
    }

    @Nullable
    public String getGenre() {
        return genre;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getIsrc() {
        return isrc;
    }

    @Nullable
    public String getKeywords() {
        return keywords;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public Integer getLen() {
        return len;
    }

    @Nullable
    public Integer getLiveStream() {
        return liveStream;
    }

    @Nullable
    public JaldavoContentProducer getProducer() {
        return producer;
    }

    @Nullable
    public Integer getProductionQuality() {
        return productionQuality;
    }

    @Nullable
    public Integer getQagMediaRating() {
        return qagMediaRating;
    }

    @Nullable
    public String getSeason() {
        return season;
    }

    @Nullable
    public String getSeries() {
        return series;
    }

    @Nullable
    public Integer getSourceRelationship() {
        return sourceRelationship;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getUserRating() {
        return userRating;
    }


    /**
     * Copies each builder field once. Episode is read from episodeValue, the only builder field
     * whose name differs from its target, so a rename must change both sides. A field left out
     * here would always stay null.
     */
    private JaldavoContent(Builder builder) {
        this.id = builder.id;
        this.title = builder.title;
        this.series = builder.series;
        this.season = builder.season;
        this.episode = builder.episodeValue;
        this.artist = builder.artist;
        this.genre = builder.genre;
        this.album = builder.album;
        this.isrc = builder.isrc;
        this.producer = builder.producer;
        this.url = builder.url;
        this.productionQuality = builder.productionQuality;
        this.context = builder.context;
        this.contentRating = builder.contentRating;
        this.userRating = builder.userRating;
        this.qagMediaRating = builder.qagMediaRating;
        this.keywords = builder.keywords;
        this.liveStream = builder.liveStream;
        this.sourceRelationship = builder.sourceRelationship;
        this.len = builder.len;
        this.language = builder.language;
        this.embeddable = builder.embeddable;
        this.categories = builder.categories;
        this.data = builder.data;
        this.ext = builder.ext;
    }

    /**
     * A mutable staging object whose fields mirror the outer class and default to null. It has no
     * synchronization, so one instance should not be shared across threads without locking.
     */
    public static class Builder {
        private String id;
        private String title;
        private String series;
        private String season;
        /**
         * The constructor reads this field by this name, so it must keep matching the
         * constructor's assignment to episode.
         */
        private Integer episodeValue;
        private String artist;
        private String genre;
        private String album;
        private String isrc;
        private JaldavoContentProducer producer;
        private String url;
        private Integer productionQuality;
        private Integer context;
        private String contentRating;
        private String userRating;
        private Integer qagMediaRating;
        private String keywords;
        private Integer liveStream;
        private Integer sourceRelationship;
        private Integer len;
        private String language;
        private Integer embeddable;
        private List<String> categories;
        private List<JaldavoTargetingData> data;
        private JaldavoTargetingExt ext;

        public Builder() {
        }

        /**
         * Each setter overwrites any earlier value and returns this for chaining; passing null
         * clears the field again.
         */
        public Builder album(String album) {
            this.album = album;
            return this;
        }

        public Builder artist(String artist) {
            this.artist = artist;
            return this;
        }

        /**
         * Reads the builder's fields at the moment of the call, so two builds yield separate
         * objects that share any lists and nested objects.
         */
        public JaldavoContent build() {
            return new JaldavoContent(this);
        }

        /**
         * The list is copied neither here nor in the constructor.
         */
        public Builder categories(List<String> categories) {
            this.categories = categories;
            return this;
        }

        public Builder contentRating(String contentRating) {
            this.contentRating = contentRating;
            return this;
        }

        public Builder context(Integer context) {
            this.context = context;
            return this;
        }

        public Builder data(List<JaldavoTargetingData> data) {
            this.data = data;
            return this;
        }

        public Builder embeddable(Integer embeddable) {
            this.embeddable = embeddable;
            return this;
        }

        /**
         * The public name is episode, but the value is stored in episodeValue.
         */
        public Builder episode(Integer episode) {
            this.episodeValue = episode;
            return this;
        }

        public Builder ext(JaldavoTargetingExt ext) {
            this.ext = ext;
            return this;
        }

        public Builder genre(String genre) {
            this.genre = genre;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder isrc(String isrc) {
            this.isrc = isrc;
            return this;
        }

        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder len(Integer len) {
            this.len = len;
            return this;
        }

        public Builder liveStream(Integer liveStream) {
            this.liveStream = liveStream;
            return this;
        }

        /**
         * A producer can come only from JaldavoContentProducer.Builder.build(), because its
         * constructor is private.
         */
        public Builder producer(JaldavoContentProducer producer) {
            this.producer = producer;
            return this;
        }

        public Builder productionQuality(Integer productionQuality) {
            this.productionQuality = productionQuality;
            return this;
        }

        public Builder qagMediaRating(Integer qagMediaRating) {
            this.qagMediaRating = qagMediaRating;
            return this;
        }

        public Builder season(String season) {
            this.season = season;
            return this;
        }

        public Builder series(String series) {
            this.series = series;
            return this;
        }

        public Builder sourceRelationship(Integer sourceRelationship) {
            this.sourceRelationship = sourceRelationship;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Ratings are free-form strings here, while qagMediaRating is an Integer.
         */
        public Builder userRating(String userRating) {
            this.userRating = userRating;
            return this;
        }
    }
}
