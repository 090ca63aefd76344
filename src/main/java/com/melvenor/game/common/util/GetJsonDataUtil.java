/*
 * Reads a text asset into one string and pulls a single string value out of JSON text.
 */
package com.melvenor.game.common.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class GetJsonDataUtil {

	public static String getJson(Context context, String fileName) {


			StringBuilder sb=new StringBuilder();
        	AssetManager asset=context.getAssets();
        	 // readLine drops line endings, so lines are joined with no separator; on an
        	 // IOException the text read so far is returned, which is empty if the asset could not
        	 // be opened.
        	 try (BufferedReader bf = new BufferedReader(new InputStreamReader(
        	 asset.open(fileName)))) {
        	 String line;
        	 while ((line = bf.readLine()) != null) {
        	 sb.append(line);
        	 }
        	 } catch (IOException e) {
        	 e.printStackTrace();
        	 }
        	 return sb.toString();
	}

	public static String getValue(String strcode,String key){

		try{
			// A parse error or a missing key is caught and gives null; for example, the text
			// {"k":"v"} with key k gives v.
			JSONObject jo=new JSONObject(strcode);
			return jo.getString(key);
		}catch(Exception e){
			
			e.printStackTrace();
		}
		return null;
		
	}
}
