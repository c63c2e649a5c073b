/*
 * Feed entry for a network ad. The constructor passes type, network, image, link, cells, data and
 * promoted to BaseEntry, and keeps title, description, url, imageUrl and thumbnailUrl here as
 * public fields. The payload can be read only through getPayload.
 */
package com.jaldavo.sdk.internal;

public class AdNetworkRequest extends BaseEntry {
	public String title;
	public String description;
	public String url;
	public String imageUrl;
	public String thumbnailUrl;
	private String payload;

	public AdNetworkRequest(String type, String title, String network, String image, String link, int cells, String description,
							String url, String imageUrl, String thumbnailUrl, CategoryHolder data, FeaturedProductModel promoted, String payload) {
		super(type, network, image, link, cells, data, promoted);
		this.title = title;
		this.description = description;
		this.url = url;
		this.imageUrl = imageUrl;
		this.thumbnailUrl = thumbnailUrl;
		this.payload = payload;
	}

	public String getPayload() {
		return payload;
	}
}
