/*
 * Holds per-request user targeting fields and turns them into a JSON object, merging in the
 * SDK-wide targeting from SdkCore.getTargeting. For id, buyer UID and keywords the global user
 * value wins when non-null; geo is replaced as a whole; data objects are rebuilt from the global
 * list; extended ids go into the ext object, which is then merged with the global ext. toJson
 * changes this object, since it can replace dataObjects and create ext, so a later call sees what
 * an earlier one left.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.utils.targeting.JaldavoTargeting;
import com.jaldavo.sdk.api.utils.targeting.common.JaldavoTargetingData;
import com.jaldavo.sdk.api.utils.targeting.common.JaldavoTargetingExt;
import com.jaldavo.sdk.api.utils.targeting.common.JaldavoTargetingSegment;
import com.jaldavo.sdk.api.utils.targeting.user.JaldavoExtendedId;
import com.jaldavo.sdk.api.utils.targeting.user.JaldavoGeo;
import com.jaldavo.sdk.api.utils.targeting.user.JaldavoUniqueId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetingPayload extends JsonModel {
    public String keywords = null;
    /**
     * Local geo; left out of the output whenever the global user has a geo.
     */
    public GeoTargeting geo = null;
    public String id = null;
    /**
     * Created on demand by getOrCreateExt; toJson adds extended ids to it.
     */
    public JaldavoTargetingExt ext = null;
    public String buyerUid = null;
    /**
     * Starts empty rather than null so buildDataArray can test isEmpty; toJson replaces its
     * contents when global data exists.
     */
    public ArrayList<DataObject> dataObjects = new ArrayList<>();

    @Nullable
    private JSONArray buildDataArray() {
        if (this.dataObjects.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        Iterator<DataObject> iterator = this.dataObjects.iterator();
        while (iterator.hasNext()) {
            jsonArray.put(iterator.next().toJson());
        }
        return jsonArray;
    }

    /**
     * Creates ext on first use so callers can add keys without a null check; later calls return
     * the same instance.
     */
    public JaldavoTargetingExt getOrCreateExt() {
        if (this.ext == null) {
            this.ext = new JaldavoTargetingExt();
        }
        return this.ext;
    }

    public GeoTargeting getOrCreateGeo() {
        if (this.geo == null) {
            this.geo = new GeoTargeting();
        }
        return this.geo;
    }

    // Values from the global targeting override the ones set on this payload.
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // These keys are written again below with possibly global values; a second put on a
        // JSONObject key replaces the first.
        putOptional(json, "", this.id);
        putOptional(json, "buyeruid", this.buyerUid);
        JaldavoTargeting targeting = SdkCore.getTargeting();
        String userId = this.id;
        // Each override needs the whole chain non-null: targeting, its user, and the field.
        // Example: global id "u1" with local id "x" gives "u1"; a null global id keeps "x".
        if (targeting != null && targeting.getUser() != null && targeting.getUser().getId() != null) {
            userId = targeting.getUser().getId();
        }
        putOptional(json, "", userId);
        String userBuyerUid = this.buyerUid;
        if (targeting != null && targeting.getUser() != null && targeting.getUser().getBuyerUid() != null) {
            userBuyerUid = targeting.getUser().getBuyerUid();
        }
        putOptional(json, "buyeruid", userBuyerUid);
        // Custom data, year of birth and gender have no local counterpart and are written only
        // from the global user.
        if (targeting != null && targeting.getUser() != null && targeting.getUser().getCustomData() != null) {
            putOptional(json, "customdata", targeting.getUser().getCustomData());
        }
        String userKeywords = this.keywords;
        if (targeting != null && targeting.getUser() != null && targeting.getUser().getKeywords() != null) {
            userKeywords = targeting.getUser().getKeywords();
        }
        putOptional(json, "keywords", userKeywords);
        if (targeting != null && targeting.getUser() != null && targeting.getUser().getYearOfBirth() != null) {
            putOptional(json, "", targeting.getUser().getYearOfBirth());
        }
        if (targeting != null && targeting.getUser() != null && targeting.getUser().getGender() != null) {
            putOptional(json, "gender", targeting.getUser().getGender());
        }
        GeoTargeting geoTargeting = this.geo;
        // A new GeoTargeting is built from the global geo's non-null fields only; the local geo is
        // not consulted. Example: local city set and a global geo with only lat gives output with
        // lat and no city.
        if (targeting != null && targeting.getUser() != null && targeting.getUser().getGeo() != null) {
            JaldavoGeo geo = targeting.getUser().getGeo();
            GeoTargeting mergedGeo = new GeoTargeting();
            if (geo.getLat() != null) {
                // Latitude and longitude are narrowed with floatValue, which can lose precision
                // for double values.
                mergedGeo.lat = geo.getLat().floatValue();
            }
            if (geo.getLon() != null) {
                mergedGeo.lon = geo.getLon().floatValue();
            }
            if (geo.getType() != null) {
                mergedGeo.type = geo.getType();
            }
            if (geo.getAccuracy() != null) {
                mergedGeo.accuracy = geo.getAccuracy();
            }
            if (geo.getLastfix() != null) {
                mergedGeo.lastfix = geo.getLastfix();
            }
            if (geo.getCountry() != null) {
                mergedGeo.country = geo.getCountry();
            }
            if (geo.getRegion() != null) {
                mergedGeo.region = geo.getRegion();
            }
            if (geo.getRegionfips104() != null) {
                mergedGeo.regionfips104 = geo.getRegionfips104();
            }
            if (geo.getMetro() != null) {
                mergedGeo.metro = geo.getMetro();
            }
            if (geo.getCity() != null) {
                mergedGeo.city = geo.getCity();
            }
            if (geo.getZip() != null) {
                mergedGeo.zip = geo.getZip();
            }
            if (geo.getUtcoffset() != null) {
                mergedGeo.utcoffset = geo.getUtcoffset();
            }
            if (geo.getIpservice() != null) {
                mergedGeo.ipService = geo.getIpservice();
            }
            if (geo.getExt() != null) {
                mergedGeo.ext = geo.getExt();
            }
            geoTargeting = mergedGeo;
        }
        putOptional(json, "", geoTargeting != null ? geoTargeting.toJsonObject() : null);
        // Global data replaces, rather than adds to, any local data objects, and the replacement
        // stays in this payload after the call.
        if (targeting != null && targeting.getUser() != null && targeting.getUser().getData() != null) {
            this.dataObjects.clear();
            List<JaldavoTargetingData> data = targeting.getUser().getData();
            for (JaldavoTargetingData jaldavoTargetingData : data) {
                DataObject dataObject = new DataObject();
                dataObject.setId(jaldavoTargetingData.getId());
                dataObject.setName(jaldavoTargetingData.getName());
                dataObject.setExt(jaldavoTargetingData.getExt());
                // Segments are optional; a data object with null segments is added with none.
                if (jaldavoTargetingData.getSegments() != null) {
                    for (JaldavoTargetingSegment jaldavoTargetingSegment : jaldavoTargetingData.getSegments()) {
                        DataObject.DataSegment dataSegment = new DataObject.DataSegment();
                        dataSegment.setId(jaldavoTargetingSegment.getId());
                        dataSegment.setName(jaldavoTargetingSegment.getName());
                        dataSegment.setValue(jaldavoTargetingSegment.getValue());
                        dataSegment.setExt(jaldavoTargetingSegment.getExt());
                        dataObject.addSegment(dataSegment);
                    }
                }
                this.dataObjects.add(dataObject);
            }
        }
        // Built after the replacement so the output reflects global data when present.
        JSONArray dataArray = buildDataArray();
        if (dataArray != null) {
            putOptional(json, "data", dataArray);
        }
        // Each extended id keeps only unique ids with a non-empty id; one left with no uids is
        // dropped, and eids is added only if at least one survives. Example: two extended ids, one
        // whose only uid has an empty id, yield a single eid.
        if (targeting != null && targeting.getUser() != null && targeting.getUser().getExtendedIds() != null) {
            List<JaldavoExtendedId> extendedIds = targeting.getUser().getExtendedIds();
            JSONArray eids = new JSONArray();
            for (JaldavoExtendedId extendedId : extendedIds) {
                JSONObject eid = new JSONObject();
                if (extendedId.getSource() != null) {
                    eid.put("source", extendedId.getSource());
                }
                if (extendedId.getExt() != null) {
                    eid.put("", extendedId.getExt().getJsonObject());
                }
                JSONArray uids = new JSONArray();
                List<JaldavoUniqueId> uniqueIds = extendedId.getUniqueIds();
                if (uniqueIds != null && !uniqueIds.isEmpty()) {
                    for (JaldavoUniqueId uniqueId : uniqueIds) {
                        if (uniqueId.getId() != null && !uniqueId.getId().isEmpty()) {
                            JSONObject uid = new JSONObject();
                            uid.putOpt("", uniqueId.getId());
                            // putOpt does nothing when the value is null, so a missing atype or
                            // ext is simply left out.
                            uid.putOpt("atype", uniqueId.getAType());
                            JaldavoTargetingExt ext = uniqueId.getExt();
                            if (ext != null) {
                                uid.putOpt("", ext.getJsonObject());
                            }
                            uids.put(uid);
                        }
                    }
                }
                if (uids.length() > 0) {
                    eid.put("uids", uids);
                    eids.put(eid);
                }
            }
            if (eids.length() > 0) {
                // Creates ext if it is absent, which makes the ext block below run even when this
                // payload had no ext before.
                getOrCreateExt().put("eids", eids);
            }
        }
        JaldavoTargetingExt jaldavoTargetingExt = this.ext;
        // Global user ext keys are merged only when an ext exists here, set by the caller or
        // created for eids; a global key overwrites a local key with the same name.
        if (jaldavoTargetingExt != null) {
            JSONObject jsonObject = jaldavoTargetingExt.getJsonObject();
            if (targeting != null && targeting.getUser() != null && targeting.getUser().getExt() != null) {
                JSONObject userExt = targeting.getUser().getExt().getJsonObject();
                Iterator<String> keys = userExt.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    jsonObject.put(key, userExt.get(key));
                }
            }
            // An ext that is still empty after merging is left out of the output.
            if (jsonObject.length() > 0) {
                putOptional(json, "", jsonObject);
            }
        }
        return json;
    }
}
