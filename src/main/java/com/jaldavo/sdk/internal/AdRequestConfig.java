/*
 * Builds the JSON object for an ad request from an optional pos, an optional api list and a set of
 * width/height formats. When any formats exist, the code writes all of them under "format" and
 * also copies one of them to the top-level "w" and "h".
 */
package com.jaldavo.sdk.internal;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestConfig extends JsonModel {
   public Integer pos = null;
   public int[] api;
   /**
    * A HashSet, so iteration order is not insertion order and duplicate handling depends on
    * FormatSize equality.
    */
   private HashSet<FormatSize> formats = new HashSet();
   
   public void addFormat(int w, int h) {
      this.formats.add(new FormatSize(w, h));
   }
   
   public JSONObject toJson() throws JSONException {
      JSONObject result = new JSONObject();
      this.putOptional(result, "pos", this.pos);
      JSONArray api;
      // When api is null the "api" key is skipped. An empty array still goes through putOptional.
      if (this.api != null) {
         api = new JSONArray();
         int[] apiValues = this.api;
         int count = apiValues.length;
         
         for(int i = 0; i < count; ++i) {
            int value = apiValues[i];
            api.put(value);
         }
         
         this.putOptional(result, "api", api);
      }
      
      // The format block runs only after at least one addFormat call.
      if (this.formats.size() > 0) {
         api = new JSONArray();
         Iterator iterator = this.formats.iterator();
         
         while(iterator.hasNext()) {
            FormatSize format = (FormatSize)iterator.next();
            api.put(format.toJson());
         }
         
         this.putOptional(result, "format", api);
         // w and h come from whichever format the HashSet iterator returns first. For example,
         // after adding 320x50 and then 300x250, either one may appear here.
         FormatSize format = (FormatSize)this.formats.iterator().next();
         this.putOptional(result, "w", format.w);
         this.putOptional(result, "h", format.h);
      }
      
      return result;
   }
}
