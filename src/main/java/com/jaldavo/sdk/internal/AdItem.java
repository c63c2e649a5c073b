/*
 * Holds one ad entry's listing fields, ordering and lifecycle flags, with two constructors: the
 * eight-argument one sets the listing fields, and the fifteen-argument one chains to it and then
 * fills size, expiry text, pending state, source, expiry time, flag and handler. Items sort by
 * sortOrder through compareTo.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

public class AdItem implements Comparable<AdItem>{

    private String name;
    private long size;
    private String description;
    private String category;
    private String  url;
    private String  expiry;
    private boolean pending ;
    private AskInfo source;
    /**
     * Stays -1 when the eight-argument constructor is used; only the longer constructor overwrites
     * it, from its int systime argument.
     */
    private long expiryTime = -1;
    private boolean flagged = false;
    public Integer sortOrder;
    private Integer priority;
    private String tag;
    private Integer rank;

    private PackageInfo3 handler;

    public AdItem(String name, String url, String category, Integer sortOrder, Integer priority, String tag, Integer rank, String description){
        super();
        this.name = name;
        this.url = url;
        this.category = category;
        this.sortOrder = sortOrder;
        this.priority = priority;
        this.tag = tag;
        this.rank = rank;
        this.description = description;
    }
    /**
     * Orders ascending by sortOrder, for example 3 against 5 gives -2 so the first item sorts
     * earlier; both sortOrder values must be non-null because the subtraction unboxes them.
     */
    @Override
    public int compareTo(@NonNull AdItem vt) {

        return sortOrder - vt.sortOrder;
    }

    public Integer getPriority(){
        return priority;
    }
    public String getTag(){
        return tag;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public Integer getRank()
    {
        return rank;
    }


    public String getUrl() {
        return url;
    }

    public PackageInfo3 getHandler()
    {
        return handler;
    }

    /**
     * Unboxes sortOrder, so this throws NullPointerException when the item was built with a null
     * sortOrder.
     */
    public int getPosition() {
        return sortOrder;
    }

    /**
     * Returns the numeric expiryTime, not the expiry string.
     */
    public long getExpiry() {
        return expiryTime;
    }


    public boolean isFlagged() {
        return flagged;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setSource(AskInfo source) {
        this.source = source;
    }

    public AdItem(int size, String expiry, String name, String url, String category, int position, int priority, String tag, int rank, String description, boolean pending, AskInfo source, int systime, boolean expirable, PackageInfo3 handler){
        this(name, url, category, position, priority, tag, rank, description);
        this.size = size;
        this.expiry = expiry;
        this.pending = pending;
        this.source = source;
        this.expiryTime = systime;
        this.flagged = expirable;
        this.handler = handler;
    }
}
