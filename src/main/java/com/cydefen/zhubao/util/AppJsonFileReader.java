/*
 * Reads a whole text asset into one trimmed string, used by callers to feed JSON parsing.
 */
package com.cydefen.zhubao.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppJsonFileReader {

	/***
	 * 获取json文件的方法
	 */
	public static String getJson(Context mContext,String fileName) {
		//将json数据变成字符串
		StringBuilder stringBuilder = new StringBuilder();
		mContext.getAssets();
		// Lines are appended without their line breaks, and the bytes are decoded with the
		// platform default charset.
		try (InputStream in = mContext.getResources().getAssets().open(fileName);
			 BufferedReader bf = new BufferedReader(new InputStreamReader(in))) {
			String line;
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On a read failure any partial text is discarded, so callers get an empty string
			// instead of truncated JSON.
			stringBuilder.delete( 0, stringBuilder.length() );
		}

		return stringBuilder.toString().trim();
	}

}
