/*
 * Checks UtilProperties in two ways: the default construction reads the pool settings, and a
 * path-named file can be read with defaults, changed, saved back and exchanged for another file.
 * Paths begin with a slash, yet the files written under target are read through those paths, so
 * the paths resolve against the working directory.
 */
package com.ds.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Test;

/**
 * 配置文件的读写(相对于工作目录，即项目根目录)
 */
public class UtilPropertiesTest {

	/**
	 * Writes a one-key properties file to disk and returns the properties that were written.
	 */
	private static Properties write(File file, String key, String value) throws Exception {
		Properties prop = new Properties();
		prop.setProperty(key, value);
		FileOutputStream out = new FileOutputStream(file);
		prop.store(out, "");
		out.close();
		return prop;
	}

	@Test
	public void defaultFileHoldsThePoolSettings() {
		UtilProperties props = new UtilProperties();
		// Values expected from the default file: minPools 1, maxPools 10, a check period of 5 and
		// a buffer time of 10.
		assertEquals("1", props.getValue("minPools", null));
		assertEquals("10", props.getValue("maxPools", null));
		assertEquals("5", props.getValue("checkThreadPeriod", null));
		assertEquals("10", props.getValue("buffertime", null));
	}

	@Test
	public void pathNamedFileIsReadChangedAndSaved() throws Exception {
		File dir = new File("target/utilprops");
		dir.mkdirs();
		File a = new File(dir, "a.properties");
		write(a, "name", "a");
		write(new File(dir, "b.properties"), "name", "b");

		UtilProperties props = new UtilProperties("/target/utilprops/a.properties");
		assertEquals("a", props.getValue("name", "none"));
		// A key that is absent returns the caller's default.
		assertEquals("none", props.getValue("missing", "none"));

		// The file is reloaded from disk, so the added key must be present and the deleted key
		// absent in what was actually saved.
		props.setValue("added", "yes");
		props.deleteValue("name");
		props.saveFile();
		Properties saved = new Properties();
		FileInputStream in = new FileInputStream(a);
		saved.load(in);
		in.close();
		assertEquals("yes", saved.getProperty("added"));
		assertNull(saved.getProperty("name"));

		// changeFile loads the other file, so the same key now reads b.
		props.changeFile("/target/utilprops/b.properties");
		assertEquals("b", props.getValue("name", "none"));
	}
}
