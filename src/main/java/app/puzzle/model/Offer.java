/*
 * Describes a purchasable offer: its texts, artwork links, optional gradients and pattern, flags,
 * a numeric type and weight, and its product list. Identity rests on id alone through equals and
 * hashCode, while natural ordering sorts by weight from highest to lowest. The products list is
 * not a constructor argument and is only set through setProducts. Id, type and weight are stored
 * as primitives but exposed as boxed values, with setters for both forms.
 */
package app.puzzle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class Offer implements Comparable<Offer>, Serializable {

    private long id;
    private String name;
    @Nullable
    private String description;
    private int weight;
    private int type;
    private String iconUrl;
    private boolean isPromotional;
    private String bannerIconUrl;
    private String imageUrl;
    private String label;
    @Nullable
    private String previewUrl;
    /**
     * Left null by both constructors until setProducts is called; getProducts hands back this same
     * list reference.
     */
    private List<Product> products;
    private boolean isSharing;
    @Nullable
    private Gradient bannerGradient;
    @Nullable
    private Gradient bgGradient;
    @Nullable
    private String patternUrl;

    public Offer(long id, String name, @Nullable String description, int weight, int type, String iconUrl,
                 boolean isPromotional, String bannerIconUrl, String imageUrl, String label, @Nullable String previewUrl,
                 boolean isSharing, @Nullable Gradient bannerGradient, @Nullable Gradient bgGradient, @Nullable String patternUrl) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.weight = weight;
        this.type = type;
        this.iconUrl = iconUrl;
        this.isPromotional = isPromotional;
        this.bannerIconUrl = bannerIconUrl;
        this.imageUrl = imageUrl;
        this.label = label;
        this.previewUrl = previewUrl;
        this.isSharing = isSharing;
        this.bannerGradient = bannerGradient;
        this.bgGradient = bgGradient;
        this.patternUrl = patternUrl;
    }

    /**
     * Leaves every field at its Java default: id, weight and type 0, flags false, references null.
     */
    public Offer() {

    }

    @Nullable
    public Gradient getBannerGradient() {
        return bannerGradient;
    }

    public String getBannerIconUrl() {
        return bannerIconUrl;
    }

    @Nullable
    public Gradient getBgGradient() {
        return bgGradient;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Autoboxes the primitive id, so the result is never null.
     */
    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Reads the same field as isPromotional.
     */
    public boolean getIsPromotional() {
        return isPromotional;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public String getPatternUrl() {
        return patternUrl;
    }

    @Nullable
    public String getPreviewUrl() {
        return previewUrl;
    }

    public List<Product> getProducts() {
        return products;
    }

    public Integer getType() {
        return type;
    }

    public Integer getWeight() {
        return weight;
    }

    public boolean isPromotional() {
        return isPromotional;
    }

    public boolean isSharing() {
        return isSharing;
    }

    public void setBannerIconUrl(String bannerIconUrl) {
        this.bannerIconUrl = bannerIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Unboxes its argument into the primitive field; a call with a plain long picks the
     * setId(long) overload instead.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIsPromotional(boolean promotional) {
        isPromotional = promotional;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    /**
     * Equality uses id alone and requires the exact same runtime class; offers with the same id
     * but different names or weights are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Offer offer = (Offer) o;

        if (id != offer.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves; for id 0x100000001
        // both halves are 1, so the hash is 0.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Arguments are swapped so heavier offers sort first: weights 5 and 2 give compare(2, 5) = -1,
     * putting the weight-5 offer first; equal weights give 0 whatever the ids.
     */
    @Override
    public int compareTo(@NonNull Offer another) {
        return Integer.compare(another.weight, weight);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
