/*
 * Stores one display name in eleven languages and picks the one for the current language code
 * taken from LocalizationHelper. getName maps the code to a Language and returns the matching
 * field. When that field is null or the code is unknown, it falls back to English, or to an empty
 * string for Japanese and Korean. hasCurrentLocale uses the same lookup but also treats an empty
 * string as missing.
 */
package com.rentania.mpuzzle.android.puzzle;

import com.rentania.utils.Language;
import com.rentania.utils.LocalizationHelper;

import java.io.Serializable;

public class LocalizedName implements Serializable {
	private String nameEN;
	private String nameRU;
	private String nameDE;
	private String nameES;
	private String namePT;
	private String nameFR;
	private String nameIT;
	private String nameTR;
	private String nameZH;
	private String nameJA;
	private String nameKO;

	/**
	 * Only English is set. With Russian active, getName returns this English name, while with
	 * Japanese active it returns "".
	 */
	public LocalizedName(String nameEng) {
		this(nameEng, null, null, null, null, null, null, null, null, null, null);
	}

	private String getFallbackName(String lang) {
		String fallbackName = nameEN;
		// Japanese and Korean get an empty name instead of the English one when no localized name exists
		if (Language.JA.getCode().equals(lang) || Language.KO.getCode().equals(lang)) {
			fallbackName = "";
		}
		return fallbackName;
	}

	/**
	 * Returns null for a null or unrecognised code, and getName treats that the same as a missing
	 * translation.
	 */
	private String getNameForLanguage(String lang) {
		if (lang == null) {
			return null;
		}
		Language language = Language.fromCode(lang);
		if (language == null) {
			return null;
		}

		switch (language) {
			case RU:
				return nameRU;
			case EN:
				return nameEN;
			case DE:
				return nameDE;
			case ES:
				return nameES;
			case PT:
				return namePT;
			case FR:
				return nameFR;
			case IT:
				return nameIT;
			case TR:
				return nameTR;
			case ZH:
				return nameZH;
			case JA:
				return nameJA;
			case KO:
				return nameKO;
			default:
				return null;
		}
	}

	public String getName() {
		String lang = LocalizationHelper.getLang();
		// A stored empty string is not null, so it is returned as is rather than replaced by the
		// fallback.
		String result = getNameForLanguage(lang);
		if (result == null) {
			return getFallbackName(lang);
		}

		return result;
	}

	public String getNameDE() {
		return nameDE;
	}

	public String getNameEN() {
		return nameEN;
	}

	public String getNameES() {
		return nameES;
	}

	public String getNameFR() {
		return nameFR;
	}

	public String getNameIT() {
		return nameIT;
	}

	public String getNameJA() {
		return nameJA;
	}

	public String getNameKO() {
		return nameKO;
	}

	public String getNamePT() {
		return namePT;
	}

	public String getNameRU() {
		return nameRU;
	}

	public String getNameTR() {
		return nameTR;
	}

	public String getNameZH() {
		return nameZH;
	}

	public boolean hasCurrentLocale() {
		String lang = LocalizationHelper.getLang();
		String result = getNameForLanguage(lang);
		return result != null && result.length() > 0;
	}

	/**
	 * Every language gets the same value, so afterwards getName returns newName whatever the
	 * language. A null newName makes getName return null, or "" for Japanese and Korean.
	 */
	public void setName(String newName) {
		nameEN = newName;
		nameRU = newName;
		nameDE = newName;
		nameES = newName;
		namePT = newName;
		nameFR = newName;
		nameIT = newName;
		nameTR = newName;
		nameZH = newName;
		nameJA = newName;
		nameKO = newName;
	}

	public LocalizedName(String nameEN, String nameRU, String nameDE, String nameES, String namePT, String nameFR, String nameIT, String nameTR, String nameZH, String nameJA, String nameKO) {
		this.nameEN = nameEN;
		this.nameRU = nameRU;
		this.nameDE = nameDE;
		this.nameES = nameES;
		this.namePT = namePT;
		this.nameFR = nameFR;
		this.nameIT = nameIT;
		this.nameTR = nameTR;
		this.nameZH = nameZH;
		this.nameJA = nameJA;
		this.nameKO = nameKO;
	}
}
