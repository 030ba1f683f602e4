/*
 * Reads the jiveHome key from init.properties at the root of the classpath and returns null when
 * the resource or the key is absent or the read fails.
 */
package com.ds.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取classpath中的init.properties
 */
public class InitPropLoader {

	/**
	 * 取得应用主目录(init.properties中的jiveHome)，没有时返回null
	 */
	public String getJiveHome() {
		InputStream in = InitPropLoader.class.getResourceAsStream("/init.properties");
		if (in == null)
			return null;
		try {
			Properties prop = new Properties();
			prop.load(in);
			in.close();
			return prop.getProperty("jiveHome");
		} catch (IOException e) {
			return null;
		}
	}
}
