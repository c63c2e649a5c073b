/*
 * Converter that stores a JSON primitive as a long column. A number is stored as its long value. A
 * string is treated as a category tag and mapped to a fixed code, and an unknown tag is stored as
 * 0. Reading back always yields a numeric primitive, so a tag that is read and written again keeps
 * its code rather than its text.
 */
package com.rentania.mpuzzle.android.entities.convertors;

import com.google.gson.JsonPrimitive;

import org.greenrobot.greendao.converter.PropertyConverter;

public class JsonPrimitive2LongConvertor implements PropertyConverter<JsonPrimitive, Long> {
	@Override
	public JsonPrimitive convertToEntityProperty(Long databaseValue) {
		return new JsonPrimitive(databaseValue);
	}

	@Override
	public Long convertToDatabaseValue(JsonPrimitive entityProperty) {
		// getAsLong truncates a fractional number, e.g. 3.7 is stored as 3.
		if (entityProperty.isNumber()) {
			return entityProperty.getAsLong();
		}

		@SuppressWarnings("WeakerAccess") final String TAG_COMING_SOON = "coming_soon";
		@SuppressWarnings("WeakerAccess") final String TAG_TOURNAMENT = "tournament";
		@SuppressWarnings("WeakerAccess") final String TAG_NEW = "new";
		@SuppressWarnings("WeakerAccess") final String TAG_PAID = "paid";
		@SuppressWarnings("WeakerAccess") final String TAG_FREE = "free";
		@SuppressWarnings("WeakerAccess") final String TAG_DISCOUNT = "discount";
		@SuppressWarnings("WeakerAccess") final String TAG_PLAY_AND_EXPLORE = "play_and_explore";
		@SuppressWarnings("WeakerAccess") final String TAG_DAILY = "daily";
		@SuppressWarnings("WeakerAccess") final String TAG_FEATURED = "featured";
		@SuppressWarnings("WeakerAccess") final String TAG_GOLD = "goldpack";
		@SuppressWarnings("WeakerAccess") final String TAG_CHAIN = "chain";

		// The codes match CategoryFilterFactory's type switch: new 8, paid 9, free 10, discount
		// 11. An unlisted tag such as "abc" gives 0, which the factory treats as a normal
		// category.
		String categoryTag = entityProperty.getAsString();
		switch (categoryTag) {
			case TAG_COMING_SOON:
				return 2L;
			case TAG_TOURNAMENT:
				return 4L;
			case TAG_NEW:
				return 8L;
			case TAG_PAID:
				return 9L;
			case TAG_FREE:
				return 10L;
			case TAG_DISCOUNT:
				return 11L;
			case TAG_PLAY_AND_EXPLORE:
				return 7L;
			case TAG_DAILY:
				return 1L;
			case TAG_FEATURED:
				return 12L;
			case TAG_GOLD:
				return 6L;
			case TAG_CHAIN:
				return 13L;
				default:
				return 0L;
		}
	}
}
