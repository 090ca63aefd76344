/*
 * Parses the text of a JSON object with org.json and copies each top-level key and value into a
 * new HashMap; nested objects and arrays stay as org.json values.
 */
package com.melvenor.game.common.code.impl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns a JSON object text into a map of its top-level keys.
 */
public class JsonObjectCoder {

	/**
	 * Values are as org.json reads them (String, Integer, JSONObject, JSONArray, ...). The second
	 * argument is not used. Text that is not a JSON object gives an empty map.
	 */
	public Map<String, Object> decode(String json, Class<?> type) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.get(key));
			}
		} catch (JSONException e) {
			// Parsing fails in the JSONObject constructor before any key is copied, so on failure
			// the map comes back empty rather than partly filled.
			e.printStackTrace();
		}
		return map;
	}
}
