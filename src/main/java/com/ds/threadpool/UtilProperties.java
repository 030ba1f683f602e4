/*
 * Loads a properties file into memory and lets callers read, change, remove and write back its
 * entries. The path is resolved against a base directory when the file is loaded. saveFile later
 * writes to that resolved path, so reads and writes use the same file.
 */
package com.ds.threadpool;

import com.ds.common.log.LogWriter;
import com.ds.common.util.InitPropLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class UtilProperties {
	/**
	 * Relative path that getFile replaces with the base directory plus this path; for example, a
	 * null home and a user.dir of /srv/app give /srv/app/WEB-INF/ini/merpserver.ini.
	 */
	private String fileName = "/WEB-INF/ini/merpserver.ini";
	private Properties prop;
	private FileInputStream in;
	private FileOutputStream out;
	/**
	 * 带参数的构造函数，构造函数自动读取指定的配置文件
	 */
	public UtilProperties(String filePath) {
		fileName = filePath;
		this.getFile();
	}

	/**
	 * 不带参数的构造函数，此时读取默认配置文件。
	 */
	public UtilProperties() {
		this.getFile();
	}

	/**
	 * 打开并读取配置文件，未找到给出明示。
	 */
	private void getFile() {
		InitPropLoader initProp = new InitPropLoader();
		String strSetPath = initProp.getJiveHome();
		if(strSetPath == null)
			strSetPath = System.getProperty("user.dir");
		String strPath = strSetPath +fileName;
		// Keeping the full path here lets saveFile write back to the same file; changeFile sets
		// the field again first, so the base directory is not prefixed twice.
		fileName = strPath;
		File file = new File(strPath);
		try { 
			in = new FileInputStream(file);
			// A new Properties is created only after the stream opens, so if the file is missing,
			// any previously loaded set stays in place while fileName already holds the new path.
			prop = new Properties();
			prop.load(in);
			in.close();
		} catch (FileNotFoundException e) {
			LogWriter.error("配置文件config.properties找不到！！", UtilProperties.class);
		} catch (IOException e) {
			LogWriter.error("读取配置文件config.properties错误！！", UtilProperties.class);
		}
	}

	/**
	 * list()用于列出所有配置文件中设置的信息，适用于查看参数及测试用。
	 */
	public void list() {
		this.prop.list(System.out);
	}

	/**
	 * @param itemName
	 *            输入项目名，以获取对应的参数值信息。
	 * @param defstr
	 *            缺省值
	 * @return 参数值，未找到或出错时返回缺省值
	 */
	public String getValue(String itemName, String defstr) {
		try {
			// getProperty returns defstr when the key is absent; the catch also covers prop still
			// being null when no file was ever loaded.
			return prop.getProperty(itemName, defstr);
		} catch (Exception e) {
			LogWriter.error("配置参数" + itemName + "未读取"+e, UtilProperties.class);
			return defstr;
		}
	}

	/**
	 * @param itemName
	 *            输入设置参数
	 * @param value
	 *            输入设置值
	 */
	public void setValue(String itemName, String value) {
		prop.setProperty(itemName, value);
	}

	/**
	 * 会把修改后的内容输出到配置文件中去，注意编码问题。
	 */
	public void saveFile() {
		try {
			File f = new File(fileName);
			out = new FileOutputStream(f);
			// Properties.store replaces the whole file, writing ISO 8859-1 with unicode escapes
			// for other characters, preceded by an empty comment line and a timestamp line.
			prop.store(out, "");
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			System.err.println("配置文件config.properties写入错误！！");
		}
	}

	/**
	 * @param value
	 *            删除指定的项目，value为项目名称。
	 */
	public void deleteValue(String value) {
		prop.remove(value);
	}

	public void changeFile(String filePath) {
		fileName = filePath;
		this.getFile();
	}

	// 测试用
	public static void main(String[] args) {
		UtilProperties up = new UtilProperties();
		up.list();
		
		up.changeFile("/logs/config.properties");
		up.list();
		System.out.println("\n"+up.getValue("tmpSavePath",""));
	}
}
